/*
 * Holds the server's list of support entries for the store, each with a reason name and note, a
 * response note, the reported order status and a ticket number, next to the shared ErrorCode and
 * ErrorMessage pair. Gson fills every field by its SerializedName key, so the Java names may
 * differ from the JSON while the key strings must stay exact. All DataBean fields are Strings, so
 * values arrive without conversion and any missing one stays null.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreSupportListResponse {

    @SerializedName("ErrorCode")
    private Boolean errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;
    /**
     * Field order does not matter to Gson. A missing Data key leaves this null, so check it before
     * iterating.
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

        @SerializedName("ReasonName")
        private String reasonName;
        @SerializedName("ReasonNote")
        private String reasonNote;
        @SerializedName("ResponseNote")
        private String responseNote;
        @SerializedName("ReportedOrderStatus")
        private String reportedOrderStatus;
        /**
         * Kept as a String, so any leading zeros or letters in the number are preserved.
         */
        @SerializedName("TicketNumber")
        private String ticketNumber;

        public String getReasonName() {
            return reasonName;
        }

        public String getReasonNote() {
            return reasonNote;
        }

        public String getResponseNote() {
            return responseNote;
        }

        public String getReportedOrderStatus() {
            return reportedOrderStatus;
        }

        public String getTicketNumber() {
            return ticketNumber;
        }

        public void setReasonName(String reasonName) {
            this.reasonName = reasonName;
        }

        public void setReasonNote(String reasonNote) {
            this.reasonNote = reasonNote;
        }

        public void setResponseNote(String responseNote) {
            this.responseNote = responseNote;
        }

        public void setReportedOrderStatus(String reportedOrderStatus) {
            this.reportedOrderStatus = reportedOrderStatus;
        }

        public void setTicketNumber(String ticketNumber) {
            this.ticketNumber = ticketNumber;
        }
    }
}
