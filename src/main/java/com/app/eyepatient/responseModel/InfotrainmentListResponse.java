/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.app.eyepatient.responseModel;

public class InfotrainmentListResponse {
}
