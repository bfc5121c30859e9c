/*
 * Single-method callback for face distance readings.
 */
package com.app.eyepatient.activity;

/**
 * Receives each face distance that BaseActivity measures.
 */
public interface getFacedistancelistioner {
    /**
     * Takes a boxed Float, so a null can be passed.
     */
    void setDistance(Float distance);
}
