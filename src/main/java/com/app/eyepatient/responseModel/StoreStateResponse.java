/*
 * Holds the server's list of states or regions, each pairing a display name with a numeric ID,
 * alongside the same ErrorCode and ErrorMessage pair used by the other store responses. Gson fills
 * all of it through the SerializedName keys.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreStateResponse {
    /**
     * Must arrive as a JSON array; a missing or null Data leaves this null rather than an empty
     * list.
     */
    @SerializedName("Data")
    private List<DataBean> data;
    @SerializedName("ErrorCode")
    private Boolean errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;

    /**
     * Returns the stored list itself, so changes made by a caller show up here.
     */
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
        @SerializedName("RegionName")
        private String regionName;
        @SerializedName("StateID")
        private Integer stateID;

        public String getRegionName() {
            return regionName;
        }

        public Integer getStateID() {
            return stateID;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setStateID(Integer stateID) {
            this.stateID = stateID;
        }
    }
}
