package com.app.eyepatient.activity;

/**
 * Shows an order's tracking page, given in the "url" extra.
 */
public class WebviewTrackOrderActivity extends WebviewActivity {
}
