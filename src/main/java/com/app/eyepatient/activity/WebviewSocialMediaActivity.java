package com.app.eyepatient.activity;

/**
 * Shows a doctor's website or social profile given in the "url" extra.
 */
public class WebviewSocialMediaActivity extends WebviewActivity {
}
