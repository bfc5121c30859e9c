/*
 * Read-only record of one IOP log. Its date-time and each eye's IOP are kept as strings, not
 * parsed here, beside the doKeepRecord flag.
 */
package com.app.eyepatient.responseModel;

public class IOPLogDetailResponse {

    private String IOPDateTime;
    private String LeftEyeIOP;
    private String RightEyeIOP;
    private boolean doKeepRecord;

    public String getIOPDateTime() {
        return IOPDateTime;
    }

    public String getLeftEyeIOP() {
        return LeftEyeIOP;
    }

    public String getRightEyeIOP() {
        return RightEyeIOP;
    }

    public boolean isDoKeepRecord() {
        return doKeepRecord;
    }
}
