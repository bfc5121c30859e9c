package com.app.eyepatient.activity;

/**
 * Opened by a push or in-app message with "from" and "type" ("0" current, "1" past medications).
 */
public class MyPrescriptionNewActivity extends BaseActivity {
}
