// Stand-in for Play services vision (com.google.android.gms:play-services-vision): a point of a
// detected face, in frame pixels.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public final class Landmark {

    private final PointF position;

    Landmark(PointF position) {
        this.position = position;
    }

    public PointF getPosition() {
        return position;
    }
}
