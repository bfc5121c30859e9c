/*
 * Holds one scheduled dose in Realm, with package-private fields reached through accessors.
 * MyBroadcastReceiver finds a dose by id within a medicine's dose list and reads its count, unit,
 * time and end date to build the reminder text.
 */
package com.app.eyepatient.activity.MedicineReminder;

import io.realm.RealmObject;

/**
 * One dose of a stored medicine. Its id is also the request code of the dose's alarm.
 */
public class DataMedModel extends RealmObject {
    /**
     * Must be unique across all doses. The receiver matches the alarm's "id" extra against it and
     * also uses it as the notification and pending-intent id.
     */
    int id;
    int medId;
    /**
     * Printed as-is after "at" in the reminder text.
     */
    String time;
    String title;
    /**
     * A double, so fractional doses are kept; the reminder prints 0.5 as "0.5" and 2.0 as "2".
     */
    double numberOfPill;
    String dateTime;
    /**
     * Printed after the count in the reminder, so a null unit shows as "null".
     */
    String unit;
    String startDate;
    /**
     * "MMM dd, yyyy"; the medicine is active until this date.
     */
    String endDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMedId(int medId) {
        this.medId = medId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getNumberOfPill() {
        return numberOfPill;
    }

    public void setNumberOfPill(double numberOfPill) {
        this.numberOfPill = numberOfPill;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
