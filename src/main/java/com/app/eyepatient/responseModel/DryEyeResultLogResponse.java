/*
 * Holds a reply of dry-eye score log entries, made of a Data list of DataBean pairs (a score and a
 * sequence number) plus an Integer ErrorCode and an ErrorMessage. Every field is bound by
 * SerializedName.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DryEyeResultLogResponse {


    @SerializedName("Data")
    private List<DataBean> data;
    /**
     * Integer, so a true or false ErrorCode in this reply would make Gson fail, unlike the Boolean
     * ErrorCode replies.
     */
    @SerializedName("ErrorCode")
    private Integer errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;

    public List<DataBean> getData() {
        return data;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(List<DataBean> data) {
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
         * Both the score and SeqNo are strings, so any ordering or arithmetic on them needs
         * parsing by the caller, and a missing key gives null.
         */
        @SerializedName("DryEyeScore")
        private String dryEyeScore;
        @SerializedName("SeqNo")
        private String seqNo;

        public String getDryEyeScore() {
            return dryEyeScore;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public void setDryEyeScore(String dryEyeScore) {
            this.dryEyeScore = dryEyeScore;
        }

        public void setSeqNo(String seqNo) {
            this.seqNo = seqNo;
        }
    }
}
