package com.app.eyepatient.activity;

/**
 * Shows the tapped splash ad's page ("url").
 */
public class WebviewAdsActivity extends WebviewActivity {
}
