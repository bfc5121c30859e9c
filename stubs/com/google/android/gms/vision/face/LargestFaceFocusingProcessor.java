// Stand-in for Play services vision (com.google.android.gms:play-services-vision): hands the
// largest face of each frame to the tracker. The stand-in camera sees one face, so that is the
// first.
package com.google.android.gms.vision.face;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;

public class LargestFaceFocusingProcessor implements Detector.Processor<Face> {

    private final Tracker<Face> tracker;

    public LargestFaceFocusingProcessor(Detector<Face> detector, Tracker<Face> tracker) {
        this.tracker = tracker;
    }

    @Override
    public void receiveDetections(Detector.Detections<Face> detections) {
        // With no face the tracker hears nothing, unlike Play services, which calls onMissing.
        if (detections.getDetectedItems().size() > 0) {
            tracker.onUpdate(detections, detections.getDetectedItems().valueAt(0));
        }
    }
}
