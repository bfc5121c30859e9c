/*
 * Renders store categories as chips, each with a name, an optional image and a selected state read
 * from the category. The adapter never changes the selection itself. A tap passes the current
 * adapter position to the listener. The listener is meant to update isSelected on the categories
 * and notify the adapter so the highlight moves. Without a listener, a tap has no effect.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.StoreCategoryResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The store's category chips: name and image, the selected one highlighted. A tap goes to the
 * listener, which changes the selection.
 */
public class StoreFilterAdapter extends RecyclerView.Adapter<StoreFilterAdapter.ViewHolder> {

    private final List<StoreCategoryResponse.DataBean> categories;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    Context context;
    Activity activity;

    public StoreFilterAdapter(Context context, Activity activity, List<StoreCategoryResponse.DataBean> categories) {
        this.mInflater = LayoutInflater.from(context);
        this.categories = categories;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.row_store_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        StoreCategoryResponse.DataBean category = categories.get(position);
        holder.textView.setText(category.getItemCategory());
        // Selection comes only from the model flag. A row therefore looks selected exactly when
        // its category says so, whatever it showed before.
        holder.itemView.setSelected(category.isSelected());
        // TextUtils.isEmpty treats null like an empty string, so a category with no image URL
        // hides the image view.
        if (!TextUtils.isEmpty(category.getItemCategoryImage())) {
            // Reset to VISIBLE because a recycled row may have been hidden by a category without
            // an image.
            holder.imageView.setVisibility(View.VISIBLE);
            // The default image shows while loading and again if the download fails.
            Picasso.with(context).load(category.getItemCategoryImage()).placeholder(R.drawable.ic_default_image).error(R.drawable.ic_default_image).into(holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's live position, not the bound one, so it stays right after
                // inserts or moves. For a row being removed it can be RecyclerView.NO_POSITION
                // (-1).
                if (mClickListener != null) mClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int pos, View v);
    }
}
