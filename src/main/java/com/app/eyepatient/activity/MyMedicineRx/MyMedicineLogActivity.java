/*
 * Hosts MyMedicineLogFragment in the layout's frame container and does nothing else.
 */
package com.app.eyepatient.activity.MyMedicineRx;

import android.os.Bundle;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.fragment.MyMedicineLogFragment;

/**
 * Shows the "My Medicine Log" page (home module 630, deep link epmymedicinelist).
 */
public class MyMedicineLogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medicine_log);
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // replacing it again would build a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, new MyMedicineLogFragment()).commit();
        }
    }
}
