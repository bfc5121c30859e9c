/*
 * Shows patient education article types exactly as PatientEducationTopListAdapter does, forwarding
 * every constructor argument to it unchanged.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class PatientEducationListAdapter extends PatientEducationTopListAdapter {

    public PatientEducationListAdapter(Activity context, Activity activity, FirebaseAnalytics firebaseAnalytics,
                                       ArrayList list) {
        super(context, activity, firebaseAnalytics, list);
    }
}
