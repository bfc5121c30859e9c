package com.app.eyepatient.activity.AppointmentReminder;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.DoctorProfile.SearchDoctorActivity;
import com.app.eyepatient.responseModel.DoctorListResponse;

import java.util.List;

/**
 * Doctor search by name for the appointment reminder's picker (request 700): the same search as
 * SearchDoctorActivity, but picking a row returns the doctor ("DoctorName", "DoctorId") to the
 * picker and closes this screen.
 */
public class SearchDoctorAppointmentActivity extends SearchDoctorActivity {

    @Override
    protected RecyclerView.Adapter listAdapter(List<DoctorListResponse> doctors) {
        NestedScrollView nestedScrollSearch = findViewById(R.id.nestedScrollSearch);
        return new DoctorSelectListAdapterAppointment(activity, activity, nestedScrollSearch, rvList, doctors);
    }
}
