/*
 * Writes the given bytes unchanged to a named cache file and returns its absolute path, for
 * callers that need a path.
 */
package com.app.eyepatient.utils;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Files in the app's external cache folder (its internal cache when no external storage is mounted).
 */
public class SDCardUtils {

    /** Writes the bytes to a file of that name and returns its path. */
    public static String saveBitmapOnExternalCache(Activity activity, String name, byte[] bytes) throws IOException {
        File dir = activity.getExternalCacheDir();
        File file = new File(dir != null ? dir : activity.getCacheDir(), name);
        // FileOutputStream truncates an existing file of the same name, so a repeated name
        // overwrites the earlier bytes.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file.getAbsolutePath();
    }
}
