/*
 * Shows doctor profile tool cards, each with a title and an icon loaded by Picasso. A card is
 * dimmed to half opacity and disabled when its model's display flag is false. Tapping a row starts
 * one of six doctor profile activities, chosen by the tool's numeric id, and passes the doctor ID.
 * The About screen also gets the name, about text and image. Any other id does nothing.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.DoctorProfile.AboutTheDoctorActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorFormsActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorGalleryActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorLocationActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorPtEduListActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorServicesListActivity;
import com.app.eyepatient.responseModel.DoctorProfileToolsModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DoctorProfileToolsAdapter extends RecyclerView.Adapter<DoctorProfileToolsAdapter.ViewHolder> {
    private List<DoctorProfileToolsModel> toolList;
    private ItemClickListener mClickListener;
    private LayoutInflater mInflater;
    Context context;
    Activity activity;
    /**
     * These values come from the constructor and are only forwarded as Intent extras when a tool
     * row is tapped.
     */
    private String doctorName, aboutUs, doctorId, doctorImage;

    // data is passed into the constructor
    public DoctorProfileToolsAdapter(Context context, Activity activity,  String doctorName, String doctorImage, String doctorId, String aboutUs, List<DoctorProfileToolsModel> toolList) {
        this.mInflater = LayoutInflater.from(context);
        this.toolList = toolList;
        this.context = context;
        this.activity = activity;
        this.doctorName = doctorName;
        this.doctorId = doctorId;
        this.aboutUs = aboutUs;
        this.doctorImage = doctorImage;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_doctor_tools, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.nameView.setText(toolList.get(position).getTitle());
        // Both branches set enabled state and alpha because holders are recycled; a reused card
        // would otherwise keep the previous row's look.
        if (toolList.get(position).isDisplay()) {
            holder.cardView.setEnabled(true);
            holder.cardView.setAlpha(1f);
        } else {
            holder.cardView.setEnabled(false);
            holder.cardView.setAlpha(0.5f);
        }

        // The placeholder is shown while the icon loads and stays if loading fails.
        Picasso.with(context).load(toolList.get(position).getIcon()).
                placeholder(R.drawable.placeholder_image).
                error(R.drawable.placeholder_image).
                into(holder.iconView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tool id picks the screen: 1 About, 2 locations, 3 gallery, 4 forms, 5
                // DoctorPtEduListActivity and 6 services. Each gets the doctor ID under
                // "doctorId".
                if(toolList.get(position).getId() == 1){
                    Intent intent = new Intent(activity, AboutTheDoctorActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    intent.putExtra("doctorName", doctorName);
                    intent.putExtra("about", aboutUs);
                    intent.putExtra("doctorImage", doctorImage);
                    activity.startActivity(intent);
                }else if(toolList.get(position).getId() == 2){
                    Intent intent = new Intent(activity, DoctorLocationActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    activity.startActivity(intent);
                }
                else if(toolList.get(position).getId() == 3){
                    Intent intent = new Intent(activity, DoctorGalleryActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    activity.startActivity(intent);
                }
                else if(toolList.get(position).getId() == 4){
                    Intent intent = new Intent(activity, DoctorFormsActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    activity.startActivity(intent);
                }
                else if(toolList.get(position).getId() == 5){
                    Intent intent = new Intent(activity, DoctorPtEduListActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    activity.startActivity(intent);
                }
                else if(toolList.get(position).getId() == 6){
                    Intent intent = new Intent(activity, DoctorServicesListActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    activity.startActivity(intent);
                }
                else {
                    // Any other id returns early, so no activity starts and no transition is
                    // applied.
                    return;
                }
                // The slide transition is applied right after startActivity for ids 1 to 6, so it
                // animates the screen just started.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return toolList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        ImageView iconView;
        CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.textViewName);
            iconView = itemView.findViewById(R.id.imageView);
            cardView = itemView.findViewById(R.id.cardView);
        }

        @Override
        public void onClick(View view) {
            // Forwards the tap to mClickListener with the holder's current adapter position, and
            // only when a listener is set.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        /**
         * Callback that receives the tapped view and its adapter position.
         */
        void onItemClick(View view, int position);
    }

}
