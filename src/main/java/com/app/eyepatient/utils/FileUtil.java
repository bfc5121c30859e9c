/*
 * Streams the bytes behind a uri into a file in the app's cache folder and returns that file. The
 * system may delete cache files when space runs low.
 */
package com.app.eyepatient.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies content behind a Uri (gallery, camera provider) to a file, for code that needs a path.
 */
public class FileUtil {

    /** A copy of the content in the app's cache folder, one file per uri. */
    public static File from(Context context, Uri uri) throws IOException {
        // The name is the hex form of the uri string's hashCode. The same uri always gives the
        // same name, so picking it again overwrites the earlier copy.
        File file = new File(context.getCacheDir(), "picked_" + Integer.toHexString(uri.toString().hashCode()));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // The resolver can return no stream; this check turns that case into an IOException.
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, and each write copies only the bytes just read.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }
}
