/*
 * Shows each treatment string as one text row, using CalcTextListAdapter's inflating and binding
 * unchanged.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class DRSTreatmentsListAdapter extends CalcTextListAdapter {

    public DRSTreatmentsListAdapter(Context context, Activity activity, ArrayList<String> items) {
        super(context, items);
    }
}
