/*
 * Shows dry eye signs as plain text rows; only the context and item list reach
 * CalcTextListAdapter.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class DryEyeSignListAdapter extends CalcTextListAdapter {

    public DryEyeSignListAdapter(Context context, Activity activity, ArrayList<String> items) {
        super(context, items);
    }
}
