/*
 * Holds an error code and message. The code defaults to 0 and the message to null when unset.
 */
package com.app.eyepatient.responseModel;

public class DeleteAccountResponse {

    private int ErrorCode;
    private String ErrorMessage;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }
}
