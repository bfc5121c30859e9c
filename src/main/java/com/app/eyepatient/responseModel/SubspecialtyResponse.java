/*
 * An empty class with no fields or methods, only the default constructor.
 */
package com.app.eyepatient.responseModel;

public class SubspecialtyResponse {
}
