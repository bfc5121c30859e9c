/*
 * Read-only send result: an int ErrorCode and an ErrorMessage, with no setters.
 */
package com.app.eyepatient.responseModel;

public class SendMessageResponse {

    private int ErrorCode;
    private String ErrorMessage;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }
}
