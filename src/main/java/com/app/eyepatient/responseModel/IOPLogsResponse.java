package com.app.eyepatient.responseModel;

public class IOPLogsResponse {
}
