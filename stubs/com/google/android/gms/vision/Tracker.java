// Stand-in for Play services vision (com.google.android.gms:play-services-vision): receives the
// updates for one tracked item.
package com.google.android.gms.vision;

public class Tracker<T> {

    public void onUpdate(Detector.Detections<T> detections, T item) {
    }

    public void onMissing(Detector.Detections<T> detections) {
    }

    public void onDone() {
    }
}
