package com.app.eyepatient.activity;

/**
 * Opened by the search item of the Home and More tabs' options menu.
 */
public class SearchActivity extends BaseActivity {
}
