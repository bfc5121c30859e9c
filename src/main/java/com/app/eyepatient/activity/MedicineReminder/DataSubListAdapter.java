/*
 * Lists the doses of one medicine inside a row of DataListNavAdapter, one line per dose showing
 * its pill count and time from the list it is given.
 */
package com.app.eyepatient.activity.MedicineReminder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;

import io.realm.RealmList;

public class DataSubListAdapter extends RecyclerView.Adapter<DataSubListAdapter.ViewHolder> {


    private LayoutInflater mInflater;
    /**
     * The medicine's own dose list, used without a copy, so this list stays in step with the
     * record.
     */
    private RealmList<DataMedModel> dataModels;
    Context context;
    Activity activity;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataMedModel dataModel = dataModels.get(position);

        // For example, a dose with 2 pills reads "Dose: 2".
        holder.titleText.setText("Dose: "+dataModel.getNumberOfPill());
        holder.timeText.setText("Time: "+dataModel.getTime());
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_sub_medicine, parent, false);
        return new ViewHolder(view);
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText,timeText;

        ViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.textViewTitle);
            timeText = itemView.findViewById(R.id.textViewTime);
        }
    }

    // data is passed into the constructor
    public DataSubListAdapter(Context context, Activity activity, RealmList<DataMedModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.dataModels = data;
        this.context = context;
        this.activity = activity;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Throws if the list passed in is null, so callers must pass a non-null list.
        return dataModels.size();
    }
}
