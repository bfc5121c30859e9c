/*
 * Read-only update result: an error code and message, plus ListCount, an int that reads 0 when
 * unset.
 */
package com.app.eyepatient.responseModel;

public class UpdateEyeConditionResponse {

    private int ErrorCode;
    private String ErrorMessage;
    private int ListCount;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public int getListCount() {
        return ListCount;
    }
}
