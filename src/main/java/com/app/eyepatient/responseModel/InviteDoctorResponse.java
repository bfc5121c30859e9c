/*
 * Read-only result of a doctor invite: an error code and message, plus the id carried in
 * MyPrimaryDoctorID.
 */
package com.app.eyepatient.responseModel;

public class InviteDoctorResponse {

    private int ErrorCode;
    private String ErrorMessage;
    private int MyPrimaryDoctorID;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public int getMyPrimaryDoctorID() {
        return MyPrimaryDoctorID;
    }
}
