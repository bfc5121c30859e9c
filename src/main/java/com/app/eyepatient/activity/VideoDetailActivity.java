package com.app.eyepatient.activity;

/**
 * Opened for a video article with "moduleID" and "from".
 */
public class VideoDetailActivity extends BaseActivity {
}
