/*
 * Subclasses can use the host activity, analytics, progress and permission helpers only after
 * onAttach has run; before that all four are null. Permission results reach the fragment and are
 * passed on to permissionHelper, which answers the callback of the pending request.
 */
package com.app.eyepatient.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.eyepatient.permission.PermissionFragment;
import com.app.eyepatient.utils.ProgressUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Common base for the tab fragments: the host activity, analytics, a progress dialog and
 * permission requests, all set once the fragment is attached.
 */
public class BaseFragment extends Fragment {
    protected AppCompatActivity activity;
    public FirebaseAnalytics mFirebaseAnalytics;
    public ProgressUtils progressHelper;
    public PermissionFragment permissionHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity, so these
        // fragments must be hosted by one.
        activity = (AppCompatActivity) context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        progressHelper = new ProgressUtils(context);
        permissionHelper = new PermissionFragment(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passed to the helper before super; codes other than the helper's own are ignored by it.
        permissionHelper.onPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
