/*
 * An empty class with no fields or methods; it holds no data.
 */
package com.app.eyepatient.responseModel;

public class DoctorProfileResponse {
}
