package com.app.eyepatient.activity;

/**
 * Opened by an article's More button with its "moduleID".
 */
public class MoreActivity extends BaseActivity {
}
