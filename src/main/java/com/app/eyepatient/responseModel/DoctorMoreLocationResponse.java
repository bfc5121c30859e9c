/*
 * Like the location detail, but the address is one ClinicAddress string, the country is a single
 * Country field, and there is an int LocationID. LocationID defaults to 0 when unset.
 */
package com.app.eyepatient.responseModel;

public class DoctorMoreLocationResponse {

    private int LocationID;
    private String ClinicName;
    private String ClinicAddress;
    private String StateName;
    private String Country;
    private String WorkNumber;
    private String WorkEmail;
    /**
     * Unset coordinates read as 0.0, the same as a real zero latitude or longitude.
     */
    private double LAT;
    private double LONG;

    public int getLocationID() {
        return LocationID;
    }

    public String getClinicName() {
        return ClinicName;
    }

    public String getClinicAddress() {
        return ClinicAddress;
    }

    public String getStateName() {
        return StateName;
    }

    public String getCountry() {
        return Country;
    }

    public String getWorkNumber() {
        return WorkNumber;
    }

    public String getWorkEmail() {
        return WorkEmail;
    }

    public double getLAT() {
        return LAT;
    }

    public double getLONG() {
        return LONG;
    }
}
