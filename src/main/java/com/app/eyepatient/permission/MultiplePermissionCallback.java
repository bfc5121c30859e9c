/*
 * Gets the one result of a permission request from PermissionActivity or PermissionFragment,
 * either granted in full or denied with two lists.
 */
package com.app.eyepatient.permission;

import java.util.List;

public interface MultiplePermissionCallback {

    /**
     * The shown callers always pass true here, together with every permission that was asked for.
     */
    void onPermissionGranted(boolean allGranted, List<Permission> grantedPermissions);

    /**
     * deniedPermissions may still be asked again; permanentlyDeniedPermissions were refused with
     * "don't ask again" (or by policy), so only the app settings can grant them.
     */
    void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> permanentlyDeniedPermissions);
}
