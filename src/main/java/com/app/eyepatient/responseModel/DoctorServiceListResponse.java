/*
 * Holds a decoded reply listing services, made of a Data list of DataBean entries, a Boolean
 * ErrorCode and an ErrorMessage, each bound to its JSON key by SerializedName. Each entry carries
 * a numeric ID, a name, a description, a background colour string and a thumbnail URL, all left
 * null when their key is missing.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorServiceListResponse {


    /**
     * Null, not an empty list, if the reply omits Data, so iterate only after a null check.
     */
    @SerializedName("Data")
    private List<DataBean> data;
    /**
     * Boolean here, unlike the Integer ErrorCode of other replies in this package, so the JSON
     * must send true or false for this reply to parse.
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

    public static class DataBean {
        @SerializedName("BackColor")
        private String backColor;
        @SerializedName("ServiceDesc")
        private String serviceDesc;
        @SerializedName("ServiceID")
        private Integer serviceID;
        @SerializedName("ServiceName")
        private String serviceName;
        /**
         * Bound by the annotation rather than the field name. The setter assigns it without this
         * because its parameter differs in case.
         */
        @SerializedName("ThumbnailURL")
        private String ThumbnailURL;

        public String getBackColor() {
            return backColor;
        }

        public String getServiceDesc() {
            return serviceDesc;
        }

        public Integer getServiceID() {
            return serviceID;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getThumbnailURL() {
            return ThumbnailURL;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }

        public void setServiceDesc(String serviceDesc) {
            this.serviceDesc = serviceDesc;
        }

        public void setServiceID(Integer serviceID) {
            this.serviceID = serviceID;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setThumbnailURL(String thumbnailURL) {
            ThumbnailURL = thumbnailURL;
        }
    }
}
