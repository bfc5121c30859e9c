// Stand-in for Play services vision (com.google.android.gms:play-services-vision): a detector
// finds items in each camera frame and hands them to its processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** The items seen in the current camera frame. */
    protected abstract SparseArray<T> detect();

    /**
     * No frame is passed here, unlike Play services, which hands each Frame to detect(Frame).
     */
    void receiveFrame() {
        if (processor != null) {
            processor.receiveDetections(new Detections<>(detect()));
        }
    }

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
