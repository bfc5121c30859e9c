/*
 * Loads the user's cart from the server and shows it in a list, or an empty view when no item
 * remains. getData fills beanList, decides whether checkout is allowed, and stores CartID and the
 * total from the cart summary. Tapping the footer then starts checkout with that CartID. Shop Now
 * sets the static from flag to 1 before closing, so the value outlives this activity.
 */
package com.app.eyepatient.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.StoreCartAdapter;
import com.app.eyepatient.responseModel.StoreCartResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreCartActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RelativeLayout rlCart, rlNodata, rlFooter;
    /**
     * Static, so its value outlives this activity; only Shop Now writes it in this class.
     */
    public static int from = 0;

    /**
     * Reused across loads and cleared at the start of each response, so a reload replaces the list
     * instead of adding to it.
     */
    private final List<StoreCartResponse.DataBean.CartItemsBean> beanList = new ArrayList<>();
    private TextView textViewOutOfStoke, textViewTotalPrice, textViewShopNow;
    /**
     * Stays 0 until a load returns at least one shown item; the footer sends whatever value it
     * holds.
     */
    private int CartID = 0;
    /**
     * Kept as a field, so an empty item list leaves the result of the previous load in place; it
     * starts as false.
     */
    private boolean isOutOfStoke = false;

    private void initView() {
        textViewOutOfStoke = findViewById(R.id.textViewOutOfStoke);
        textViewTotalPrice = findViewById(R.id.textViewTotalPrice);
        textViewShopNow = findViewById(R.id.textViewShopNow);
        textViewShopNow.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        rlCart = findViewById(R.id.rlCart);
        rlNodata = findViewById(R.id.rlNodata);
        rlFooter = findViewById(R.id.rlFooter);
        rlFooter.setOnClickListener(this);
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider));
        recyclerView.addItemDecoration(itemDecorator);
        // The cart is fetched only when the connectivity check returns true.
        if (InternetUtils.checkAndShowAlert(activity)) getData();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.textViewShopNow:
                from = 1;
                finish();
                break;
            case R.id.rlFooter:
                Intent intent = new Intent(activity, ProceedToCheckoutActivity.class);
                intent.putExtra("CartID", CartID);
                activity.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_cart);
        initView();
    }

    /**
     * Each call rebuilds the adapter over beanList, so calling it again refreshes the whole list.
     */
    public void getData() {
        progressUtils.showProgressDialog("Please wait...");
        Call<StoreCartResponse> cartCall = ApiClient.getClient().getCart(Pref.getValue(activity, PrefKey.SessionID, "0"));
        cartCall.enqueue(new Callback<StoreCartResponse>() {
            @Override
            public void onResponse(Call<StoreCartResponse> call, Response<StoreCartResponse> response) {
                // A null body, as Retrofit gives for a non-2xx response, only closes the dialog
                // and leaves the current list shown.
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                progressUtils.dismissProgressDialog();
                beanList.clear();
                // Entries whose StoreItemID is 0 are left out of the list; for items with ids 5, 0
                // and 7 the list shows two rows.
                for (int i = 0; i < response.body().getData().getCartItems().size(); i++) {
                    if (response.body().getData().getCartItems().get(i).getStoreItemID() != 0) {
                        beanList.add(response.body().getData().getCartItems().get(i));
                    }
                }
                // This pass scans every returned item, including those dropped above. The first
                // item that is out of stock or coming soon sets the flag and stops the loop.
                for (int i = 0; i < response.body().getData().getCartItems().size(); i++) {
                    if (response.body().getData().getCartItems().get(i).getOutOfStock() ||
                            response.body().getData().getCartItems().get(i).getComingSoon()) {
                        isOutOfStoke = true;
                        break;
                    } else {
                        isOutOfStoke = false;
                    }
                }
                // Checkout is blocked by disabling the footer and dimming it to half opacity.
                if (isOutOfStoke) {
                    textViewOutOfStoke.setVisibility(View.VISIBLE);
                    rlFooter.setEnabled(false);
                    rlFooter.setAlpha((float) 0.5);
                } else {
                    textViewOutOfStoke.setVisibility(View.GONE);
                    rlFooter.setEnabled(true);
                    rlFooter.setAlpha((float) 1.0);
                }
                if (beanList.size() > 0) {
                    rlCart.setVisibility(View.VISIBLE);
                    rlNodata.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    StoreCartAdapter cartListAdapter = new StoreCartAdapter(activity, activity, beanList);
                    recyclerView.setAdapter(cartListAdapter);
                    // CartID and the total are updated only when the list is not empty.
                    CartID = response.body().getData().getCartSummary().getCartID();
                    textViewTotalPrice.setText(response.body().getData().getCartSummary().getCartTotal().toString());
                } else {
                    rlCart.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<StoreCartResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }
}
