/*
 * Carries one read-only ErrorMessage string, with no setter or constructor.
 */
package com.app.eyepatient.responseModel;

public class ForumsAddResponse {

    private String ErrorMessage;

    public String getErrorMessage() {
        return ErrorMessage;
    }
}
