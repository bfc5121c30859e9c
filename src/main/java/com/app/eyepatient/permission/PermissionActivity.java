/*
 * Holds the permissions asked for and the callback between the request and its result, and shares
 * missing and answer with PermissionFragment. Only one request can be pending: calling
 * requestPermissions again before the result overwrites both fields, so the first callback is
 * never answered.
 */
package com.app.eyepatient.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions from an activity. The activity forwards its
 * onRequestPermissionsResult to onPermissionsResult, which answers the callback: granted when
 * every asked permission is held, else denied with the lists of what is still missing.
 */
public class PermissionActivity {

    /**
     * onPermissionsResult ignores other codes, so other permission results in the same activity
     * pass through untouched.
     */
    static final int REQUEST_CODE = 1001;

    private final Activity activity;
    private Permission[] requested;
    private MultiplePermissionCallback callback;

    public PermissionActivity(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(Permission[] permissions, MultiplePermissionCallback callback) {
        // The dialog shows only permissions not yet held; when all are held, the callback runs at
        // once and nothing is stored.
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            callback.onPermissionGranted(true, Arrays.asList(permissions));
            return;
        }
        requested = permissions;
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE && callback != null) {
            // The callback is cleared before answering, so a repeated result, or a result with no
            // request pending, does nothing.
            MultiplePermissionCallback answer = callback;
            callback = null;
            answer(activity, requested, permissions, grantResults, answer);
        }
    }

    /**
     * Each Permission is checked under its toString name, and that same name is what gets
     * requested.
     */
    static String[] missing(Activity activity, Permission[] permissions) {
        List<String> missing = new ArrayList<>();
        for (Permission permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission.toString()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission.toString());
            }
        }
        // Empty when everything is held. Asking for camera and storage with camera already held
        // returns just the storage name.
        return missing.toArray(new String[0]);
    }

    static void answer(Activity activity, Permission[] requested, String[] permissions, int[] grantResults,
                       MultiplePermissionCallback callback) {
        // Collects the names granted in this result, pairing grantResults with permissions by
        // index. A cancelled dialog delivers empty arrays, so then every permission is judged by
        // the fresh check below.
        List<String> grantedNow = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedNow.add(permissions[i]);
            }
        }
        List<Permission> granted = new ArrayList<>();
        List<Permission> denied = new ArrayList<>();
        List<Permission> permanentlyDenied = new ArrayList<>();
        for (Permission permission : requested) {
            String name = permission.toString();
            // A permission held before the request, and so left out of the dialog, counts as
            // granted through the fresh check.
            if (grantedNow.contains(name) || ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                denied.add(permission);
            } else {
                permanentlyDenied.add(permission);
            }
        }
        // All or nothing: a single permission still missing sends onPermissionDenied, and the
        // granted list is not passed on.
        if (granted.size() == requested.length) {
            callback.onPermissionGranted(true, granted);
        } else {
            callback.onPermissionDenied(denied, permanentlyDenied);
        }
    }
}
