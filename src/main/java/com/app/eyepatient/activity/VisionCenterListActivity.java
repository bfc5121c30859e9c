package com.app.eyepatient.activity;

/**
 * Opened by a home module tile (30) with "moduleID" "30".
 */
public class VisionCenterListActivity extends BaseActivity {
}
