/*
 * Shows no view of its own. Its only job is to start DoctorViewActivity for the current user as
 * soon as the fragment is created.
 */
package com.app.eyepatient.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.DoctorProfile.DoctorViewActivity;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

/**
 * Drawer page of HomeActivity shown to doctors (RoleID 5): opens the dashboard of the logged-in
 * doctor, whose user id is the doctor id.
 */
public class DoctorViewFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launches only on a fresh creation; after recreation, such as a rotation, the saved state
        // is non-null, so the dashboard does not open a second time.
        if (savedInstanceState == null) {
            Intent intent = new Intent(requireActivity(), DoctorViewActivity.class);
            // Without a stored user id, "0" is sent as the doctor id.
            intent.putExtra("doctorId", Pref.getValue(requireActivity(), PrefKey.CURRENTUSERID, "0"));
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }
}
