/*
 * RecyclerView adapter that inflates row_doctor_service_item for each service and binds the bean's
 * name and description at that position. The count follows the size of the list it holds.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.DoctorServiceListResponse;

import java.util.List;

/**
 * A doctor's practice services: name and description per row.
 */
public class DoctorServicesListAdapter extends RecyclerView.Adapter<DoctorServicesListAdapter.ViewHolder> {
    /**
     * Kept by reference, so the caller must notify after changing it.
     */
    private final List<DoctorServiceListResponse.DataBean> services;
    private final LayoutInflater mInflater;

    /**
     * Only the inflater and the list are kept from the arguments.
     */
    public DoctorServicesListAdapter(Context context, Activity activity, List<DoctorServiceListResponse.DataBean> services) {
        this.mInflater = LayoutInflater.from(context);
        this.services = services;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row while still using the parent's layout
        // params.
        return new ViewHolder(mInflater.inflate(R.layout.row_doctor_service_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleView.setText(services.get(position).getServiceName());
        // Both texts come from the same bean, so a null field shows as an empty text.
        holder.descView.setText(services.get(position).getServiceDesc());
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * Looks up both text views once per holder, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, descView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            descView = itemView.findViewById(R.id.textDesc);
        }
    }
}
