/*
 * Returns the absolute path of the app's external files folder, falling back to internal storage
 * when getExternalFilesDir returns null.
 */
package com.app.eyepatient.utils;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded PDF documents are kept: the app's own external files folder, or its internal
 * one when no external storage is mounted.
 */
public class UtilsPDF {

    public static String getRootDirPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
