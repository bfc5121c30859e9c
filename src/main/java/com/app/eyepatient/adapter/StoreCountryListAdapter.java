/*
 * Lists store countries as a picker screen's rows. Tapping a row sends the chosen country's ID and
 * name back to the screen that opened the host activity, then closes it.
 */
package com.app.eyepatient.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.StoreCountryResponse;

import java.util.List;

public class StoreCountryListAdapter extends RecyclerView.Adapter<StoreCountryListAdapter.ViewHolder> {

    /**
     * Held by reference and only read; row count and contents follow this list.
     */
    private List<StoreCountryResponse.DataBean> countries;
    private LayoutInflater mInflater;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public StoreCountryListAdapter(Context context, Activity activity, List<StoreCountryResponse.DataBean> countries) {
        this.mInflater = LayoutInflater.from(context);
        this.countries = countries;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_store_country_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.titleText.setText(countries.get(position).getCountryName());

        // The tapped row's position is captured at bind time and used to read the chosen country.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The ID goes back as a String under "countryId" and the name under "countryName";
                // the receiving screen must read these same keys.
                intent.putExtra("countryId", countries.get(position).getCountryID().toString());
                intent.putExtra("countryName", countries.get(position).getCountryName());
                // The result is set before finish() so it reaches the screen that opened this
                // activity.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                // Called after finish() so the slide animation plays as this screen closes.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return countries.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textTitle);
        }
    }

}
