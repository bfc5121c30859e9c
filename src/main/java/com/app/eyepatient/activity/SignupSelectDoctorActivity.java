package com.app.eyepatient.activity;

/**
 * Opened after a doctor-role sign-up.
 */
public class SignupSelectDoctorActivity extends BaseActivity {
}
