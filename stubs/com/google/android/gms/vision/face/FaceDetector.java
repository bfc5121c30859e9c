// Stand-in for Play services vision (com.google.android.gms:play-services-vision): the front camera
// sees one face at the distance given by the system property eyepatient.faceDistanceCm (default
// 40). Its eyes are spaced so that BaseActivity's formula, with the sensor width of the front camera
// (camera "0" when none says it faces front) that it reads, gives that distance as centimetres x 100
// (the callers compare distance / 100 with 35-45).
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

import java.util.Arrays;

public final class FaceDetector extends Detector<Face> {

    public static final int FAST_MODE = 0;
    public static final int ALL_LANDMARKS = 1;
    public static final int ALL_CLASSIFICATIONS = 1;

    private final Context context;

    private FaceDetector(Context context) {
        this.context = context;
    }

    @Override
    protected SparseArray<Face> detect() {
        SparseArray<Face> faces = new SparseArray<>();
        float sensorWidth;
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String frontId = "0";
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    frontId = id;
                    break;
                }
            }
            sensorWidth = manager.getCameraCharacteristics(frontId).get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE).getWidth();
        } catch (CameraAccessException e) {
            return faces;
        }
        float distance = Float.parseFloat(System.getProperty("eyepatient.faceDistanceCm", "40")) * 100;
        float viewAngle = (float) (2 * Math.tan(Math.toRadians(sensorWidth / 2)));
        float eyeSpacing = (63f / viewAngle) * (1024f / distance);
        faces.put(0, new Face(Arrays.asList(
                new Landmark(Landmark.RIGHT_EYE, new PointF(320 - eyeSpacing / 2, 240)),
                new Landmark(Landmark.LEFT_EYE, new PointF(320 + eyeSpacing / 2, 240)))));
        return faces;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Every builder setting is ignored here, unlike Play services, where eye landmarks appear
         * only after setLandmarkType(ALL_LANDMARKS).
         */
        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public Builder setClassificationType(int classificationType) {
            return this;
        }

        public Builder setLandmarkType(int landmarkType) {
            return this;
        }

        public Builder setMode(int mode) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector(context);
        }
    }
}
