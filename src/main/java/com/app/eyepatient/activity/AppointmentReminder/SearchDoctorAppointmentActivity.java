package com.app.eyepatient.activity.AppointmentReminder;

import com.app.eyepatient.activity.BaseActivity;

/**
 * Only started (for result 700) so far; its screen is not written yet.
 */
public class SearchDoctorAppointmentActivity extends BaseActivity {
}
