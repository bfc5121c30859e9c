/*
 * Holds the parsed reply for a list of store filters: Gson maps the envelope's Data array to a
 * List of DataBean entries, one per JSON object, in the array's order. An absent or null Data key
 * leaves the list null rather than empty, so callers that iterate it must check first.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class StoreFilterResponse {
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

    /**
     * Each entry pairs a filter id with its display name; for example
     * {"ItemFilterID":3,"ItemFilterName":"Frames"} yields itemFilterID 3 and itemFilterName
     * Frames.
     */
    public static class DataBean {
        /**
         * Unlike the envelope's Boolean ErrorCode, the per-entry ErrorCode is read as an Integer,
         * so each level must receive the JSON type its own field expects.
         */
        @SerializedName("ErrorCode")
        private Integer errorCode;
        @SerializedName("ErrorMessage")
        private String errorMessage;
        @SerializedName("ItemFilterID")
        private Integer itemFilterID;
        @SerializedName("ItemFilterName")
        private String itemFilterName;

        public Integer getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public Integer getItemFilterID() {
            return itemFilterID;
        }

        public String getItemFilterName() {
            return itemFilterName;
        }

        public void setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setItemFilterID(Integer itemFilterID) {
            this.itemFilterID = itemFilterID;
        }

        public void setItemFilterName(String itemFilterName) {
            this.itemFilterName = itemFilterName;
        }
    }
}
