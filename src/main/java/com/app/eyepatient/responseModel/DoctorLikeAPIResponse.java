/*
 * Gson response that holds an error code, an error message and a nested like result.
 * @SerializedName maps the capitalized JSON keys Data, ErrorCode and ErrorMessage onto lowercase
 * fields.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

public class DoctorLikeAPIResponse {

    @SerializedName("Data")
    private DataBean data;
    /**
     * A boxed Integer, so it stays null when the key is absent, and unboxing it to int would then
     * throw NullPointerException.
     */
    @SerializedName("ErrorCode")
    private Integer errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;

    public DataBean getData() {
        return data;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public static class DataBean {

        private Boolean isLiked;
        @SerializedName("LikesCount")
        private String likesCount;

        public Boolean getIsLiked() {
            return isLiked;
        }

        public String getLikesCount() {
            return likesCount;
        }

        public void setIsLiked(Boolean isLiked) {
            this.isLiked = isLiked;
        }

        public void setLikesCount(String likesCount) {
            this.likesCount = likesCount;
        }
    }
}
