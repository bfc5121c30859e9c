package com.app.eyepatient.activity;

/**
 * Opened at launch by the handbook app with "firstname", "lastname", "email", "EHBgID" and "isLogin".
 */
public class EHBAppGetDataActivity extends BaseActivity {
}
