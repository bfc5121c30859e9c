/*
 * Reuses WebviewActivity by copying "youtube_url" into "url" before super.onCreate, because the
 * parent loads "url" there.
 */
package com.app.eyepatient.activity;

import android.os.Bundle;

/**
 * Plays the video of the "youtube_url" extra by showing its page.
 */
public class YouTubeActivityTemp extends WebviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", getIntent().getStringExtra("youtube_url"));
        super.onCreate(savedInstanceState);
    }
}
