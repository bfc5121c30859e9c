package com.app.eyepatient.activity.DoctorProfile;

import com.app.eyepatient.activity.BaseActivity;

/**
 * Only started so far; its screen is not written yet.
 */
public class DoctorGalleryActivity extends BaseActivity {
}
