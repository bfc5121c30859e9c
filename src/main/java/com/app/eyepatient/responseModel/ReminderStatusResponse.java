/*
 * Read-only reminder status result: an error code and a message.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

public class ReminderStatusResponse {

    /**
     * SerializedName maps the capitalised JSON keys onto these lowercase field names.
     */
    @SerializedName("ErrorCode")
    private int errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
