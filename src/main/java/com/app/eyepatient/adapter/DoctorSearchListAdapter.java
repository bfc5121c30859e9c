/*
 * Binds doctor search results into RecyclerView rows showing the name, a description, an optional
 * distance in miles, a verified badge and a photo. onBindViewHolder reads each row from the
 * caller's list at the bound position, and tapping a row opens DoctorDetailTemp for that doctor's
 * ID. ViewHolder finds the five row views once so that each bind reuses them.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.DoctorProfile.DoctorDetailTemp;
import com.app.eyepatient.responseModel.DoctorListResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DoctorSearchListAdapter extends RecyclerView.Adapter<DoctorSearchListAdapter.ViewHolder> {

    private List<DoctorListResponse> doctors;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * context loads images and starts the detail screen; activity is needed only for
     * overridePendingTransition.
     */
    Context context;
    Activity activity;

    // data is passed into the constructor
    public DoctorSearchListAdapter(Context context, Activity activity, List<DoctorListResponse> data) {
        this.mInflater = LayoutInflater.from(context);
        this.doctors = data;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_doctor_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.titleView.setText(doctors.get(position).getDisplayName());
        holder.descView.setText(doctors.get(position).getDisplayDesc());

        // The distance is shown only when it is non-empty, for example "2.5" becomes "2.5 miles".
        // Otherwise the view is hidden, so a recycled row does not keep an earlier doctor's
        // distance.
        if (!TextUtils.isEmpty(doctors.get(position).getDistance())) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(doctors.get(position).getDistance() + " miles");
        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        // The badge is set either way because row views are reused between doctors.
        if (doctors.get(position).isVerified()) {
            holder.verifyView.setVisibility(View.VISIBLE);
        } else {
            holder.verifyView.setVisibility(View.GONE);
        }

        // Unlike the education list, this load uses Picasso's normal caching, with the default
        // person image as both placeholder and error image.
        if (!TextUtils.isEmpty(doctors.get(position).getDoctorImageURL())) {
            Picasso.with(context)
                    .load(doctors.get(position).getDoctorImageURL())
                    .placeholder(R.drawable.ic_default_person)
                    .error(R.drawable.ic_default_person)
                    .into(holder.imageView);
        } else {
            // An empty URL still starts a Picasso request into the view, which replaces any
            // earlier request on the recycled ImageView. Its placeholder and error image are both
            // the default person image.
            Picasso.with(context)
                    .load("http")
                    .placeholder(R.drawable.ic_default_person)
                    .error(R.drawable.ic_default_person)
                    .into(holder.imageView);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DoctorDetailTemp.class);
                // The doctor ID is passed as a String, while "from" is passed as the int 0.
                intent.putExtra("doctorId", String.valueOf(doctors.get(position).getDoctorID()));
                intent.putExtra("from", 0);
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count is the size of the backing list, so the list must not be null.
        return doctors.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView descView;
        TextView statusView;
        ImageView imageView;
        ImageView verifyView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            descView = itemView.findViewById(R.id.textDesc);
            statusView = itemView.findViewById(R.id.textStatus);
            imageView = itemView.findViewById(R.id.Image);
            verifyView = itemView.findViewById(R.id.imageViewVerify);
        }

        @Override
        public void onClick(View view) {
            // Forwards the tap and the adapter position, but only when a listener has been set.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
