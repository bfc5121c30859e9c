package com.app.eyepatient.activity;

/**
 * Opened by the "epmyprofile" link with "extra_title".
 */
public class MyProfileActivity extends BaseActivity {
}
