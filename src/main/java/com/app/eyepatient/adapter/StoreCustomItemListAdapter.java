/*
 * Shows an item's sizes as option rows and tracks one selected row by its index in mSelectedItem.
 * The constructor preselects the first size marked default, and each bind highlights the row whose
 * index matches. A tap moves the index, rebinds every row so the highlight moves, then tells the
 * required listener which size was picked.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.StoreItemDetailResponse;

import java.util.List;

/**
 * Size picker of the item detail. The default size is highlighted until the user taps another.
 */
public class StoreCustomItemListAdapter extends RecyclerView.Adapter<StoreCustomItemListAdapter.ViewHolder> {

    private final List<StoreItemDetailResponse.DataBean.ItemSizeListBean> sizes;
    private final LayoutInflater mInflater;
    private final ItemClickListener mClickListener;
    Context context;
    Activity activity;
    /**
     * Public so the screen can read the choice. It stays -1 only when no size is marked default
     * and the user has not tapped yet.
     */
    public int mSelectedItem = -1;

    public StoreCustomItemListAdapter(Context context, Activity activity, List<StoreItemDetailResponse.DataBean.ItemSizeListBean> sizes, ItemClickListener mClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.sizes = sizes;
        this.context = context;
        this.activity = activity;
        this.mClickListener = mClickListener;
        // The mSelectedItem == -1 check stops the loop at the first default. For defaults [false,
        // true, true], the loop sets 1 and ends, so index 2 is never chosen.
        for (int i = 0; i < sizes.size() && mSelectedItem == -1; i++) {
            if (sizes.get(i).getIsDefault()) mSelectedItem = i;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.row_store_custom_color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.titleText.setText(sizes.get(position).getOptionName());
        holder.itemView.setSelected(position == mSelectedItem);
        // position is the index captured at bind time, so it stays right only while the list does
        // not change between bind and tap.
        holder.itemView.setOnClickListener(v -> {
            mSelectedItem = position;
            // Rebinding all rows clears the old highlight as well as drawing the new one.
            // Notifying only the tapped row would leave two rows selected.
            notifyItemRangeChanged(0, sizes.size());
            // mClickListener is called without a null check, so the constructor must receive a
            // non-null listener.
            mClickListener.onItemClick(v, position);
        });
    }

    @Override
    public int getItemCount() {
        return sizes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textView);
            // The row layout carries an image view that this size list does not use, so it is
            // hidden once per holder.
            itemView.findViewById(R.id.imageView).setVisibility(View.GONE);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
