/*
 * Shows the cart's line items read-only for checkout: name, optional description and options, the
 * line total, and a circular image. It has no quantity controls and makes no network calls; rows
 * are built from the list passed to the constructor.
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
import com.app.eyepatient.responseModel.StoreCartResponse;
import com.app.eyepatient.utils.CircleTransform;
import com.app.eyepatient.utils.ProgressUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreCartCheckoutAdapter extends RecyclerView.Adapter<StoreCartCheckoutAdapter.ViewHolder> {

    /**
     * Held by reference and only read here; it is the same item type the editable cart adapter
     * uses.
     */
    private final List<StoreCartResponse.DataBean.CartItemsBean> cartItems;

    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    Context context;
    Activity activity;

    public ProgressUtils progressUtils;

    // data is passed into the constructor
    public StoreCartCheckoutAdapter(Context context, Activity activity, List<StoreCartResponse.DataBean.CartItemsBean> cartItems) {
        this.mInflater = LayoutInflater.from(context);
        this.cartItems = cartItems;
        this.context = context;
        this.activity = activity;
        progressUtils = new ProgressUtils(activity);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_stores_cart_checkout_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.titleText.setText(cartItems.get(position).getStoreItemName());

        // Expects a non-null description and options text; an empty value hides that field with
        // GONE so it takes no space.
        if (cartItems.get(position).getStoreItemDescription().isEmpty()) {
            holder.subTitleText.setVisibility(View.GONE);
        } else {
            holder.subTitleText.setVisibility(View.VISIBLE);
            holder.subTitleText.setText(cartItems.get(position).getStoreItemDescription());
        }

        if (cartItems.get(position).getOptionsNames().isEmpty()) {
            holder.optionsText.setVisibility(View.GONE);
        } else {
            holder.optionsText.setVisibility(View.VISIBLE);
            holder.optionsText.setText(cartItems.get(position).getOptionsNames());
        }

        // Shows getTotalItemPrice rather than the per-unit MRP the editable cart row shows, so
        // each row gives that line's total.
        holder.priceText.setText("$" + cartItems.get(position).getTotalItemPrice());

        // An empty image URL skips loading; otherwise the image is cropped to a circle with the
        // default drawable as placeholder and error image.
        if (!TextUtils.isEmpty(cartItems.get(position).getStoreItemImage())) {
            Picasso.with(context).load(cartItems.get(position).getStoreItemImage())
                    .placeholder(R.drawable.ic_default_person).
                            transform(new CircleTransform()).error(R.drawable.ic_default_person)
                    .into(holder.image);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return cartItems.size();
    }


    /**
     * Caches the four text and image views of a checkout row so each bind skips view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText, subTitleText, optionsText, priceText;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textViewTitle);
            subTitleText = itemView.findViewById(R.id.textViewSubTitle);
            optionsText = itemView.findViewById(R.id.textViewOptions);
            priceText = itemView.findViewById(R.id.textViewPrice);
            image = itemView.findViewById(R.id.Image);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
