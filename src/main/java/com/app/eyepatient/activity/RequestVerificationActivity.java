package com.app.eyepatient.activity;

/**
 * Only started so far; its screen is not written yet.
 */
public class RequestVerificationActivity extends BaseActivity {
}
