/*
 * Thin static wrappers around one private SharedPreferences file. Every write uses apply, so the
 * new value can be read at once while the disk write finishes in the background.
 */
package com.app.eyepatient.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, under the keys in PrefKey. setClear empties them all (logout, account
 * removal); values that must survive it live in PrefPer.
 */
public class Pref {

    private static SharedPreferences get(Context context) {
        // Every call reopens the file by name; Android hands back one shared instance per file
        // name.
        return context.getSharedPreferences("eyepatient_pref", Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    public static void setValue(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static int getValueInt(Context context, String key, int defaultValue) {
        // Read a key with the type it was written with: getInt on a key that holds a string throws
        // ClassCastException.
        return get(context).getInt(key, defaultValue);
    }

    public static void setValueInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static boolean getValueboolean(Context context, String key, boolean defaultValue) {
        return get(context).getBoolean(key, defaultValue);
    }

    public static void setValueboolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    /**
     * clear removes every key in this file at once and leaves PrefPer's separate file untouched.
     */
    public static void setClear(Context context) {
        get(context).edit().clear().apply();
    }
}
