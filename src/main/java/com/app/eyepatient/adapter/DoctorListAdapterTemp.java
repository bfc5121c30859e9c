/*
 * Adds nothing to DoctorSearchListAdapterTemp. Binding, paging and listeners all come from the
 * parent, so a change there applies to both lists.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.responseModel.DoctorListResponse;

import java.util.List;

/**
 * The paged doctor list of the All and Recent searches: the same rows and load-more contract as
 * DoctorSearchListAdapterTemp.
 */
public class DoctorListAdapterTemp extends DoctorSearchListAdapterTemp {

    public DoctorListAdapterTemp(Context context, Activity activity, RecyclerView recyclerView, List<DoctorListResponse> data) {
        super(context, activity, recyclerView, data);
    }
}
