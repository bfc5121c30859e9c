/*
 * Ties each constant to an Android manifest permission string. toString returns that string
 * instead of the constant name, and stringToPermission does the reverse lookup.
 */
package com.app.eyepatient.permission;

import android.Manifest;

public enum Permission {
    CAMERA(Manifest.permission.CAMERA),
    CALL_PHONE(Manifest.permission.CALL_PHONE),
    FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_MEDIA_IMAGES(Manifest.permission.READ_MEDIA_IMAGES),
    READ_MEDIA_VIDEO(Manifest.permission.READ_MEDIA_VIDEO),
    READ_MEDIA_AUDIO(Manifest.permission.READ_MEDIA_AUDIO),

    POST_NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS);
    String permission;

    Permission(String permission) {
        this.permission = permission;
    }

    /**
     * Compares with the manifest string, ignoring case, not with the constant name. So "CAMERA"
     * gives null and "android.permission.camera" gives CAMERA. A null value throws
     * NullPointerException.
     */
    public static Permission stringToPermission(String value) {
        for (Permission permission : Permission.values()) {
            if (value.equalsIgnoreCase(permission.toString())) {
                return permission;
            }
        }
        return null;
    }

    public String toString() {
        return permission;
    }

}
