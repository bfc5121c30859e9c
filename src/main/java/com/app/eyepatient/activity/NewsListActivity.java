package com.app.eyepatient.activity;

/**
 * Opened by the "epnewslist" link and the home grid, with no extras.
 */
public class NewsListActivity extends BaseActivity {
}
