/*
 * Lists 3D library objects by title. A tap opens WebView3DActivity with the object's URL under
 * link and its title under title. Each bind installs a new listener that captures that row's
 * object, so a recycled row always opens what it shows. Inflation and navigation both use the
 * stored activity. Rows share the row_article_item layout with the article lists.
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
import com.app.eyepatient.activity.WebView3DActivity;
import com.app.eyepatient.responseModel.ThreeDListResponse;

import java.util.ArrayList;

/**
 * 3D library rows; a tap shows the object's page in WebView3DActivity.
 */
public class ThreeDLibraryListAdapter extends RecyclerView.Adapter<ThreeDLibraryListAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<ThreeDListResponse.DataBean> objects;

    public ThreeDLibraryListAdapter(Activity context, Activity activity, ArrayList<ThreeDListResponse.DataBean> list) {
        this.activity = activity;
        this.objects = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_article_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ThreeDListResponse.DataBean object = objects.get(position);
        // The same title fills the row and the opened screen's title extra, so the two always
        // match.
        holder.title.setText(object.getObjectTitle());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, WebView3DActivity.class);
            intent.putExtra("link", object.getObjectURL());
            intent.putExtra("title", object.getObjectTitle());
            activity.startActivity(intent);
            // Called after startActivity, so the slide animation covers entering the 3D view.
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
        }
    }
}
