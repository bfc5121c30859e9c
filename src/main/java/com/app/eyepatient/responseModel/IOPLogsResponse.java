/*
 * Read-only pair of a log's LogID and its RecordLine text, with no setters.
 */
package com.app.eyepatient.responseModel;

public class IOPLogsResponse {

    private int LogID;
    private String RecordLine;

    public int getLogID() {
        return LogID;
    }

    public String getRecordLine() {
        return RecordLine;
    }
}
