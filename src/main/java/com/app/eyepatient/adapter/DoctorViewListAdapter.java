/*
 * Shows the doctor dashboard's tiles and routes taps. onBindViewHolder sets each tile's title and
 * attaches a listener that calls open with the tile's id. open maps that id to a screen, always
 * adds the "doctorId" extra, and starts the screen with a slide animation. The tile list is held
 * by reference, so the count and the binding follow its current contents.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.DoctorProfile.AddBlogActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorAnalyticsActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorDetailTemp;
import com.app.eyepatient.activity.DoctorProfile.DoctorEditProfileActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorLocationActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorMessageActivity;
import com.app.eyepatient.responseModel.DoctorViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * The doctor dashboard's tiles; a tap opens the screen of the tile's id (1 preview profile,
 * 2 edit profile, 3 practice locations, 4 add a blog, 5 messages, 6 analytics).
 */
public class DoctorViewListAdapter extends RecyclerView.Adapter<DoctorViewListAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to start the chosen screens.
     */
    private final Activity activity;
    /**
     * Sent as "doctorId" to every screen a tile opens.
     */
    private final String doctorId;
    private final ArrayList<DoctorViewModel> tiles;

    /**
     * Only the activity, the id and the tile list are kept from the arguments.
     */
    public DoctorViewListAdapter(Context context, Activity activity, String doctorId, FirebaseAnalytics firebaseAnalytics,
                                 ArrayList<DoctorViewModel> tiles) {
        this.activity = activity;
        this.doctorId = doctorId;
        this.tiles = tiles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_doctor_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DoctorViewModel tile = tiles.get(position);
        holder.title.setText(tile.getTitle());
        // The listener captures this bind's tile, so a recycled row opens the screen of the tile
        // it currently shows.
        holder.itemView.setOnClickListener(v -> open(tile.getId()));
    }

    private void open(int id) {
        Intent intent;
        // Any id other than 1 to 5, for example 0 or 7, falls through to the default and opens
        // DoctorAnalyticsActivity.
        switch (id) {
            case 1:
                intent = new Intent(activity, DoctorDetailTemp.class);
                // Only the profile preview gets "from", as the int 0.
                intent.putExtra("from", 0);
                break;
            case 2:
                intent = new Intent(activity, DoctorEditProfileActivity.class);
                break;
            case 3:
                intent = new Intent(activity, DoctorLocationActivity.class);
                break;
            case 4:
                intent = new Intent(activity, AddBlogActivity.class);
                break;
            case 5:
                intent = new Intent(activity, DoctorMessageActivity.class);
                break;
            default:
                intent = new Intent(activity, DoctorAnalyticsActivity.class);
                break;
        }
        // Added after the switch, so every branch carries the doctor id.
        intent.putExtra("doctorId", doctorId);
        activity.startActivity(intent);
        // Runs right after startActivity, so the slide applies to this transition.
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }

    /**
     * Looks up the title view once per holder, not on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textViewName);
        }
    }
}
