/*
 * Shows each testing list string as one text row, using CalcTextListAdapter's row layout
 * unchanged.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class DRSTestingListAdapter extends CalcTextListAdapter {

    public DRSTestingListAdapter(Context context, Activity activity, ArrayList<String> items) {
        super(context, items);
    }
}
