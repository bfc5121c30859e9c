/*
 * Adapts an activity to DoctorMoreLocationListAdapterFrag, which expects a PermissionFragment. An
 * anonymous PermissionFragment forwards requestPermissions to the given PermissionActivity, so the
 * parent's rows need no change.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;

import com.app.eyepatient.permission.MultiplePermissionCallback;
import com.app.eyepatient.permission.Permission;
import com.app.eyepatient.permission.PermissionActivity;
import com.app.eyepatient.permission.PermissionFragment;
import com.app.eyepatient.responseModel.DoctorMoreLocationResponse;

import java.util.List;

/**
 * DoctorMoreLocationListAdapterFrag for an activity: the rows' permission requests go through the
 * activity's PermissionActivity.
 */
public class DoctorMoreLocationListAdapter extends DoctorMoreLocationListAdapterFrag {

    public DoctorMoreLocationListAdapter(int mode, Context context, Activity activity, String userId, PermissionActivity permissionActivity, List<DoctorMoreLocationResponse> locations) {
        // Only requestPermissions is overridden. Any other PermissionFragment method the parent
        // calls runs the base behaviour of a fragment built with null.
        super(mode, context, activity, userId, new PermissionFragment(null) {
            @Override
            public void requestPermissions(Permission[] permissions, MultiplePermissionCallback callback) {
                // The callback is passed through unchanged, so results reach the handler the
                // parent supplied.
                permissionActivity.requestPermissions(permissions, callback);
            }
        }, locations);
    }
}
