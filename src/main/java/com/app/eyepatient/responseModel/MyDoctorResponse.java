/*
 * Read-only pair of flags, isMyDoctor and isMyPrimaryDoctor; both read false unless set.
 */
package com.app.eyepatient.responseModel;

public class MyDoctorResponse {

    private boolean isMyDoctor;
    private boolean isMyPrimaryDoctor;

    public boolean isMyDoctor() {
        return isMyDoctor;
    }

    public boolean isMyPrimaryDoctor() {
        return isMyPrimaryDoctor;
    }
}
