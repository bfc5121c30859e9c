/*
 * A Realm-stored medicine record: its name, type, colour and shape choices, duration, schedule,
 * reminder flag and the list of its doses. The adapters read it to build rows, and the delete path
 * looks it up by id.
 */
package com.app.eyepatient.activity.MedicineReminder;

import io.realm.RealmList;
import io.realm.RealmObject;

public class DataModel extends RealmObject {
    /**
     * DataListNavAdapter queries on the "id" field to delete the record, and passes it as the "Id"
     * extra when opening the edit screen.
     */
    int id;
    boolean isEveryDay;
    boolean isReminder;
    int periodGap;
    int noOfPeriod;
    /**
     * Read as 0 days, 1 weeks, 2 months, 3 ongoing when the duration text is built.
     */
    int periodunit;
    String title;
    String time;
    String unit;
    int type;
    /**
     * A drawable resource id used as the row image background; 0 means no image is set.
     */
    int shape;
    String typeName;
    /**
     * Kept as text in the "MMM dd, yyyy" pattern; the list query sorts on this text.
     */
    String startDate;
    int selShapePos;
    int selColorPos;
    /**
     * Each entry is one dose. Its id is the request code of that dose's alarm, and the first
     * entry's end date decides whether the record is active.
     */
    RealmList<DataMedModel> dataModel;
    /**
     * Shown as text in the row's times field.
     */
    String perDay;
    /**
     * Must be a colour string that Color.parseColor accepts; an empty value skips the row tint.
     */
    String color;

    /**
     * New records start as every day with the reminder off, and setters change them later.
     */
    public DataModel() {
        isEveryDay = true;
        isReminder = false;
    }

    public boolean isEveryDay() {
        return isEveryDay;
    }

    public void setEveryDay(boolean everyDay) {
        this.isEveryDay = everyDay;
    }

    public boolean isReminder() {
        return isReminder;
    }

    public void setReminder(boolean reminder) {
        this.isReminder = reminder;
    }

    public int getPeriodunit() {
        return periodunit;
    }

    public void setPeriodunit(int periodunit) {
        this.periodunit = periodunit;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getNoOfPeriod() {
        return noOfPeriod;
    }

    public void setNoOfPeriod(int noOfPeriod) {
        this.noOfPeriod = noOfPeriod;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getSelShapePos() {
        return selShapePos;
    }

    public void setSelShapePos(int selShapePos) {
        this.selShapePos = selShapePos;
    }

    public RealmList<DataMedModel> getDataModel() {
        return dataModel;
    }

    public void setDataModel(RealmList<DataMedModel> dataModel) {
        this.dataModel = dataModel;
    }

    public String getPerDay() {
        return perDay;
    }

    public void setPerDay(String perDay) {
        this.perDay = perDay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPeriodGap() {
        return periodGap;
    }

    public void setPeriodGap(int periodGap) {
        this.periodGap = periodGap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getSelColorPos() {
        return selColorPos;
    }

    public void setSelColorPos(int selColorPos) {
        this.selColorPos = selColorPos;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }
}
