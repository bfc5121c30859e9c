package com.app.eyepatient.responseModel;

public class MedRXListResponse {
}
