/*
 * Acts as a picker that lists state names and, on a tap, hands the chosen state back to the screen
 * that started this one. The click listener puts the state's id, as a String, and its region name
 * into a result Intent. It then sets RESULT_OK on the hosting activity and finishes it. The host
 * must have been started for a result, or the choice goes nowhere.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.StoreStateResponse;

import java.util.List;

/**
 * State picker list. A tap returns stateId and stateName to the calling activity and closes it.
 */
public class StoreStateListAdapter extends RecyclerView.Adapter<StoreStateListAdapter.ViewHolder> {

    private final List<StoreStateResponse.DataBean> states;
    private final LayoutInflater mInflater;
    Context context;
    Activity activity;

    public StoreStateListAdapter(Context context, Activity activity, List<StoreStateResponse.DataBean> states) {
        this.mInflater = LayoutInflater.from(context);
        this.states = states;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the country row layout, of which only the textTitle view is used.
        return new ViewHolder(mInflater.inflate(R.layout.row_store_country_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.titleText.setText(states.get(position).getRegionName());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            // getStateID() is an object converted with toString(), so the id travels as a String
            // extra; a null id would throw here.
            intent.putExtra("stateId", states.get(position).getStateID().toString());
            intent.putExtra("stateName", states.get(position).getRegionName());
            // setResult must come before finish; calling it afterwards would leave the caller with
            // RESULT_CANCELED.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            // Applied after finish, so the slide animation covers the closing of this screen.
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textTitle);
        }
    }
}
