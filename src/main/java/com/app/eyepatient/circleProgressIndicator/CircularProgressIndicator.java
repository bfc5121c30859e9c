/*
 * Draws a stroked circle in the square set by the view's shorter side, with the progress arc over
 * it and the whole part of the progress centred in the middle. Each setter only stores a value or
 * a paint setting and calls invalidate. onDraw then works out the ring from the current size and
 * values every time, so nothing goes stale when the view is resized.
 */
package com.app.eyepatient.circleProgressIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: a grey track with an arc of the progress colour over currentProgress / maxProgress of
 * it, clockwise from the top, and the progress as a number in the middle.
 */
public class CircularProgressIndicator extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /**
     * Starts at max 100 and current 0, so a view that was never set draws no arc and the text "0".
     */
    private double maxProgress = 100, currentProgress;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, shared by both rings; at density 2 that is 16px, and the text is three
        // times that, 48px.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.BLUE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(3 * stroke);
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrentProgress(double currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** 0 rounds the arc's ends; any other value cuts them square. */
    public void setProgressStrokeCap(int cap) {
        progressPaint.setStrokeCap(cap == 0 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half of it keeps the whole
        // stroke inside the view: a 16px stroke in a 200x300 view gives a ring from 8 to 192.
        float inset = trackPaint.getStrokeWidth() / 2;
        // The shorter side decides the size, so the ring stays round and sits in the top-left
        // square of a view that is not square.
        float size = Math.min(getWidth(), getHeight());
        ring.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(ring, trackPaint);
        // Sweep is 360 * current / max degrees from -90, the top, clockwise: 25 of 100 sweeps 90
        // degrees, to three o'clock.
        canvas.drawArc(ring, -90, (float) (360 * currentProgress / maxProgress), false, progressPaint);
        // The int cast truncates, so 42.9 shows "42". Ascent is negative, so subtracting half of
        // descent+ascent moves the baseline down: with ascent -36 and descent 10 the text moves
        // 13px, which centres the glyphs on centerY.
        canvas.drawText(String.valueOf((int) currentProgress), ring.centerX(),
                ring.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
