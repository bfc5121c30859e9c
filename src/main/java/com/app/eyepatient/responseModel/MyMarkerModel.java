/*
 * Immutable marker data fixed at construction: a title, the bitmap drawn for it and a Google Maps
 * LatLng. The bitmap is held by reference, so recycling it elsewhere affects this marker too.
 */
package com.app.eyepatient.responseModel;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;

/**
 * A doctor's map marker: name, round photo and position.
 */
public class MyMarkerModel {

    private final String title;
    private final Bitmap bitmap;
    private final LatLng latLng;

    public MyMarkerModel(String title, Bitmap bitmap, LatLng latLng) {
        this.title = title;
        this.bitmap = bitmap;
        this.latLng = latLng;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
