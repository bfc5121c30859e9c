/*
 * Carries a single read-only RecordLine string, with no setter or constructor.
 */
package com.app.eyepatient.responseModel;

public class GetPrescriptionListResponse {

    private String RecordLine;

    public String getRecordLine() {
        return RecordLine;
    }
}
