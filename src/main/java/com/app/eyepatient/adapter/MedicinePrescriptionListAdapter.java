/*
 * Turns each prescription response into a single text row built from its record line, reusing the
 * IOP log row layout. The adapter holds the caller's list directly. The caller adds or removes
 * prescriptions and then notifies the adapter. Rows have no tap handling.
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
import com.app.eyepatient.responseModel.GetPrescriptionListResponse;

import java.util.List;

/**
 * Rows of the user's Rx log, one line per prescription.
 */
public class MedicinePrescriptionListAdapter extends RecyclerView.Adapter<MedicinePrescriptionListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final List<GetPrescriptionListResponse> prescriptions;

    public MedicinePrescriptionListAdapter(Context context, Activity activity, List<GetPrescriptionListResponse> prescriptions) {
        this.mInflater = LayoutInflater.from(context);
        this.prescriptions = prescriptions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares row_iop_log with the IOP log, so a change to that layout's textTitle view affects
        // both lists.
        return new ViewHolder(mInflater.inflate(R.layout.row_iop_log, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The whole row text comes from getRecordLine; nothing is formatted or combined here.
        holder.title.setText(prescriptions.get(position).getRecordLine());
    }

    @Override
    public int getItemCount() {
        return prescriptions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
        }
    }
}
