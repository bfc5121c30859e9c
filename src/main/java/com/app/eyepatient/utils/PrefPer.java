/*
 * Same string-only get and set pattern as Pref, backed by its own private file. Writes use apply,
 * so they return before the value reaches disk.
 */
package com.app.eyepatient.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored values kept apart from Pref so that Pref.setClear leaves them (the device's DUID).
 */
public class PrefPer {

    private static SharedPreferences get(Context context) {
        // This file name must stay different from Pref's, or a Pref clear would wipe these values
        // too.
        return context.getSharedPreferences("eyepatient_pref_per", Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    public static void setValue(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }
}
