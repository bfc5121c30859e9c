/*
 * Gson maps a JSON reply onto this object: Data becomes a list of DataBean items, each with an id,
 * a title, an ObjectURL and a ThumbnailURL string, next to the ErrorCode flag and the ErrorMessage
 * text.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThreeDListResponse {

    @SerializedName("Data")
    private List<DataBean> data;
    /**
     * ErrorCode is a boxed Boolean, so it is null when the key is absent, and unboxing it directly
     * in a condition would then throw NullPointerException.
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
        /**
         * ObjectID is an Integer rather than int, so an absent or null value stays null instead of
         * becoming 0.
         */
        @SerializedName("ObjectID")
        private Integer objectID;
        @SerializedName("ObjectTitle")
        private String objectTitle;
        @SerializedName("ObjectURL")
        private String objectURL;
        @SerializedName("ThumbnailURL")
        private String thumbnailURL;

        public Integer getObjectID() {
            return objectID;
        }

        public String getObjectTitle() {
            return objectTitle;
        }

        public String getObjectURL() {
            return objectURL;
        }

        public String getThumbnailURL() {
            return thumbnailURL;
        }

        public void setObjectID(Integer objectID) {
            this.objectID = objectID;
        }

        public void setObjectTitle(String objectTitle) {
            this.objectTitle = objectTitle;
        }

        public void setObjectURL(String objectURL) {
            this.objectURL = objectURL;
        }

        public void setThumbnailURL(String thumbnailURL) {
            this.thumbnailURL = thumbnailURL;
        }
    }
}
