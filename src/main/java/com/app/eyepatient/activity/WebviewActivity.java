/*
 * onCreate inflates the layout, and initView then sets up the WebView and loads the "url" extra.
 * Back walks the page history before it leaves the screen.
 */
package com.app.eyepatient.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.eyepatient.R;

/**
 * Shows the page given in the "url" extra.
 */
public class WebviewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
    }

    private void initView() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A WebViewClient keeps tapped links inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // "url" is read during onCreate, so subclasses must put it before calling super.onCreate.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
