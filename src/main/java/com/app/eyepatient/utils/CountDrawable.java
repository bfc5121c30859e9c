/*
 * Draws a count badge sized from whatever bounds the host gives it. setCount stores the text and
 * invalidates; draw then paints the circle and centres the number on it.
 */
package com.app.eyepatient.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.app.eyepatient.R;

/**
 * Badge layer for a menu icon: a red dot in the top-right corner with the count in it. Empty or
 * "0" draws nothing.
 */
public class CountDrawable extends Drawable {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String count = "";

    public CountDrawable(Context context) {
        badgePaint.setColor(ContextCompat.getColor(context, R.color.red));
        textPaint.setColor(ContextCompat.getColor(context, R.color.white));
        // Multiplying 11 by scaledDensity turns 11sp into pixels, so the text follows the user's
        // font scale.
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(String count) {
        this.count = count;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // count must not be null: setCount stores whatever it gets, and this line calls isEmpty on
        // it.
        if (count.isEmpty() || count.equals("0")) {
            return;
        }
        Rect bounds = getBounds();
        // For 48x48 bounds the radius is 12, so the circle, 24 across, sits 12 in from the right
        // and top edges.
        float radius = Math.max(bounds.width(), bounds.height()) / 4f;
        float cx = bounds.right - radius, cy = bounds.top + radius;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        // drawText takes a baseline. Adding half the text's height moves it down so the digits sit
        // centred on cy.
        canvas.drawText(count, cx, cy + textBounds.height() / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
