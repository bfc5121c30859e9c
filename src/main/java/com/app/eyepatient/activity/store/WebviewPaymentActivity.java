/*
 * Opens a payment page from the "url" Intent extra in a WebView with JavaScript enabled. The page
 * calls back through a bridge object registered under the name "JSBridge". When the page reports
 * "true", the activity returns RESULT_OK to its caller and closes.
 */
package com.app.eyepatient.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;

public class WebviewPaymentActivity extends BaseActivity {

    private WebView webViewSample;
    private String url;

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        try {
            url = getIntent().getExtras().getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        webViewSample = findViewById(R.id.webViewSample);
        WebSettings settings = webViewSample.getSettings();
        settings.setJavaScriptEnabled(true);
        // The page can call JSBridge.showMessageInNative, and only methods marked
        // @JavascriptInterface are reachable from the page.
        webViewSample.addJavascriptInterface(new JSBridge(), "JSBridge");
        webViewSample.setWebViewClient(new WebClient());
        webViewSample.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_payment);
        initView();
    }

    private class JSBridge {
        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void showMessageInNative(String message) {
            Log.d("showMessageInNative:", "message_" + message);
            // The comparison ignores case, so "TRUE" and "True" also finish with RESULT_OK. Any
            // other message is only logged, and the page stays open.
            if (message.toLowerCase().equals("true")) {
                Intent mIntent = new Intent();
                setResult(RESULT_OK, mIntent);
                finish();
            }
        }
    }

    public class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("showMessageInNative", "hello");
            return false;
        }
    }
}
