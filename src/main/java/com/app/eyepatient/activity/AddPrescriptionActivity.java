package com.app.eyepatient.activity;

public class AddPrescriptionActivity extends BaseActivity {
}
