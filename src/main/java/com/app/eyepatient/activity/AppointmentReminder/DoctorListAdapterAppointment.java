package com.app.eyepatient.activity.AppointmentReminder;

import android.app.Activity;
import android.content.Context;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The All and Recent lists of the appointment doctor picker: the same rows, paging and pick as
 * DoctorSelectListAdapterAppointment.
 */
public class DoctorListAdapterAppointment extends DoctorSelectListAdapterAppointment {

    public DoctorListAdapterAppointment(Context context, Activity activity, NestedScrollView scrollView,
                                        RecyclerView recyclerView, List doctors) {
        super(context, activity, scrollView, recyclerView, doctors);
    }
}
