/*
 * A plain mutable holder with no persistence of its own. Every field starts null or zero until
 * set, and the accessors only store and return values.
 */
package com.app.eyepatient.activity.MedicineReminder;

/**
 * One dose slot being edited on the add and edit screens, before it is stored as a DataMedModel.
 */
public class InsertModel {
    String name;
    String dateTime;
    String time;
    /**
     * The hour and minute are held as ints next to the formatted time strings, and nothing here
     * keeps them in step.
     */
    int selHour;
    int selMin;
    String unit;
    /**
     * A double, like DataMedModel's numberOfPill, so fractional counts can be held.
     */
    double noOfMeds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSelHour() {
        return selHour;
    }

    public void setSelHour(int selHour) {
        this.selHour = selHour;
    }

    public int getSelMin() {
        return selMin;
    }

    public void setSelMin(int selMin) {
        this.selMin = selMin;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getNoOfMeds() {
        return noOfMeds;
    }

    public void setNoOfMeds(double noOfMeds) {
        this.noOfMeds = noOfMeds;
    }
}
