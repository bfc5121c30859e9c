package com.app.eyepatient.responseModel;

public class IOPLogDetailResponse {
}
