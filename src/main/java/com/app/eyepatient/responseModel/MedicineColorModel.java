/*
 * Immutable holder of one colour string, set once in the constructor. Nothing here checks its
 * format.
 */
package com.app.eyepatient.responseModel;

/**
 * A medicine colour to pick, as "#RRGGBB".
 */
public class MedicineColorModel {

    private final String color;

    public MedicineColorModel(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
