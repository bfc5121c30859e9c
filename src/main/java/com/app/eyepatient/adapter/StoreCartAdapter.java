/*
 * Renders each cart line item as a RecyclerView row and lets the user change its quantity in
 * place. onBindViewHolder picks which controls show from the item's quantity and its promotion and
 * stock flags, then wires the add, plus, minus and remove controls to addToCartData. That method
 * posts the change to the server with the session ID from Pref and a quantity of 1. On a good
 * response it updates the tapped row's controls, stores the new cart count in Pref and in the
 * static home badge, and may call getData() on the host activity. The Activity passed in must
 * therefore be a StoreCartActivity.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.store.StoreCartActivity;
import com.app.eyepatient.activity.store.StoreItemDetailActivity;
import com.app.eyepatient.fragment.HomeFragment;
import com.app.eyepatient.responseModel.StoreCartResponse;
import com.app.eyepatient.responseModel.UpdateStoreCartResponse;
import com.app.eyepatient.utils.CircleTransform;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.app.eyepatient.utils.ProgressUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreCartAdapter extends RecyclerView.Adapter<StoreCartAdapter.ViewHolder> {

    /**
     * Held by reference and only read here, so rows show whatever the caller puts in the list once
     * the adapter is notified.
     */
    private final List<StoreCartResponse.DataBean.CartItemsBean> cartItems;

    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    Context context;
    Activity activity;

    /**
     * Built once in the constructor and shared by every request: shown when a request starts and
     * dismissed in both the response and failure callbacks.
     */
    public ProgressUtils progressUtils;

    // data is passed into the constructor
    public StoreCartAdapter(Context context, Activity activity, List<StoreCartResponse.DataBean.CartItemsBean> cartItems) {
        this.mInflater = LayoutInflater.from(context);
        this.cartItems = cartItems;
        this.context = context;
        this.activity = activity;
        progressUtils = new ProgressUtils(activity);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_stores_cart_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.titleText.setText(cartItems.get(position).getStoreItemName());

        // Expects a non-null description; an empty one uses GONE so the subtitle takes no space in
        // the row.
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

        holder.priceText.setText("$" + cartItems.get(position).getMRP());

        // Quantity 0 shows the add control. A nonzero quantity shows the stepper with the count
        // (qty 3 in stock shows "3") unless the item is out of stock, in which case both controls
        // are hidden.
        if (cartItems.get(position).getQty() == 0) {
            holder.addLayout.setVisibility(View.VISIBLE);
            holder.quantityLayout.setVisibility(View.GONE);
        } else {
            if (!cartItems.get(position).getOutOfStock()) {
                holder.addLayout.setVisibility(View.GONE);
                holder.quantityLayout.setVisibility(View.VISIBLE);
                holder.quantityText.setText(String.valueOf(cartItems.get(position).getQty()));
            } else {
                holder.addLayout.setVisibility(View.GONE);
                holder.quantityLayout.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on every bind, so a recycled holder never keeps the item ID of
        // the row it showed before.
        holder.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add and plus both send action code 10 with quantity 1; the displayed count comes
                // from the server response, not from local arithmetic.
                addToCartData(10, 1, cartItems.get(position).getStoreItemID(), holder.addLayout, holder.quantityLayout, holder.quantityText);
            }
        });

        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus sends action code 5 with quantity 1.
                addToCartData(5, 1, cartItems.get(position).getStoreItemID(), holder.addLayout, holder.quantityLayout, holder.quantityText);
            }
        });

        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCartData(10, 1, cartItems.get(position).getStoreItemID(), holder.addLayout, holder.quantityLayout, holder.quantityText);
            }
        });

        holder.removeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove sends action code 20. If the response reports quantity 0, the row goes
                // back to the add control before the activity reloads.
                addToCartData(20, 1, cartItems.get(position).getStoreItemID(), holder.addLayout, holder.quantityLayout, holder.quantityText);
            }
        });

        if (cartItems.get(position).getPromotional()) {
            holder.sponsoredText.setVisibility(View.VISIBLE);
            holder.sponsoredText.setText(cartItems.get(position).getPromotionalText());
        } else {
            holder.sponsoredText.setVisibility(View.GONE);
        }

        // The branches below are tested in order, so an item that is best seller, coming soon and
        // out of stock takes the first branch: coming soon shows and the out-of-stock text is
        // hidden. Every flagged case except best seller alone disables the quantity controls.
        if (cartItems.get(position).getBestSeller() || cartItems.get(position).getComingSoon() || cartItems.get(position).getOutOfStock()) {
            holder.bestSellerLayout.setVisibility(View.VISIBLE);

            if (cartItems.get(position).getBestSeller() && cartItems.get(position).getComingSoon()) {
                holder.bestSellerText.setVisibility(View.VISIBLE);
                holder.outOfStockLayout.setVisibility(View.VISIBLE);
                holder.comingSoonText.setVisibility(View.VISIBLE);
                holder.outOfStockText.setVisibility(View.GONE);
                // Disabling only dims the controls and blocks taps; their visibility stays as set
                // by the quantity check above.
                viewEnableDisable(false, holder.addLayout, holder.quantityLayout, holder.addText, holder.minusButton, holder.plusButton);
            } else if (cartItems.get(position).getBestSeller() && cartItems.get(position).getOutOfStock()) {
                holder.bestSellerText.setVisibility(View.VISIBLE);
                holder.outOfStockLayout.setVisibility(View.VISIBLE);
                holder.comingSoonText.setVisibility(View.GONE);
                holder.outOfStockText.setVisibility(View.VISIBLE);
                viewEnableDisable(false, holder.addLayout, holder.quantityLayout, holder.addText, holder.minusButton, holder.plusButton);
            } else if (cartItems.get(position).getBestSeller()) {
                holder.bestSellerText.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the stock strip's space, so the row layout
                // matches rows that do show it.
                holder.outOfStockLayout.setVisibility(View.INVISIBLE);
                viewEnableDisable(true, holder.addLayout, holder.quantityLayout, holder.addText, holder.minusButton, holder.plusButton);
            } else if (cartItems.get(position).getComingSoon()) {
                holder.bestSellerText.setVisibility(View.GONE);
                holder.outOfStockLayout.setVisibility(View.VISIBLE);
                holder.comingSoonText.setVisibility(View.VISIBLE);
                holder.outOfStockText.setVisibility(View.INVISIBLE);
                holder.noneText.setVisibility(View.GONE);
                viewEnableDisable(false, holder.addLayout, holder.quantityLayout, holder.addText, holder.minusButton, holder.plusButton);
            } else if (cartItems.get(position).getOutOfStock()) {
                holder.bestSellerText.setVisibility(View.GONE);
                holder.outOfStockLayout.setVisibility(View.VISIBLE);
                holder.comingSoonText.setVisibility(View.GONE);
                holder.outOfStockText.setVisibility(View.VISIBLE);
                holder.noneText.setVisibility(View.INVISIBLE);
                viewEnableDisable(false, holder.addLayout, holder.quantityLayout, holder.addText, holder.minusButton, holder.plusButton);
            }

        } else {
            // Unflagged rows are re-enabled explicitly because a recycled holder may still be
            // dimmed from a flagged row it showed before.
            holder.bestSellerLayout.setVisibility(View.GONE);
            viewEnableDisable(true, holder.addLayout, holder.quantityLayout, holder.addText, holder.minusButton, holder.plusButton);
        }

        // Images are cropped to a circle by CircleTransform, and the default drawable is shown
        // while loading and on error.
        if (!TextUtils.isEmpty(cartItems.get(position).getStoreItemImage())) {
            Picasso.with(context).load(cartItems.get(position).getStoreItemImage())
                    .placeholder(R.drawable.ic_default_person).
                            transform(new CircleTransform()).error(R.drawable.ic_default_person)
                    .into(holder.image);
        }

        // Tapping anywhere on the row opens the item detail screen with the item's StoreItemID and
        // a slide transition.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreItemDetailActivity.class);
                intent.putExtra("StoreItemID", cartItems.get(position).getStoreItemID());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    //API for add to cart
    private void addToCartData(int action, int quantity, int itemId, LinearLayout addLayout, LinearLayout quantityLayout, TextView quantityText) {
        // Sends one cart change for itemId and updates the given row views from the server's
        // answer. The views are captured at tap time and changed in the async callback, which
        // Retrofit on Android delivers on the main thread.
        progressUtils.showProgressDialog("Please wait...");
        Call<UpdateStoreCartResponse> call;
        // With no stored session ID, the literal "0" is sent as the default.
        call = ApiClient.getClient().IUCart(
                Pref.getValue(activity, PrefKey.SessionID, "0"),
                itemId,
                action,
                quantity);

        call.enqueue(new Callback<UpdateStoreCartResponse>() {
            @Override
            public void onResponse(Call<UpdateStoreCartResponse> call, Response<UpdateStoreCartResponse> response) {
                progressUtils.dismissProgressDialog();
                // A non-2xx status or an empty body returns after the dialog is dismissed, leaving
                // the row and cart count unchanged.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                // Assumes data and cartItem are present in every successful body; the server's
                // quantity decides between the add control and the stepper.
                if (response.body().getData().getCartItem().getQty() == 0) {
                    addLayout.setVisibility(View.VISIBLE);
                    quantityLayout.setVisibility(View.GONE);
                } else {
                    addLayout.setVisibility(View.GONE);
                    quantityLayout.setVisibility(View.VISIBLE);
                    quantityText.setText(String.valueOf(response.body().getData().getCartItem().getQty()));
                }

                // Persisted under CartCount so other screens can read the count without a request.
                Pref.setValueInt(activity, PrefKey.CartCount, response.body().getData().getCartSummary().getCartCount());

                // The reload happens only when the connectivity check passes. The cast throws if
                // the adapter was built with any other activity.
                if (InternetUtils.checkAndShowAlert(activity)) {
                    ((StoreCartActivity) activity).getData();
                }

                // A count of 0 hides the home badge, otherwise it shows the number. The static
                // view may be null, so each branch checks it first.
                if (response.body().getData().getCartSummary().getCartCount() == 0) {
                    if (HomeFragment.textViewNewsCount != null) {
                        HomeFragment.textViewNewsCount.setVisibility(View.GONE);
                    }
                } else {
                    if (HomeFragment.textViewNewsCount != null) {
                        HomeFragment.textViewNewsCount.setVisibility(View.VISIBLE);
                        HomeFragment.textViewNewsCount.setText(String.valueOf(response.body().getData().getCartSummary().getCartCount()));
                    }
                }

            }

            @Override
            public void onFailure(Call<UpdateStoreCartResponse> call, Throwable t) {
                // Failure only dismisses the dialog; no message is shown and the row keeps its
                // previous state.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Switches all five quantity controls together: enabled with alpha 1 when usable, disabled and
     * dimmed to alpha 0.5 otherwise.
     */
    private void viewEnableDisable(boolean enabled, LinearLayout addLayout, LinearLayout quantityLayout, TextView addText, ImageView minusButton, ImageView plusButton) {
        if (enabled) {
            addLayout.setEnabled(true);
            quantityLayout.setEnabled(true);
            addText.setEnabled(true);
            minusButton.setEnabled(true);
            plusButton.setEnabled(true);

            addLayout.setAlpha(1f);
            quantityLayout.setAlpha(1f);
            addText.setAlpha(1f);
            minusButton.setAlpha(1f);
            plusButton.setAlpha(1f);
        } else {
            addLayout.setEnabled(false);
            quantityLayout.setEnabled(false);
            addText.setEnabled(false);
            minusButton.setEnabled(false);
            plusButton.setEnabled(false);

            addLayout.setAlpha(0.5f);
            quantityLayout.setAlpha(0.5f);
            addText.setAlpha(0.5f);
            minusButton.setAlpha(0.5f);
            plusButton.setAlpha(0.5f);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return cartItems.size();
    }


    /**
     * Looks up every row view once per inflated layout so binds only set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView addText, quantityText, comingSoonText, outOfStockText, bestSellerText, sponsoredText, noneText, titleText, subTitleText, optionsText, priceText;
        ImageView image, minusButton, plusButton;
        LinearLayout addLayout, quantityLayout, bestSellerLayout, outOfStockLayout, removeLayout;


        ViewHolder(View itemView) {
            super(itemView);
            addText = itemView.findViewById(R.id.textViewAdd);
            addLayout = itemView.findViewById(R.id.llAdd);
            quantityLayout = itemView.findViewById(R.id.rlAdd);
            minusButton = itemView.findViewById(R.id.imgMinus);
            plusButton = itemView.findViewById(R.id.imgPlus);
            quantityText = itemView.findViewById(R.id.textViewQuantity);
            comingSoonText = itemView.findViewById(R.id.textViewComingSoon);
            outOfStockText = itemView.findViewById(R.id.textViewOutOfStoke);
            bestSellerText = itemView.findViewById(R.id.textViewBestSeller);
            sponsoredText = itemView.findViewById(R.id.textViewSponsored);
            noneText = itemView.findViewById(R.id.textViewNone);
            bestSellerLayout = itemView.findViewById(R.id.llBestSeller);
            outOfStockLayout = itemView.findViewById(R.id.llOutOfStoke);
            removeLayout = itemView.findViewById(R.id.llRemove);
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
