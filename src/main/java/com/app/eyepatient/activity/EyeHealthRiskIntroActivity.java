package com.app.eyepatient.activity;

/** The eye health risk questionnaire; nothing of it is known beyond its name. */
public class EyeHealthRiskIntroActivity extends BaseActivity {
}
