/*
 * Immutable: the constructor fixes all three values and there are no setters, so a different shape
 * needs a new instance.
 */
package com.app.eyepatient.responseModel;

/**
 * A medicine shape to pick: its drawable, its type code and its name.
 */
public class MedicineShapeModel {

    private final int shape;
    private final int type;
    private final String name;

    /**
     * The argument order is shape, then type, then name. Swapping the two ints compiles without
     * error, because both are plain int.
     */
    public MedicineShapeModel(int shape, int type, String name) {
        this.shape = shape;
        this.type = type;
        this.name = name;
    }

    public int getShape() {
        return shape;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
