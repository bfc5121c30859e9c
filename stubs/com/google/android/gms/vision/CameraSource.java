// Stand-in for Play services vision (com.google.android.gms:play-services-vision): start() takes
// one frame and runs the detector on it, on the main thread.
package com.google.android.gms.vision;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import java.io.IOException;

public class CameraSource {

    public static final int CAMERA_FACING_FRONT = 1;

    private final Detector<?> detector;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** Known only once frames arrive; this stand-in reports none. */
    public Size getPreviewSize() {
        return null;
    }

    public CameraSource start() throws IOException {
        // Sends one frame only, unlike Play services, which feeds the detector continuously until
        // stop().
        new Handler(Looper.getMainLooper()).post(detector::receiveFrame);
        return this;
    }

    public void stop() {
    }

    public void release() {
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
