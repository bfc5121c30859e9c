/*
 * Shows each follow-up string as one row, using CalcTextListAdapter's inflating and binding
 * unchanged.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class DRSFollowUpListAdapter extends CalcTextListAdapter {

    public DRSFollowUpListAdapter(Context context, Activity activity, ArrayList<String> items) {
        super(context, items);
    }
}
