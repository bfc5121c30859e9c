/*
 * Thin wrappers over android.util.Log. Error and verbose messages go under the fixed EyePatient
 * tag unless the caller passes a tag.
 */
package com.app.eyepatient.utils;

import android.util.Log;

public class LogM {

    private static final String TAG = "EyePatient";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }
}
