/*
 * Holds a list reply of countries inside the Data, ErrorCode and ErrorMessage envelope, each entry
 * giving an id, a name and a numeric phone code as Gson reads them by key.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreCountryResponse {

    @SerializedName("Data")
    private List<DataBean> data;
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

    public static class DataBean {

        @SerializedName("CountryID")
        private Integer countryID;
        @SerializedName("CountryName")
        private String countryName;
        /**
         * Integer, so no leading zeros survive: Gson also accepts a quoted number, and "044"
         * arrives as 44.
         */
        @SerializedName("CountryPhoneCode")
        private Integer countryPhoneCode;

        public Integer getCountryID() {
            return countryID;
        }

        public String getCountryName() {
            return countryName;
        }

        public Integer getCountryPhoneCode() {
            return countryPhoneCode;
        }

        public void setCountryID(Integer countryID) {
            this.countryID = countryID;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setCountryPhoneCode(Integer countryPhoneCode) {
            this.countryPhoneCode = countryPhoneCode;
        }
    }
}
