/*
 * Reuses WebviewActivity's page loading for the 3D model and titles the screen once the page is
 * set up.
 */
package com.app.eyepatient.activity;

import android.os.Bundle;

/**
 * Shows the 3D model page given in the "link" extra, titled by "title".
 */
public class WebView3DActivity extends WebviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, which loads "url".
        getIntent().putExtra("url", getIntent().getStringExtra("link"));
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }
}
