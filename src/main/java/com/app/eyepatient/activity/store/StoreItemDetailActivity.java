/*
 * Shows one store item's details and lets the user add it to the cart or raise or lower its
 * quantity, with the chosen color and size options attached. initView binds the views and reads
 * the item ID from the launching intent. onResume then fetches the details, which fill the text,
 * image, status badges, option lists and default selections. Clicks in the option lists update
 * selectedColorId and selectedPreId, and addToCartData joins these into the add-on string for the
 * cart update. Each cart response switches between the add button and the quantity stepper and
 * stores the cart count in preferences, and onResume reads that count back to draw the badge.
 */
package com.app.eyepatient.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.StoreCustomColorListAdapter;
import com.app.eyepatient.adapter.StoreCustomItemListAdapter;
import com.app.eyepatient.responseModel.StoreItemDetailResponse;
import com.app.eyepatient.responseModel.UpdateStoreCartResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener, and onClick tells the plus, add, minus, cart and back
 * views apart by their IDs.
 */
public class StoreItemDetailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llAdd,rlAdd;
    private ImageView imgMinus, imgPlus, imageViewItem;
    private TextView textViewTitle, textViewSubTitle, textViewPrice, textViewAdd, textViewQuantity, textViewCartCount;
    /**
     * This is the item shown and updated. It stays 0 when the intent has no extras, because
     * initView catches the exception that case throws.
     */
    private int StoreItemID;
    /**
     * getData toggles these status views from the store-open flag and the item's flags.
     */
    LinearLayout quantityLayout, outOfStockLayout, bestSellerLayout;
    TextView notAvailableTextView, bestSellerTextView, outOfStockTextView, comingSoonTextView,noneTextView, sponsoredTextView;

    TextView recyclerViewTitle1,recyclerViewTitle2;
    /**
     * A wrapper is hidden when the matching option list from the server is empty.
     */
    LinearLayout colorListContainer,sizeListContainer;
    RecyclerView colorRecyclerView,sizeRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_item_detail);
        // Clears the shared flag, so a stale value of 1 does not close this screen on its first
        // onResume.
        StoreCartActivity.from = 0;
        initView();
    }

    final Handler handler = new Handler();
    private void initView() {

        // getExtras() returns null when the intent carries no extras. The catch keeps initView
        // running, so the views below still bind.
        try {
            StoreItemID = getIntent().getExtras().getInt("StoreItemID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        llAdd = findViewById(R.id.llAdd);
        rlAdd = findViewById(R.id.rlAdd);
        textViewCartCount = findViewById(R.id.textViewCartCount);
        textViewQuantity = findViewById(R.id.textViewQuantity);
        textViewAdd = findViewById(R.id.textViewAdd);
        textViewAdd.setOnClickListener(this);
        llAdd = findViewById(R.id.llAdd);
        rlAdd = findViewById(R.id.rlAdd);
        imgMinus = findViewById(R.id.imgMinus);
        imgMinus.setOnClickListener(this);
        imgPlus = findViewById(R.id.imgPlus);
        imgPlus.setOnClickListener(this);
        imageViewItem = findViewById(R.id.imageViewItem);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewSubTitle = findViewById(R.id.textViewSubTitle);
        textViewPrice = findViewById(R.id.textViewPrice);
        quantityLayout = findViewById(R.id.llQNT);
        notAvailableTextView = findViewById(R.id.textViewNotAvailable);
        comingSoonTextView = findViewById(R.id.textViewComingSoon);
        outOfStockTextView = findViewById(R.id.textViewOutOfStoke);
        bestSellerTextView = findViewById(R.id.textViewBestSeller);
        sponsoredTextView = findViewById(R.id.textViewSponsored);
        noneTextView = findViewById(R.id.textViewNone);
        bestSellerLayout = findViewById(R.id.llBestSeller);
        outOfStockLayout = findViewById(R.id.llOutOfStoke);
        // The back and cart icons have no fields. onClick identifies them only by view ID.
        findViewById(R.id.imageBack).setOnClickListener(this);
        findViewById(R.id.imageViewCart).setOnClickListener(this);

        // Container 1 holds the color list and container 2 the size list, which is how getData
        // fills them.
        colorListContainer = findViewById(R.id.llRecyclerView1);
        sizeListContainer = findViewById(R.id.llRecyclerView2);
        recyclerViewTitle1 = findViewById(R.id.textViewRecycleViewTitle1);
        recyclerViewTitle2 = findViewById(R.id.textViewRecycleViewTitle2);
        colorRecyclerView = findViewById(R.id.recyclerView1);
        sizeRecyclerView = findViewById(R.id.recyclerView2);

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Plus and the add label share one branch and send operation code 10 with quantity 1.
        // Minus sends 5 with quantity 1. The codes go to the server unchanged, and the UI follows
        // the cart item quantity the server returns.
        switch (v.getId()) {
            case R.id.imgPlus:
            case R.id.textViewAdd:
                addToCartData(10,1);
                break;
            case R.id.imgMinus:
                addToCartData(5,1);
                break;
            case R.id.imageViewCart:
                startActivity(new Intent(StoreItemDetailActivity.this.activity, StoreCartActivity.class));
                break;
            case R.id.imageBack:
                finish();
                break;
        }
    }

    /**
     * Option IDs of the chosen color and size; an empty string means none is chosen. getData seeds
     * them from the default options, and the adapters' click callbacks overwrite them.
     */
    private String selectedColorId=""; private String selectedPreId="";
    private void addToCartData(int itemOperation,int qty) {
        progressUtils.showProgressDialog("Please wait...");

        // selected color and size option ids, comma separated, sent as add-ons
        String query="";
        // For color "12" and size "7" the add-on string is "12,7". With only one set it is that ID
        // alone, and with neither it stays empty. An empty string selects IUCart below; otherwise
        // IUCartAddons sends it.
        if(!selectedColorId.isEmpty() && !selectedPreId.isEmpty()){
            query=selectedColorId+","+selectedPreId;
        }else if(!selectedColorId.isEmpty()){
            query=selectedColorId;
        }else if(!selectedPreId.isEmpty()){
            query=selectedPreId;
        }

        ((query.isEmpty()) ? ApiClient.getClient().IUCart(Pref.getValue(activity, PrefKey.SessionID, "0"),
                StoreItemID,itemOperation,qty) : ApiClient.getClient().IUCartAddons(Pref.getValue(activity, PrefKey.SessionID, "0"),
                StoreItemID,itemOperation,qty,query))
                .enqueue(new Callback<UpdateStoreCartResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UpdateStoreCartResponse> call, @NonNull Response<UpdateStoreCartResponse> response) {
                        // The dialog is dismissed before the success check, so an unsuccessful or
                        // empty response still closes it.
                        progressUtils.dismissProgressDialog();
                        if (!response.isSuccessful() || response.body() == null) {
                            return;
                        }
                        Log.e("response:", "--" + response.body().toString());
                        // A returned quantity of 0 shows the add button and hides the stepper. Any
                        // other quantity shows the stepper with that number.
                        if (response.body().getData().getCartItem().getQty().intValue() == 0) {
                            llAdd.setVisibility(View.VISIBLE);
                            rlAdd.setVisibility(View.GONE);
                        } else {
                            llAdd.setVisibility(View.GONE);
                            rlAdd.setVisibility(View.VISIBLE);
                            textViewQuantity.setText(String.valueOf(response.body().getData().getCartItem().getQty()));
                        }
                        // Saved so that onResume can redraw the badge from preferences without a
                        // request.
                        Pref.setValueInt(activity, PrefKey.CartCount,response.body().getData().getCartSummary().getCartCount());
                        // The badge is hidden at 0. An exception while reading the count is
                        // printed and leaves the badge as it was.
                        try {
                            if (response.body().getData().getCartSummary().getCartCount().intValue() == 0) {
                                textViewCartCount.setVisibility(View.GONE);
                            } else {
                                textViewCartCount.setVisibility(View.VISIBLE);
                                textViewCartCount.setText(String.valueOf(response.body().getData().getCartSummary().getCartCount()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UpdateStoreCartResponse> call, @NonNull Throwable t) {
                        progressUtils.dismissProgressDialog();
                    }
                });
    }

    /**
     * Requests details for StoreItemID and fills the whole screen. onResume calls it whenever the
     * connectivity check passes, so it runs again each time the screen comes back to the
     * foreground.
     */
    private void getData() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().getStoreItemDetails(Pref.getValue(activity, PrefKey.SessionID, "0"),
                StoreItemID).enqueue(new Callback<StoreItemDetailResponse>() {
            @Override
            public void onResponse(@NonNull Call<StoreItemDetailResponse> call, @NonNull Response<StoreItemDetailResponse> response) {
                progressUtils.dismissProgressDialog();
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                Log.e("response:", "--" + response.body().toString());

                // When the store is open, the status flags choose the badges and whether the cart
                // controls are enabled. When it is closed, the not-available text replaces the
                // quantity area and the flags are not read.
                if (response.body().getData().getStoreOpen()) {
                    quantityLayout.setVisibility(View.VISIBLE);
                    notAvailableTextView.setVisibility(View.GONE);
                    // Combined flags are tested before single ones. Best seller with coming soon,
                    // or with out of stock, shows both labels and disables the controls. Best
                    // seller alone leaves the controls enabled. Coming soon or out of stock alone
                    // disables them. Example: isBestSeller true and isOutOfStock true show both
                    // labels with the controls at half alpha.
                    if (response.body().getData().getIsBestSeller() || response.body().getData().getIsComingSoon()
                            || response.body().getData().getIsOutOfStock()) {
                        bestSellerLayout.setVisibility(View.VISIBLE);
                        if (response.body().getData().getIsBestSeller() && response.body().getData().getIsComingSoon()) {
                            outOfStockLayout.setVisibility(View.VISIBLE);
                            bestSellerTextView.setVisibility(View.VISIBLE);
                            comingSoonTextView.setVisibility(View.VISIBLE);
                            outOfStockTextView.setVisibility(View.GONE);
                            viewEnableDisable(false,llAdd,rlAdd,textViewAdd,imgMinus,imgPlus);
                        } else if (response.body().getData().getIsBestSeller() && response.body().getData().getIsOutOfStock()) {
                            outOfStockLayout.setVisibility(View.VISIBLE);
                            bestSellerTextView.setVisibility(View.VISIBLE);
                            comingSoonTextView.setVisibility(View.GONE);
                            outOfStockTextView.setVisibility(View.VISIBLE);
                            viewEnableDisable(false,llAdd,rlAdd,textViewAdd,imgMinus,imgPlus);
                        } else if (response.body().getData().getIsBestSeller()) {
                            // INVISIBLE rather than GONE keeps the status row's space in the
                            // layout.
                            outOfStockLayout.setVisibility(View.INVISIBLE);
                            bestSellerTextView.setVisibility(View.VISIBLE);
                            viewEnableDisable(true,llAdd,rlAdd,textViewAdd,imgMinus,imgPlus);
                        } else if (response.body().getData().getIsComingSoon()) {
                            outOfStockLayout.setVisibility(View.VISIBLE);
                            bestSellerTextView.setVisibility(View.GONE);
                            comingSoonTextView.setVisibility(View.VISIBLE);
                            outOfStockTextView.setVisibility(View.INVISIBLE);
                            noneTextView.setVisibility(View.GONE);
                            viewEnableDisable(false,llAdd,rlAdd,textViewAdd,imgMinus,imgPlus);
                        } else if (response.body().getData().getIsOutOfStock()) {
                            outOfStockLayout.setVisibility(View.VISIBLE);
                            bestSellerTextView.setVisibility(View.GONE);
                            comingSoonTextView.setVisibility(View.GONE);
                            outOfStockTextView.setVisibility(View.VISIBLE);
                            noneTextView.setVisibility(View.INVISIBLE);
                            viewEnableDisable(false,llAdd,rlAdd,textViewAdd,imgMinus,imgPlus);
                        }
                    } else {
                        // With no flag set, the badge row is removed and the controls are
                        // re-enabled, which undoes any disabled state left by an earlier load.
                        bestSellerLayout.setVisibility(View.GONE);
                        viewEnableDisable(true,llAdd,rlAdd,textViewAdd,imgMinus,imgPlus);
                    }
                } else {
                    notAvailableTextView.setVisibility(View.VISIBLE);
                    quantityLayout.setVisibility(View.GONE);
                }

                // The quantity already in the cart chooses between the add button and the stepper,
                // by the same rule addToCartData applies.
                if (response.body().getData().getQty().intValue() == 0) {
                    llAdd.setVisibility(View.VISIBLE);
                    rlAdd.setVisibility(View.GONE);
                } else {
                    llAdd.setVisibility(View.GONE);
                    rlAdd.setVisibility(View.VISIBLE);
                    textViewQuantity.setText(String.valueOf(response.body().getData().getQty()));
                }
                textViewTitle.setText(response.body().getData().getStoreItemName());
                textViewSubTitle.setText(response.body().getData().getStoreItemDescription());
                // The raw MRP value is shown with a dollar sign prefixed.
                textViewPrice.setText("$" + response.body().getData().getMRP());
                displayImage(response.body().getData().getStoreItemImage());

                if(response.body().getData().getIsPromotional()){
                    sponsoredTextView.setVisibility(View.VISIBLE);
                    sponsoredTextView.setText(response.body().getData().getPromotionalText());
                }else {
                    sponsoredTextView.setVisibility(View.GONE);
                }

                // Picks the first size marked default. If none is marked, selectedPreId keeps its
                // previous value, which is empty on the first load. Example: sizes with IDs 3 and
                // 4 where only 4 is default give "4".
                for (int i=0; i<response.body().getData().getItemSizeList().size(); i++) {
                    if (response.body().getData().getItemSizeList().get(i).getIsDefault()) {
                        selectedPreId = response.body().getData().getItemSizeList().get(i).getOptionID().toString();
                        break;
                    }
                }

                // Same rule for colors: the first default option's ID becomes selectedColorId.
                for (int i=0; i<response.body().getData().getItemColorsList().size(); i++) {
                    if (response.body().getData().getItemColorsList().get(i).getIsDefault()) {
                        selectedColorId = response.body().getData().getItemColorsList().get(i).getOptionID().toString();
                        break;
                    }
                }

                // The list scrolls horizontally. Each click in it writes that option's ID into
                // selectedPreId, and the next cart update sends that ID.
                if(response.body().getData().getItemSizeList().size()>0){
                    sizeListContainer.setVisibility(View.VISIBLE);
                    sizeRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                    StoreCustomItemListAdapter adapter=new StoreCustomItemListAdapter(activity,activity,response.body().getData().getItemSizeList(),(view, position) -> selectedPreId = response.body().getData().getItemSizeList().get(position).getOptionID().toString());
                    sizeRecyclerView.setAdapter(adapter);
                }else {
                    sizeListContainer.setVisibility(View.GONE);
                }

                if(response.body().getData().getItemColorsList().size()>0){
                    colorListContainer.setVisibility(View.VISIBLE);
                    colorRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                    // A color click also swaps the main image to that option's image before
                    // recording its ID.
                    StoreCustomColorListAdapter adapter=new StoreCustomColorListAdapter(activity,activity,response.body().getData().getItemColorsList(), (view, position) -> {
                        displayImage(response.body().getData().getItemColorsList().get(position).getOptionImage());
                        selectedColorId = response.body().getData().getItemColorsList().get(position).getOptionID().toString();
                    });
                    colorRecyclerView.setAdapter(adapter);
                }else {
                    colorListContainer.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(@NonNull Call<StoreItemDetailResponse> call, @NonNull Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Enables or disables the five cart controls together and sets their alpha to 1.0 when enabled
     * or 0.5 when disabled, so disabled controls look faded. The parameters carry the same views
     * as the fields of those names.
     */
    private void viewEnableDisable(boolean b,LinearLayout llAdd,LinearLayout rlAdd,TextView textViewAdd,ImageView imgMinus,ImageView imgPlus){
        float alpha = b ? (float) 1.0 : (float) 0.5;
        if(b){
            llAdd.setEnabled(true);
            rlAdd.setEnabled(true);
            textViewAdd.setEnabled(true);
            imgMinus.setEnabled(true);
            imgPlus.setEnabled(true);
        }else {
            llAdd.setEnabled(false);
            rlAdd.setEnabled(false);
            textViewAdd.setEnabled(false);
            imgMinus.setEnabled(false);
            imgPlus.setEnabled(false);
        }
        llAdd.setAlpha(alpha);
        rlAdd.setAlpha(alpha);
        textViewAdd.setAlpha(alpha);
        imgMinus.setAlpha(alpha);
        imgPlus.setAlpha(alpha);
    }

    /**
     * Loads the URL into the main image with the default person drawable as both placeholder and
     * error image. A null or empty URL is replaced by a fixed string, so the same placeholder and
     * error chain still runs.
     */
    private void displayImage(String imageUrl) {
        ((!TextUtils.isEmpty(imageUrl)) ? Picasso.with(activity).load(imageUrl) : Picasso.with(activity).load("htpp")).placeholder(R.drawable.ic_default_person).error(R.drawable.ic_default_person).into(imageViewItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A value of 1 in the shared flag closes this screen and resets the flag to 0, so the next
        // instance is not closed as well.
        if (StoreCartActivity.from == 1) {
            StoreCartActivity.from = 0;
            finish();
        }
        // Details reload on every resume, including the first one after onCreate, so the shown
        // quantity and selections are refreshed each time the screen returns.
        if (InternetUtils.checkAndShowAlert(activity)) {
            getData();
        }
        // The badge comes from the count saved by the last cart update. A stored 0, or no stored
        // value, hides it.
        if (Pref.getValueInt(activity, PrefKey.CartCount, 0) == 0) {
            textViewCartCount.setVisibility(View.GONE);
        } else {
            textViewCartCount.setVisibility(View.VISIBLE);
            textViewCartCount.setText(String.valueOf(Pref.getValueInt(activity, PrefKey.CartCount, 0)));
        }
    }
}
