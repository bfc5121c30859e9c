/*
 * Same flow as PermissionActivity, but the request goes through Fragment.requestPermissions, so
 * the result comes back to the fragment and BaseFragment passes it here. It reuses missing, answer
 * and the same request code, so both helpers judge results the same way.
 */
package com.app.eyepatient.permission;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

/**
 * PermissionActivity for a fragment: the request goes through the fragment, which forwards its
 * onRequestPermissionsResult to onPermissionsResult.
 */
public class PermissionFragment {

    private final Fragment fragment;
    private Permission[] requested;
    private MultiplePermissionCallback callback;

    public PermissionFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void requestPermissions(Permission[] permissions, MultiplePermissionCallback callback) {
        // requireActivity throws if the fragment is not attached, so requests must be made only
        // while it is attached.
        String[] missing = PermissionActivity.missing(fragment.requireActivity(), permissions);
        if (missing.length == 0) {
            callback.onPermissionGranted(true, Arrays.asList(permissions));
            return;
        }
        requested = permissions;
        this.callback = callback;
        fragment.requestPermissions(missing, PermissionActivity.REQUEST_CODE);
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PermissionActivity.REQUEST_CODE && callback != null) {
            MultiplePermissionCallback answer = callback;
            // Clearing first makes a repeated result delivery a no-op, as in PermissionActivity.
            callback = null;
            PermissionActivity.answer(fragment.requireActivity(), requested, permissions, grantResults, answer);
        }
    }
}
