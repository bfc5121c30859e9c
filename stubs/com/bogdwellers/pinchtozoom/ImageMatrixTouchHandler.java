// Stand-in for PinchToZoom's ImageMatrixTouchHandler (com.bogdwellers:pinchtozoom), which is not
// served: two fingers scale the touched ImageView's image about their midpoint.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private final Matrix start = new Matrix();
    private float startDistance;

    public ImageMatrixTouchHandler(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Events with one finger are consumed and ignored, so there is no dragging, unlike
        // PinchToZoom, which pans the image with one finger.
        if (event.getPointerCount() < 2) {
            return true;
        }
        ImageView image = (ImageView) view;
        float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            start.set(image.getImageMatrix());
            image.setScaleType(ImageView.ScaleType.MATRIX);
            startDistance = distance;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 0) {
            Matrix zoom = new Matrix(start);
            float scale = distance / startDistance;
            zoom.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
            image.setImageMatrix(zoom);
        }
        return true;
    }
}
