/*
 * Mutable record of one doctor entry: display text, distance, id, image, coordinates, likes and
 * flags. It also carries an error code, an error message and a page count on the same object, and
 * its accessors only store and return fields.
 */
package com.app.eyepatient.responseModel;

public class DoctorListResponse {


    private String DisplayDesc;
    private boolean isVerified;

    public boolean isPremium() {
        return isPremium;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    private boolean isPremium;

    public boolean isVerified() {
        return isVerified;
    }


    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    /**
     * The only field with an initializer. Its explicit false matches the Java default for boolean
     * anyway.
     */
    private boolean isDefaultSelected =false;
    private String DisplayName;
    /**
     * Distance is stored as text, so sorting or comparing entries by distance needs parsing first.
     */
    private String Distance;
    /**
     * DoctorID is a primitive int, so an entry whose id was never set reads 0.
     */
    private int DoctorID;
    private String DoctorImageURL;
    private int ErrorCode;
    private String ErrorMessage;
    private String InviteCode;
    /**
     * LAT and LONG default to 0.0 when unset, which cannot be told apart from a real point at 0,0.
     */
    private double LAT;
    private double LONG;

    public String getLikesCount() {
        return LikesCount;
    }

    public void setLikesCount(String likesCount) {
        LikesCount = likesCount;
    }

    /**
     * LikesCount is a String here, as in the detail response, not an int.
     */
    private String LikesCount;
    private String NetworkingStatuLabel;
    /**
     * PagesCount sits on each entry rather than on a wrapper, so every entry carries its own
     * value.
     */
    private int PagesCount;

    public String getDisplayDesc() {
        return DisplayDesc;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getDistance() {
        return Distance;
    }

    public int getDoctorID() {
        return DoctorID;
    }

    public String getDoctorImageURL() {
        return DoctorImageURL;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public double getLAT() {
        return LAT;
    }

    public double getLONG() {
        return LONG;
    }

    public String getNetworkingStatuLabel() {
        return NetworkingStatuLabel;
    }

    public int getPagesCount() {
        return PagesCount;
    }

    public void setDisplayDesc(String displayDesc) {
        DisplayDesc = displayDesc;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public void setDoctorImageURL(String doctorImageURL) {
        DoctorImageURL = doctorImageURL;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    public void setLAT(double LAT) {
        this.LAT = LAT;
    }

    public void setLONG(double LONG) {
        this.LONG = LONG;
    }

    public void setNetworkingStatuLabel(String networkingStatuLabel) {
        NetworkingStatuLabel = networkingStatuLabel;
    }

    public void setPagesCount(int pagesCount) {
        PagesCount = pagesCount;
    }

    /**
     * The getter and setter drop the field's "is", as isDefaultSelected and setDefaultSelected.
     */
    public boolean isDefaultSelected() {
        return isDefaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        isDefaultSelected = defaultSelected;
    }
}
