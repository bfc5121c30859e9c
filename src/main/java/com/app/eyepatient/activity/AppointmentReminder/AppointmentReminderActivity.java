package com.app.eyepatient.activity.AppointmentReminder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;

/**
 * Appointment reminder. Its own screen is not in the first commit; this form only picks the
 * doctor (SelectDoctorActivity) and shows the one chosen.
 */
public class AppointmentReminderActivity extends BaseActivity {

    private static final int SELECT_DOCTOR = 600;
    private TextView textViewDoctorName;
    private String doctorName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_reminder);
        textViewDoctorName = findViewById(R.id.textViewDoctorName);
        textViewDoctorName.setOnClickListener(v -> {
            Intent intent = new Intent(activity, SelectDoctorActivity.class);
            intent.putExtra("DoctorName", doctorName);
            startActivityForResult(intent, SELECT_DOCTOR);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_DOCTOR && resultCode == RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("DoctorName"))) {
            doctorName = data.getStringExtra("DoctorName");
            textViewDoctorName.setText(doctorName);
        }
    }
}
