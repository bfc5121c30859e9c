/*
 * Holds the parsed reply for a single stored address: Gson fills the outer envelope's Data,
 * ErrorCode and ErrorMessage keys, and the object under Data becomes one DataBean. Gson's
 * reflective binding sets the private fields directly, so the setters play no part in parsing and
 * serve code that builds or edits the object itself. Every field is a boxed type, so a key that is
 * missing from the JSON, or sent as null, leaves null behind, and a caller that unboxes it gets a
 * NullPointerException.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class StoreDefaultAddressResponse {
    /**
     * Data holds one object, not an array, so a JSON array at this key fails parsing with a
     * JsonSyntaxException.
     */
    @SerializedName("Data")
    private DataBean data;
    /**
     * ErrorCode is read as a JSON boolean here, while the filter entries and item detail read a
     * key of the same name as a number; a numeric value at this level fails parsing.
     */
    @SerializedName("ErrorCode")
    private Boolean errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;

    public DataBean getData() {
        return data;
    }

    public Boolean getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorCode(Boolean errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * The address body: ids, display names for country and state, free-text parts and coordinates,
     * each copied straight from its matching JSON key.
     */
    public static class DataBean {
        @SerializedName("AddressLine1")
        private String addressLine1;
        @SerializedName("AddressMasterLogID")
        private Integer addressMasterLogID;
        @SerializedName("AddressTypeID")
        private Integer addressTypeID;
        @SerializedName("CountryID")
        private Integer countryID;
        @SerializedName("CountryName")
        private String countryName;
        /**
         * IsDefaultAddress has three states: true, false, or null when the server omits it.
         */
        @SerializedName("IsDefaultAddress")
        private Boolean isDefaultAddress;
        /**
         * Latitude and Longitude are Double so fractional degrees keep their decimals; either may
         * be null when its key is absent, which callers must check before unboxing.
         */
        @SerializedName("Latitude")
        private Double latitude;
        @SerializedName("Locality")
        private String locality;
        @SerializedName("Longitude")
        private Double longitude;
        /**
         * PostalCode is text rather than a number, so a code such as 01234 keeps its leading zero.
         */
        @SerializedName("PostalCode")
        private String postalCode;
        @SerializedName("StateID")
        private Integer stateID;
        @SerializedName("StateName")
        private String stateName;
        @SerializedName("TownName")
        private String townName;
        @SerializedName("UserID")
        private Integer userID;

        public String getAddressLine1() {
            return addressLine1;
        }

        public Integer getAddressMasterLogID() {
            return addressMasterLogID;
        }

        public Integer getAddressTypeID() {
            return addressTypeID;
        }

        public Integer getCountryID() {
            return countryID;
        }

        public String getCountryName() {
            return countryName;
        }

        public Boolean getIsDefaultAddress() {
            return isDefaultAddress;
        }

        public Double getLatitude() {
            return latitude;
        }

        public String getLocality() {
            return locality;
        }

        public Double getLongitude() {
            return longitude;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public Integer getStateID() {
            return stateID;
        }

        public String getStateName() {
            return stateName;
        }

        public String getTownName() {
            return townName;
        }

        public Integer getUserID() {
            return userID;
        }

        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public void setAddressMasterLogID(Integer addressMasterLogID) {
            this.addressMasterLogID = addressMasterLogID;
        }

        public void setAddressTypeID(Integer addressTypeID) {
            this.addressTypeID = addressTypeID;
        }

        public void setCountryID(Integer countryID) {
            this.countryID = countryID;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setIsDefaultAddress(Boolean isDefaultAddress) {
            this.isDefaultAddress = isDefaultAddress;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public void setLocality(String locality) {
            this.locality = locality;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public void setStateID(Integer stateID) {
            this.stateID = stateID;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public void setUserID(Integer userID) {
            this.userID = userID;
        }
    }
}
