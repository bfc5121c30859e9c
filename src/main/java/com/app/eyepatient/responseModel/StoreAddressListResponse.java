/*
 * Maps an address-list response with Gson. Each @SerializedName gives the exact JSON key, so a
 * Java field can be renamed freely but the annotation string must not change. The top level
 * carries a list of DataBean entries, an error flag and a message. Each DataBean holds one
 * address: ids, text parts, coordinates and a default flag. Every field is boxed or a String, so
 * any key missing from the JSON leaves null rather than 0 or false.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreAddressListResponse {

    /**
     * This is null when "Data" is absent, which is not the same as an empty list. A loop over it
     * needs a null check first.
     */
    @SerializedName("Data")
    private List<DataBean> data;
    /**
     * A Boolean here, unlike the int ErrorCode in HomeResponse. Writing if (getErrorCode()) throws
     * NullPointerException when the key was missing.
     */
    @SerializedName("ErrorCode")
    private Boolean errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;

    public List<DataBean> getData() {
        return data;
    }

    public Boolean getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrorCode(Boolean errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Static, so Gson can build each list element without an enclosing response instance.
     */
    public static class DataBean {
        @SerializedName("AddressMasterLogID")
        private Integer addressMasterLogID;
        @SerializedName("UserID")
        private Integer userID;
        @SerializedName("AddressTypeID")
        private Integer addressTypeID;
        @SerializedName("AddressLine1")
        private String addressLine1;
        /**
         * countryID and countryName, like stateID and stateName, are filled independently. Nothing
         * here checks that an id matches its name.
         */
        @SerializedName("CountryID")
        private Integer countryID;
        @SerializedName("StateID")
        private Integer stateID;
        @SerializedName("TownName")
        private String townName;
        /**
         * Kept as a String so leading zeros survive. "01234" stays "01234", whereas an Integer
         * would hold 1234.
         */
        @SerializedName("PostalCode")
        private String postalCode;
        @SerializedName("Locality")
        private String locality;
        /**
         * Double, like the coordinates in IPDataResponse, so 12.5 parses.
         */
        @SerializedName("Longitude")
        private Double longitude;
        /**
         * Pairs with longitude above. Either one can be null on its own, so check both before
         * building a coordinate.
         */
        @SerializedName("Latitude")
        private Double latitude;
        /**
         * Has three states, with null meaning the key was absent. Nothing here ensures that only
         * one entry in the list is marked as the default.
         */
        @SerializedName("IsDefaultAddress")
        private Boolean isDefaultAddress;
        @SerializedName("CountryName")
        private String countryName;
        @SerializedName("StateName")
        private String stateName;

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

        /**
         * The getter keeps the "Is" from the field name, giving getIsDefaultAddress. It returns
         * null, not false, when the value was missing.
         */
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
