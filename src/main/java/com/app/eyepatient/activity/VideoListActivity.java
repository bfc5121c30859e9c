package com.app.eyepatient.activity;

/**
 * Opened with "moduleID" by the "epvideolist" link and the home grid.
 */
public class VideoListActivity extends BaseActivity {
}
