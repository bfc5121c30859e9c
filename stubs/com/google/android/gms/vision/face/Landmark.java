// Stand-in for Play services vision (com.google.android.gms:play-services-vision): a point of a
// detected face, in frame pixels.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public final class Landmark {

    public static final int LEFT_EYE = 4;
    public static final int RIGHT_EYE = 10;

    private final int type;
    private final PointF position;

    Landmark(int type, PointF position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public PointF getPosition() {
        return position;
    }
}
