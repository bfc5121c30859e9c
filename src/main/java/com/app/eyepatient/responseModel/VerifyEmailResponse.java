/*
 * Read-only ErrorMessage, mapped from its capitalised JSON key by SerializedName.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

public class VerifyEmailResponse {

    @SerializedName("ErrorMessage")
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
