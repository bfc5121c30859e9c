package com.app.eyepatient.activity;

/**
 * Opened for a video article with "moduleID" and "from": the article page, which shows its video.
 */
public class VideoDetailActivity extends ArticleDetailActivity {
}
