/*
 * Turns a picked image uri into a bitmap of bounded size, and a bitmap into bytes.
 * getResizedBitmap reads the image twice: first for its size only, then for its pixels at a
 * reduced sample rate. It finishes with an exact scale.
 */
package com.app.eyepatient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture helpers for uploads.
 */
public class BitmapUtility {

    /** The picture at uri, scaled down (aspect kept) so that its longer side is at most maxSize. */
    public static Bitmap getResizedBitmap(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels. It uses up
        // the stream, which is why the uri is opened again below.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // Decode at a power-of-two fraction first, so a large camera photo is never held at full size.
        options.inSampleSize = 1;
        // Doubling stops before the sampled longer side would drop below maxSize. For a 4000x3000
        // image and maxSize 1024: 4000/2 = 2000 passes, 4000/4 = 1000 fails, so inSampleSize is 2.
        // maxSize must be positive.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Not a picture: " + uri);
        }
        // Sampling only ever halves, so an exact scale follows. The 2000x1500 decode gives a scale
        // of 1024/2000 = 0.512 and a 1024x768 result.
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** The bitmap as PNG bytes. */
    public static byte[] convertBitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
