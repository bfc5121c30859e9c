/*
 * A serializable pair of a lens name and a drawable resource, used as one result entry. Two
 * results count as equal when their names match, whatever their drawables.
 */
package com.app.eyepatient.activity.calculator.iol_selector.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class IOLSelectorCalcResultModel implements Serializable {

    private String iolName;
    private int iolDrawable;

    public IOLSelectorCalcResultModel(String iolName, int iolDrawable) {
        this.iolName = iolName;
        this.iolDrawable = iolDrawable;
    }

    public int getIolDrawable() {
        return iolDrawable;
    }

    public String getIolName() {
        return iolName;
    }

    /**
     * Equality rests on the name alone, so two entries with different drawables but the same name
     * are equal; the other object's name must be non-null, since equals is called on it.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof IOLSelectorCalcResultModel)) {
            return false;
        }
        return ((IOLSelectorCalcResultModel) obj).getIolName().equals(getIolName());
    }

    public void setIolDrawable(int iolDrawable) {
        this.iolDrawable = iolDrawable;
    }

    public void setIolName(String iolName) {
        this.iolName = iolName;
    }
}
