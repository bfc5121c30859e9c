/*
 * Shows a paged list of store items, binding each row's name, price, image, badges and cart
 * controls, and drawing null list entries as a progress footer. The constructor attaches a scroll
 * listener that asks the OnLoadMoreListener for more data near the end of the list and then sets
 * the shared loading flag. The host must call setLoaded after appending rows, and setLastpage once
 * no pages remain, to steer later triggers. Add, plus and minus taps go through addToCartData,
 * which sends a cart update to the server and redraws the row controls and cart-count badges from
 * the response without changing the local list.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.store.StoreItemDetailActivity;
import com.app.eyepatient.activity.store.StoreItemsActivity;
import com.app.eyepatient.fragment.HomeFragment;
import com.app.eyepatient.responseModel.StoreItemsListResponse;
import com.app.eyepatient.responseModel.UpdateStoreCartResponse;
import com.app.eyepatient.utils.CircleTransform;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.app.eyepatient.utils.ProgressUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private StoreItemsAdapter.ItemClickListener mClickListener;
    private final LayoutInflater mInflater;
    public ProgressUtils progressUtils;
    /**
     * View-type code for a real item row; getItemViewType returns it for every non-null entry.
     */
    private static final int ITEM = 0;

    /**
     * View-type code for the progress footer row, used for null entries in itemList.
     */
    private static final int LOADING = 1;
    Context context;
    Activity activity;
    private final List<StoreItemsListResponse.DataBean.ListItemsBean> itemList;

    private OnLoadMoreListener onLoadMoreListener;
    private final RecyclerView recyclerView;

    private final boolean isLoadingAdded = false;

    /**
     * Refreshed from the layout manager on every scroll callback and only read by the load-more
     * check.
     */
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private final int visibleThreshold = 3;
    /**
     * True from the moment a load-more or no-data callback fires until the host calls setLoaded,
     * so one crossing of the threshold triggers only one callback.
     */
    public boolean loading;


    /**
     * Once set by setLastpage, crossing the threshold calls noDataAvailable instead of onLoadMore.
     */
    public boolean isLastpage = false;

    @Override
    public int getItemCount() {
        // The count includes null placeholder entries, so a progress footer in the list counts as
        // a row.
        return itemList.size();
    }

    public StoreItemsAdapter(Context context,
                             Activity activity,
                             RecyclerView recyclerView,
                             List<StoreItemsListResponse.DataBean.ListItemsBean> itemList) {
        this.mInflater = LayoutInflater.from(context);
        this.itemList = itemList;
        this.context = context;
        this.activity = activity;
        this.recyclerView = recyclerView;
        progressUtils = new ProgressUtils(activity);

        // Paging only works if a LinearLayoutManager (or a subclass such as GridLayoutManager) is
        // set on the RecyclerView before this adapter is built; otherwise no scroll listener is
        // added and onLoadMore never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Example: with 20 rows and last visible position 17, 20 <= 17 + 3 triggers a
                    // load; at position 16, 20 <= 19 is false and nothing happens.
                    if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                        if (onLoadMoreListener != null && !isLastpage) {
                            onLoadMoreListener.onLoadMore();
                        } else if (onLoadMoreListener != null) {
                            onLoadMoreListener.noDataAvailable();
                        }
                        // Set even when no listener is registered, so after the first crossing
                        // nothing fires again until setLoaded clears it.
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks where the host put the loading footer; any other entry is a normal
        // item.
        return itemList.get(position) == null ? LOADING : ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder2, final int position) {
        // The view type is worked out again from the position so each holder is cast to the class
        // that onCreateViewHolder built for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM:
                ViewHolder viewHolder = (ViewHolder) holder2;

                viewHolder.titleText.setText(itemList.get(position).getStoreItemName());
                viewHolder.subTitleText.setText(itemList.get(position).getStoreItemDescription());
                // The MRP value is shown as it arrives from the response, prefixed with a dollar
                // sign and with no further formatting.
                viewHolder.priceText.setText("$" + itemList.get(position).getMRP());

                // The customize label marks items that open the detail screen instead of being
                // added straight to the cart (see the add-button handler below).
                if (itemList.get(position).getCustomizable()) {
                    viewHolder.customizeText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.customizeText.setVisibility(View.GONE);
                }

                // A zero quantity shows the add button; any other quantity shows the minus/plus
                // controls with the current count.
                if (itemList.get(position).getQty() == 0) {
                    viewHolder.addLayout.setVisibility(View.VISIBLE);
                    viewHolder.quantityLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.addLayout.setVisibility(View.GONE);
                    viewHolder.quantityLayout.setVisibility(View.VISIBLE);
                    viewHolder.quantityText.setText(String.valueOf(itemList.get(position).getQty()));
                }

                // When the store is closed, only the not-available text is shown and the whole
                // quantity area is hidden, so none of the cart controls can be tapped.
                if (itemList.get(position).getStoreOpen()) {
                    viewHolder.quantityContainer.setVisibility(View.VISIBLE);
                    viewHolder.notAvailableText.setVisibility(View.GONE);

                    if (itemList.get(position).getIsPromotional()) {
                        viewHolder.sponsoredText.setVisibility(View.VISIBLE);
                        viewHolder.sponsoredText.setText(itemList.get(position).getPromotionalText());
                    } else {
                        viewHolder.sponsoredText.setVisibility(View.GONE);
                    }

                    // The badge area appears only if at least one of the best-seller, coming-soon
                    // or out-of-stock flags is set; otherwise the controls are enabled and the
                    // badge area is hidden.
                    if (itemList.get(position).getIsBestSeller() ||
                            itemList.get(position).getIsComingSoon() ||
                            itemList.get(position).getIsOutOfStock()) {

                        viewHolder.bestSellerLayout.setVisibility(View.VISIBLE);
                        // The branches are checked in this order, so a best-seller item that is
                        // both coming soon and out of stock takes this first branch and shows
                        // coming soon only.
                        if (itemList.get(position).getIsBestSeller() && itemList.get(position).getIsComingSoon()) {
                            viewHolder.bestSellerText.setVisibility(View.VISIBLE);
                            viewHolder.outOfStockLayout.setVisibility(View.VISIBLE);
                            viewHolder.comingSoonText.setVisibility(View.VISIBLE);
                            viewHolder.outOfStockText.setVisibility(View.GONE);

                            // Coming-soon and out-of-stock items get dimmed, disabled cart
                            // controls; a plain best seller keeps them enabled.
                            viewEnableDisable(false, viewHolder.addLayout, viewHolder.quantityLayout, viewHolder.addText, viewHolder.minusButton, viewHolder.plusButton);

                        } else if (itemList.get(position).getIsBestSeller() && itemList.get(position).getIsOutOfStock()) {
                            viewHolder.bestSellerText.setVisibility(View.VISIBLE);
                            viewHolder.outOfStockLayout.setVisibility(View.VISIBLE);
                            viewHolder.comingSoonText.setVisibility(View.GONE);
                            viewHolder.outOfStockText.setVisibility(View.VISIBLE);


                            viewEnableDisable(false, viewHolder.addLayout, viewHolder.quantityLayout, viewHolder.addText, viewHolder.minusButton, viewHolder.plusButton);

                        } else if (itemList.get(position).getIsBestSeller()) {
                            viewHolder.outOfStockLayout.setVisibility(View.INVISIBLE);
                            viewHolder.bestSellerText.setVisibility(View.VISIBLE);

                            viewEnableDisable(true, viewHolder.addLayout, viewHolder.quantityLayout, viewHolder.addText, viewHolder.minusButton, viewHolder.plusButton);
                        } else if (itemList.get(position).getIsComingSoon()) {
                            viewHolder.outOfStockLayout.setVisibility(View.VISIBLE);
                            viewHolder.bestSellerText.setVisibility(View.GONE);
                            viewHolder.comingSoonText.setVisibility(View.VISIBLE);
                            viewHolder.outOfStockText.setVisibility(View.INVISIBLE);
                            viewHolder.noneText.setVisibility(View.GONE);
                            viewEnableDisable(false, viewHolder.addLayout, viewHolder.quantityLayout, viewHolder.addText, viewHolder.minusButton, viewHolder.plusButton);
                        } else if (itemList.get(position).getIsOutOfStock()) {
                            viewHolder.outOfStockLayout.setVisibility(View.VISIBLE);
                            viewHolder.bestSellerText.setVisibility(View.GONE);
                            viewHolder.comingSoonText.setVisibility(View.GONE);
                            viewHolder.outOfStockText.setVisibility(View.VISIBLE);
                            viewHolder.noneText.setVisibility(View.INVISIBLE);
                            viewEnableDisable(false, viewHolder.addLayout, viewHolder.quantityLayout, viewHolder.addText, viewHolder.minusButton, viewHolder.plusButton);
                        }
                    } else {
                        viewEnableDisable(true, viewHolder.addLayout, viewHolder.quantityLayout, viewHolder.addText, viewHolder.minusButton, viewHolder.plusButton);

                        viewHolder.bestSellerLayout.setVisibility(View.GONE);
                    }


                } else {
                    viewHolder.notAvailableText.setVisibility(View.VISIBLE);
                    viewHolder.quantityContainer.setVisibility(View.GONE);
                }

                viewHolder.addText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Customizable items always open the detail screen with their StoreItemID;
                        // only non-customizable ones are sent to the cart from the list.
                        if (itemList.get(position).getCustomizable()) {
                            Intent intent = new Intent(activity, StoreItemDetailActivity.class);
                            intent.putExtra("StoreItemID", itemList.get(position).getStoreItemID());
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else {
                            // Add and plus both send type code 10 with quantity 1, while minus
                            // sends 5 with quantity 1; the row then shows whatever quantity the
                            // server returns.
                            addToCartData(10, 1, itemList.get(position).getStoreItemID(), viewHolder.addLayout, viewHolder.quantityLayout, viewHolder.quantityText);
                        }
                    }
                });

                viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addToCartData(5, 1, itemList.get(position).getStoreItemID(), viewHolder.addLayout, viewHolder.quantityLayout, viewHolder.quantityText);
                    }
                });

                viewHolder.plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addToCartData(10, 1, itemList.get(position).getStoreItemID(), viewHolder.addLayout, viewHolder.quantityLayout, viewHolder.quantityText);
                    }
                });


                // An image request is made only for a non-empty URL; the circle transform crops
                // it, and the default drawable covers both loading and errors.
                if (!TextUtils.isEmpty(itemList.get(position).getStoreItemImage())) {
                    Picasso.with(context)
                            .load(itemList.get(position).getStoreItemImage())
                            .placeholder(R.drawable.ic_default_person)
                            .transform(new CircleTransform())
                            .error(R.drawable.ic_default_person)
                            .into(viewHolder.image);
                }


                // Tapping anywhere else on the row opens the same detail screen, for customizable
                // and plain items alike.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, StoreItemDetailActivity.class);
                        intent.putExtra("StoreItemID", itemList.get(position).getStoreItemID());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                });
                break;

            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder2;
                // The footer row has no data to bind; the progress bar is just made visible.
                loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                break;
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Stays null for any type other than ITEM or LOADING, but getItemViewType only returns
        // those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.row_stores_item, viewGroup, false);
                viewHolder = new ViewHolder(v1);
                break;
            case LOADING:
                View view = inflater.inflate(R.layout.row_add_progressbar, viewGroup, false);
                viewHolder = new LoadingVH(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Looks up every view of the item row once so onBindViewHolder can set text, visibility and
     * enabled state without repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView  titleText, subTitleText, priceText, quantityText, addText, notAvailableText, sponsoredText;
        TextView  customizeText;
        ImageView plusButton, minusButton;
        LinearLayout  quantityContainer;
        LinearLayout  bestSellerLayout, outOfStockLayout, quantityLayout, addLayout;
        TextView      bestSellerText, comingSoonText, outOfStockText, noneText;



        ViewHolder(View itemView) {
            super(itemView);

            addText = itemView.findViewById(R.id.textViewAdd);
            addLayout = itemView.findViewById(R.id.llAdd);
            quantityLayout = itemView.findViewById(R.id.rlAdd);
            minusButton = itemView.findViewById(R.id.imgMinus);
            plusButton = itemView.findViewById(R.id.imgPlus);
            quantityText = itemView.findViewById(R.id.textViewQuantity);

            notAvailableText = itemView.findViewById(R.id.textViewNotAvailable);
            comingSoonText = itemView.findViewById(R.id.textViewComingSoon);
            outOfStockText = itemView.findViewById(R.id.textViewOutOfStoke);
            bestSellerText = itemView.findViewById(R.id.textViewBestSeller);
            sponsoredText = itemView.findViewById(R.id.textViewSponsored);
            noneText = itemView.findViewById(R.id.textViewNone);

            bestSellerLayout = itemView.findViewById(R.id.llBestSeller);
            outOfStockLayout = itemView.findViewById(R.id.llOutOfStoke);
            quantityContainer = itemView.findViewById(R.id.llQNT);
            customizeText = itemView.findViewById(R.id.textViewCustomize);
            titleText = itemView.findViewById(R.id.textViewTitle);
            subTitleText = itemView.findViewById(R.id.textViewSubTitle);
            priceText = itemView.findViewById(R.id.textViewPrice);
            image = itemView.findViewById(R.id.Image);
        }

        @Override
        public void onClick(View view) {
            // Forwards the tap with the holder's current adapter position, and only when a
            // listener has been set.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Sends one cart change for an item and updates the given row views from the server's reply.
     * The progress dialog shown first is dismissed on every path: empty body, success and failure.
     * The UI follows the quantity and cart count in the response rather than adding or subtracting
     * locally, so a tap that the server ignores leaves the row as the server reports it.
     */
    private void addToCartData(final int type, int Qty, int storeItemID, final LinearLayout add, final LinearLayout quantity, final TextView quantityText) {
        progressUtils.showProgressDialog("Please wait...");
        // The session ID comes from preferences, with "0" passed as the default.
        Call<UpdateStoreCartResponse> addToCartUpdate = ApiClient.getClient().IUCart(Pref.getValue(activity, PrefKey.SessionID, "0"), storeItemID, type, Qty);
        addToCartUpdate.enqueue(new Callback<UpdateStoreCartResponse>() {
            @Override
            public void onResponse(Call<UpdateStoreCartResponse> call, Response<UpdateStoreCartResponse> response) {
                // An empty body stops here, leaving the row controls and cart count unchanged.
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                progressUtils.dismissProgressDialog();
                // Same add-versus-quantity switch as in onBindViewHolder, but driven by the
                // quantity the server just reported for this item.
                if (response.body().getData().getCartItem().getQty() == 0) {
                    add.setVisibility(View.VISIBLE);
                    quantity.setVisibility(View.GONE);
                } else {
                    add.setVisibility(View.GONE);
                    quantity.setVisibility(View.VISIBLE);
                    quantityText.setText(String.valueOf(response.body().getData().getCartItem().getQty()));
                }
                // The new cart count is stored in preferences so other screens can read it.
                Pref.setValueInt(activity, PrefKey.CartCount, response.body().getData().getCartSummary().getCartCount());
                try {
                    // Asks the activity to rebuild its options menu so any cart badge built from
                    // the stored count is redrawn.
                    activity.invalidateOptionsMenu();
                    // The cast to StoreItemsActivity throws ClassCastException for any other host;
                    // the catch below absorbs it, and in the zero-count branch that also skips the
                    // HomeFragment update because the cast comes first.
                    if (response.body().getData().getCartSummary().getCartCount() == 0) {
                        if (((StoreItemsActivity) activity).textViewCartCount != null)
                            ((StoreItemsActivity) activity).textViewCartCount.setVisibility(View.GONE);
                        if (HomeFragment.textViewNewsCount != null)
                            HomeFragment.textViewNewsCount.setVisibility(View.GONE);
                    } else {
                        // A non-zero count updates only the HomeFragment badge; the activity's
                        // badge view is only ever hidden here.
                        if (HomeFragment.textViewNewsCount != null) {
                            HomeFragment.textViewNewsCount.setVisibility(View.VISIBLE);
                            HomeFragment.textViewNewsCount.setText(String.valueOf(response.body().getData().getCartSummary().getCartCount()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdateStoreCartResponse> call, Throwable t) {
                // A network failure only dismisses the dialog; the row keeps its previous state.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ProgressBar mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progressBar1);

        }

        @Override
        public void onClick(View view) {
            view.getId();
        }
    }


    /**
     * Applies one enabled state to all five cart controls together, and dims them to half opacity
     * when disabled so the state is visible (1.0 when enabled, 0.5 when disabled).
     */
    private void viewEnableDisable(boolean enabled, LinearLayout mainLayout, LinearLayout quantity, TextView addBtn, ImageView imgMinus, ImageView imgPlus) {

        float alphaValue;
        if (enabled) {
            mainLayout.setEnabled(true);
            quantity.setEnabled(true);
            addBtn.setEnabled(true);
            imgMinus.setEnabled(true);
            imgPlus.setEnabled(true);
            alphaValue = 1.0f;
        } else {
            mainLayout.setEnabled(false);
            quantity.setEnabled(false);
            addBtn.setEnabled(false);
            imgMinus.setEnabled(false);
            imgPlus.setEnabled(false);
            alphaValue = 0.5f;
        }
        mainLayout.setAlpha(alphaValue);
        quantity.setAlpha(alphaValue);
        addBtn.setAlpha(alphaValue);
        imgMinus.setAlpha(alphaValue);
        imgPlus.setAlpha(alphaValue);

    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Must be called after the host has added a page, or the scroll listener will not request
     * another.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Without a listener the scroll check still sets loading but calls nothing.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * There is no reset; once set, every later crossing of the threshold reports no data.
     */
    public void setLastpage() {
        isLastpage = true;
    }


}
