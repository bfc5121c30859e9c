package com.app.eyepatient.activity;

/**
 * Opened by a home module tile (450) with its "moduleID", "articleTypeId" and "title".
 */
public class CatractDetailListActivity extends BaseActivity {
}
