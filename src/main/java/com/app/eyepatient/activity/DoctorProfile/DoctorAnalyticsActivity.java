package com.app.eyepatient.activity.DoctorProfile;

import com.app.eyepatient.activity.BaseActivity;

/**
 * A doctor dashboard tile's screen; the first commit has none, so it is empty.
 */
public class DoctorAnalyticsActivity extends BaseActivity {
}
