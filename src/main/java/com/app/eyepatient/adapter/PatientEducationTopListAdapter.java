/*
 * Lists patient education article types by name and turns a tap into navigation to
 * SurveysListActivity. Each bind sets a fresh click listener. It sends the type's id and name as
 * string extras, along with the fixed module id "80". The raw list is stored as a typed list, so
 * its elements must be SortListPatientEducationResponse. Otherwise binding fails with a
 * ClassCastException.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.SurveysListActivity;
import com.app.eyepatient.responseModel.SortListPatientEducationResponse;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Patient education article types; a tap opens the module 80 article list of that type.
 */
public class PatientEducationTopListAdapter extends RecyclerView.Adapter<PatientEducationTopListAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<SortListPatientEducationResponse> articleTypes;

    public PatientEducationTopListAdapter(Activity context, Activity activity, FirebaseAnalytics firebaseAnalytics,
                                          ArrayList list) {
        this.activity = activity;
        this.articleTypes = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the activity because that is the only context the adapter keeps.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_article_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SortListPatientEducationResponse type = articleTypes.get(position);
        holder.title.setText(type.getArticleType());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, SurveysListActivity.class);
            intent.putExtra("moduleID", "80");
            // Both ids travel as String extras, so they must be read with getStringExtra rather
            // than getIntExtra.
            intent.putExtra("articleTypeId", String.valueOf(type.getArticleTypeID()));
            intent.putExtra("title", type.getArticleType());
            activity.startActivity(intent);
            // Called after startActivity, so the slide animation covers the opening of the article
            // list.
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });
    }

    @Override
    public int getItemCount() {
        return articleTypes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
        }
    }
}
