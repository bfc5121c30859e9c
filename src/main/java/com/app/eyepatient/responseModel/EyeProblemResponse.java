/*
 * Read-only record id and name, plus an IsActive flag. IsActive is the only field with a setter,
 * so it is the one value callers can change after the object exists.
 */
package com.app.eyepatient.responseModel;

public class EyeProblemResponse {

    private int RecordID;
    private String RecordName;
    private boolean IsActive;

    public int getRecordID() {
        return RecordID;
    }

    public String getRecordName() {
        return RecordName;
    }

    public boolean isIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }
}
