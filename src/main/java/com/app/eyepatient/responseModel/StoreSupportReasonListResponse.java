/*
 * Holds the server's list of support reasons, each an integer ID with a name, plus the shared
 * ErrorCode and ErrorMessage pair, all mapped by Gson through the SerializedName keys.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreSupportReasonListResponse {

    @SerializedName("ErrorCode")
    private Boolean errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;
    /**
     * Null when the key is missing, not an empty list.
     */
    @SerializedName("Data")
    private List<DataBean> data;

    public Boolean getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setErrorCode(Boolean errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Integer, so a reason without an ID deserialises to null; unboxing it straight into an
         * int would throw a NullPointerException.
         */
        @SerializedName("ReasonID")
        private Integer reasonID;
        @SerializedName("ReasonName")
        private String reasonName;

        public Integer getReasonID() {
            return reasonID;
        }

        public String getReasonName() {
            return reasonName;
        }

        public void setReasonID(Integer reasonID) {
            this.reasonID = reasonID;
        }

        public void setReasonName(String reasonName) {
            this.reasonName = reasonName;
        }
    }
}
