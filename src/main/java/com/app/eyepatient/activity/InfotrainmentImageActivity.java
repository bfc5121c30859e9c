package com.app.eyepatient.activity;

/**
 * Opened by the splash ad's Next button for an infotainment ad, with "from".
 */
public class InfotrainmentImageActivity extends BaseActivity {
}
