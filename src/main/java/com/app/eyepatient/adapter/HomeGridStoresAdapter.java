/*
 * Lists store items from the home grid response as tiles, each with a name and an icon loaded by
 * Picasso. The tap handler is set on every bind. It starts StoreItemDetailActivity with the item's
 * ArticleID as the StoreItemID extra, then plays the slide animation. Only the activity and the
 * item list are kept, and the activity serves as both the inflation context and the launcher.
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
import com.app.eyepatient.activity.store.StoreItemDetailActivity;
import com.app.eyepatient.responseModel.HomeGridAPIResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Store section of the home page (SectionView 2): one tile per store item, whose ArticleID is the
 * StoreItemID; a tap opens the item.
 */
public class HomeGridStoresAdapter extends RecyclerView.Adapter<HomeGridStoresAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<HomeGridAPIResponse.GridMenuListBean> items;

    public HomeGridStoresAdapter(Context context, Activity activity, int primaryDoctorId, ArrayList<HomeGridAPIResponse.GridMenuListBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_home_stores, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeGridAPIResponse.GridMenuListBean item = items.get(position);
        holder.title.setText(item.getModuleName());
        String url = item.getIconImageURl();
        // Picasso's load(String) rejects an empty path, so a null or empty icon URL is replaced
        // with "http". That request cannot load, so the error drawable is shown instead of any
        // image left from a recycled tile.
        Picasso.with(activity).load(TextUtils.isEmpty(url) ? "http" : url).error(R.drawable.ic_default_image_grid).into(holder.image);
        // The listener is replaced on every bind and captures this row's item, so a recycled tile
        // always opens the item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, StoreItemDetailActivity.class);
            // The value is put as an int, so StoreItemID is stored as an int extra and must be
            // read as one.
            intent.putExtra("StoreItemID", (int) item.getArticleID());
            activity.startActivity(intent);
            // Called right after startActivity, so the slide animation applies to this transition.
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
            image = itemView.findViewById(R.id.Image);
        }
    }
}
