/*
 * Holds one clinic location as read-only values: name, address lines, city, state, country, phone,
 * email and coordinates. The address strings are null when unset.
 */
package com.app.eyepatient.responseModel;

public class DoctorLocationDetailResponse {

    private String ClinicName;
    private String Address1;
    private String Address2;
    private String CityTown;
    private String StateName;
    private String CountryName;
    private String WorkNumber;
    private String WorkEmail;
    /**
     * LAT and LONG are double primitives, so a coordinate that was never set reads as 0.0, not
     * null, and looks the same as a real zero.
     */
    private double LAT;
    private double LONG;

    public String getClinicName() {
        return ClinicName;
    }

    public String getAddress1() {
        return Address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public String getCityTown() {
        return CityTown;
    }

    public String getStateName() {
        return StateName;
    }

    public String getCountryName() {
        return CountryName;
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
