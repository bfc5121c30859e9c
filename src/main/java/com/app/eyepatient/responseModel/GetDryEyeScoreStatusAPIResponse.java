/*
 * Holds the reply for a dry-eye score status: a single Data object with the score, a text form of
 * it and an info text, plus an Integer ErrorCode and an ErrorMessage. Every field is bound by
 * SerializedName.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

public class GetDryEyeScoreStatusAPIResponse {


    /**
     * One object rather than a list as in the log reply, and null when Data is absent.
     */
    @SerializedName("Data")
    private DataBean data;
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
        /**
         * The score is a string, so comparing or banding it needs parsing. Its display text
         * arrives as a separate field rather than being derived here.
         */
        @SerializedName("DryEyeScore")
        private String dryEyeScore;
        @SerializedName("DryEyeScoreText")
        private String dryEyeScoreText;
        @SerializedName("InfoText")
        private String infoText;

        public String getDryEyeScore() {
            return dryEyeScore;
        }

        public String getDryEyeScoreText() {
            return dryEyeScoreText;
        }

        public String getInfoText() {
            return infoText;
        }

        public void setDryEyeScore(String dryEyeScore) {
            this.dryEyeScore = dryEyeScore;
        }

        public void setDryEyeScoreText(String dryEyeScoreText) {
            this.dryEyeScoreText = dryEyeScoreText;
        }

        public void setInfoText(String infoText) {
            this.infoText = infoText;
        }
    }
}
