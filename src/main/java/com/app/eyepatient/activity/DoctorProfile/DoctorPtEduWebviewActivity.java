/*
 * Displays a remote document inside a WebView by wrapping the address from the "url" intent extra
 * in an embedded viewer page, with a progress bar that follows page loading. onCreate sets up the
 * toolbar, then initView reads the extra and starts the load, and only after that are a zoom touch
 * handler and a print button attached. The url field is shared between initView and the print
 * button, so initView must run first for printing to receive an address. Back press, the toolbar
 * home arrow and the textViewBack click all close the screen with the same reverse slide
 * animation.
 */
package com.app.eyepatient.activity.DoctorProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;

public class DoctorPtEduWebviewActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressBar;
    String url;
    private Toolbar toolbar;
    String sessionId;

    private void initView() {
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        try {
            // Throws when the intent carries no extras; the exception is caught and url stays
            // null.
            url = getIntent().getExtras().getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        // Show the document through the embedded Google Drive viewer
        String pdfURL = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + url;
        webView.loadUrl(pdfURL);
        webView.setWebViewClient(new WebViewClient() {
            // Loads every followed link into this same WebView and returns true to mark the
            // navigation as handled, so links stay inside the app instead of opening a browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            // Progress runs from 0 to 100: a value such as 40 keeps the bar visible and only 100
            // hides it.
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    public class webClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called; the screen is finished directly so that the
        // reverse slide animation can be applied.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Eye Patient");
        initView();

        ImageView imageView = findViewById(R.id.imageView);
        // Gives imageView the pinch-to-zoom library's touch handling.
        imageView.setOnTouchListener(new ImageMatrixTouchHandler(activity));

        ImageView imagePrint = findViewById(R.id.imagePrint);
        imagePrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same address that initView read and loaded into the viewer.
                startPrintImage(url);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a print intent for the address, typed as an image. resolveActivity returns null when
     * no installed app handles the action, and in that case nothing is started, which avoids an
     * ActivityNotFoundException.
     */
    public void startPrintImage(String filePath) {
        // Create Printing Intent and pass in file path
        Intent printIntent = new Intent("org.androidprinting.intent.action.PRINT");
        printIntent.setDataAndType(Uri.parse(filePath), "image/*");
        if (printIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(printIntent);
        }
    }
}
