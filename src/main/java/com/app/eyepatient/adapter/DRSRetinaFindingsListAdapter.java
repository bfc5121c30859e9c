/*
 * Shows each retina finding as one text row, using CalcTextListAdapter's binding without changes.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class DRSRetinaFindingsListAdapter extends CalcTextListAdapter {

    public DRSRetinaFindingsListAdapter(Context context, Activity activity, ArrayList<String> items) {
        super(context, items);
    }
}
