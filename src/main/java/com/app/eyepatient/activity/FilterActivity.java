package com.app.eyepatient.activity;

/**
 * Opened by a home module tile (110) with its "moduleID", "articleTypeId" and "title".
 */
public class FilterActivity extends BaseActivity {
}
