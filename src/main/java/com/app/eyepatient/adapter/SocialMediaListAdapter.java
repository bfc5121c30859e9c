/*
 * Lists a doctor's social networks as logo-only rows that open the link inside
 * WebviewSocialMediaActivity. Each bind sets the logo resource, a content description from the
 * title, and a click listener that captures that row's link. Inflation uses the given context,
 * while navigation uses the stored activity.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.WebviewSocialMediaActivity;
import com.app.eyepatient.responseModel.SocialMediaModel;

import java.util.List;

/**
 * A doctor's social links as network icons; a tap opens the link.
 */
public class SocialMediaListAdapter extends RecyclerView.Adapter<SocialMediaListAdapter.ViewHolder> {
    private final List<SocialMediaModel> links;
    private final LayoutInflater mInflater;
    Activity activity;

    public SocialMediaListAdapter(Context context, Activity activity, List<SocialMediaModel> links) {
        this.mInflater = LayoutInflater.from(context);
        this.activity = activity;
        this.links = links;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.row_social_media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SocialMediaModel link = links.get(position);
        holder.logoView.setImageResource(link.getLogo());
        // The row has no visible text, so the title becomes the content description that screen
        // readers announce.
        holder.logoView.setContentDescription(link.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both extras are strings: from is the fixed "0", and url is the stored link
                // passed as is.
                Intent webview = new Intent(activity, WebviewSocialMediaActivity.class);
                webview.putExtra("from", "0");
                webview.putExtra("url", link.getLink());
                activity.startActivity(webview);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;

        ViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.imageView);
        }
    }
}
