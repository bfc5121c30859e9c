/*
 * Shows one store order's details by fetching them from the server with the stored session ID and
 * the order ID passed in the Intent. onCreate inflates the layout, and initView binds every view
 * and starts the request. The asynchronous callback then fills the header fields, the item list,
 * the delivery row, the tracking link and the price and tax breakdown. The `from` extra decides
 * where Back goes: a value of 0 just closes this screen, and any other value returns to
 * HomeActivity with the task cleared. Help opens SupportListActivity for the same order.
 */
package com.app.eyepatient.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.WebviewTrackOrderActivity;
import com.app.eyepatient.adapter.StoreOrderDetailsAdapter;
import com.app.eyepatient.responseModel.StoreOrderDetailResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView textViewPersonalInfo, textViewOrderNo, textViewStatus, textViewAddress, textViewToPay, textViewOrderDate,
            textViewOrderPin,textViewTrackID,textViewTapTrackId,textViewPaymentStatus;
    /**
     * Read from the "orderId" extra and kept at 0 if the extra is missing. It is sent as a string
     * to GetOrderDetails and as an int to SupportListActivity.
     */
    private int orderId;
    private RelativeLayout rlSalesTax;
    private LinearLayout llSalesTaxDetails,llTrackOrder;
    private ImageView imageViewArrow;
    /**
     * The default of 0 makes Back simply finish this screen, so only a nonzero "from" extra
     * triggers the return to HomeActivity.
     */
    private int from = 0;
    private TextView textViewSalesTax, textViewSalesTax1, textViewSalesTax2, textViewSalesTax3, textViewSalesTax4,
            textViewSalesTax5, textViewSalesTaxLabel1,textViewSalesTaxLabel2, textViewSalesTaxLabel3, textViewSalesTaxLabel4, textViewSalesTaxLabel5;
    private TextView textViewDeliveryCharge,textViewTaxableCharge, textviewItemtotal, textviewShippingChargeLabel, textviewShippingCharge, textViewSalesTaxLabel;
    private LinearLayout llDeliveryCharge;

    /**
     * Shows a progress dialog, then queues GetOrderDetails on a background thread; Retrofit runs
     * the callback on the main thread, so it may touch views directly. The dialog is dismissed in
     * both onResponse and onFailure, so it never outlives the request.
     */
    private void getData() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient()
                .GetOrderDetails(Pref.getValue(activity, PrefKey.SessionID, "0000"), String.valueOf(orderId))
                .enqueue(new Callback<StoreOrderDetailResponse>() {
                    @Override
                    public void onResponse(Call<StoreOrderDetailResponse> call, Response<StoreOrderDetailResponse> response) {
                        Log.e("response:", "--" + response.body());
                        progressUtils.dismissProgressDialog();
                        // Only a successful response updates the screen. A non-2xx reply leaves
                        // every view with its layout default and gives no message.
                        if (response.isSuccessful()) {
                            textViewOrderNo.setText(response.body().getData().getOrderHeader().getOrderNumber());
                            textViewStatus.setText(response.body().getData().getOrderHeader().getOrderStatusName());
                            textViewOrderPin.setText(response.body().getData().getOrderHeader().getOrderOTPCode());
                            textViewOrderDate.setText(response.body().getData().getOrderHeader().getOrderDate());
                            textViewPersonalInfo.setText(response.body().getData().getOrderHeader().getConsumerName());
                            textViewAddress.setText(response.body().getData().getOrderHeader().getConsumerAddress());
                            textViewTrackID.setText("Tracking ID: "+response.body().getData().getOrderHeader().getOrderTrackingID());
                            // The row shows only when the charge truncated to an int is above
                            // zero. A charge of 0.75 gives intValue 0, so the row stays hidden; a
                            // charge of 1.20 gives 1, so it shows.
                            if(response.body().getData().getOrderHeader().getDeliveryCharge().intValue()>0){
                                llDeliveryCharge.setVisibility(View.VISIBLE);
                            }else {
                                llDeliveryCharge.setVisibility(View.GONE);
                            }

                            /*Track Order*/
                            if(response.body().getData().getOrderHeader().getOrderTrackingLink().isEmpty()){
                                llTrackOrder.setVisibility(View.GONE);
                            }else {
                                llTrackOrder.setVisibility(View.VISIBLE);
                            }
                            /*Track Click*/
                            textViewTapTrackId.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent mIntent = new Intent(activity, WebviewTrackOrderActivity.class);
                                    mIntent.putExtra("from","1");
                                    mIntent.putExtra("url",response.body().getData().getOrderHeader().getOrderTrackingLink());
                                    activity.startActivity(mIntent);
                                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                }
                            });
                            textViewPaymentStatus.setText(response.body().getData().getOrderHeader().getPaymentStatus());
                            // The unformatted header amount shown here is replaced further down by
                            // the two-decimal cart amount, so the cart amount is what stays on
                            // screen.
                            textviewItemtotal.setText("$"+response.body().getData().getOrderHeader().getAmount());
                            textViewDeliveryCharge.setText("+ $"+response.body().getData().getOrderHeader().getDeliveryCharge());
                            // A new layout manager and adapter are installed on every successful
                            // response, so the order lines shown are always from the latest reply.
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            StoreOrderDetailsAdapter homeAdapter =
                                    new StoreOrderDetailsAdapter(activity, activity,response.body().getData().getOrderDetails());
                            recyclerView.setAdapter(homeAdapter);

                            // Each amount is rounded to two decimals and prefixed with "$". For
                            // example, 12.5 becomes "$12.50" and 3.456 becomes "$3.46".
                            textviewShippingCharge.setText("$"+String.format("%.2f",response.body().getData().getDeliveryandTaxRates().getDeliveryChargeAmt()));
                            textViewTaxableCharge.setText("$"+String.format("%.2f",response.body().getData().getDeliveryandTaxRates().getTaxableAmt()));
                            textViewSalesTaxLabel.setText(response.body().getData().getDeliveryandTaxRates().getCombinedRateLabel());
                            textViewSalesTax.setText("$"+String.format("%.2f",response.body().getData().getDeliveryandTaxRates().getCombinedRateAmt()));
                            textviewItemtotal.setText("$"+String.format("%.2f",response.body().getData().getDeliveryandTaxRates().getCartAmt()));
                            // The amount to pay comes from the server's final amount in the rate
                            // block, not from adding the displayed rows on the device.
                            textViewToPay.setText("$"+String.format("%.2f",response.body().getData().getDeliveryandTaxRates().getFinalAmt()));

                            // These five label and amount pairs are the tax components: county,
                            // combined district, city, state and country. Each label is the
                            // server's text, and each amount is formatted like the totals above.
                            textViewSalesTaxLabel1.setText(response.body().getData().getDeliveryandTaxRates().getCountyRateLabel());
                            textViewSalesTax1.setText("$"+String.format("%.2f",response.body().getData().getDeliveryandTaxRates().getCountyRateAmt()));
                            textViewSalesTaxLabel2.setText(response.body().getData().getDeliveryandTaxRates().getCombinedDistrictRateLabel());
                            textViewSalesTax2.setText("$"+String.format("%.2f",response.body().getData().getDeliveryandTaxRates().getCombinedDistrictRateAmt()));
                            textViewSalesTaxLabel3.setText(response.body().getData().getDeliveryandTaxRates().getCityRateLabel());
                            textViewSalesTax3.setText("$"+String.format("%.2f",response.body().getData().getDeliveryandTaxRates().getCityRateAmt()));
                            textViewSalesTaxLabel4.setText(response.body().getData().getDeliveryandTaxRates().getStateRateLabel());
                            textViewSalesTax4.setText("$"+String.format("%.2f",response.body().getData().getDeliveryandTaxRates().getStateRateAmt()));
                            textViewSalesTaxLabel5.setText(response.body().getData().getDeliveryandTaxRates().getCountryRateLabel());
                            textViewSalesTax5.setText("$"+String.format("%.2f",response.body().getData().getDeliveryandTaxRates().getCountryRateAmt()));

                        }
                    }

                    // A network or parsing failure only logs the message and closes the dialog, so
                    // the screen keeps its layout defaults and the user sees no error.
                    @Override
                    public void onFailure(Call<StoreOrderDetailResponse> call, Throwable t) {
                        progressUtils.dismissProgressDialog();
                        Log.e("Error:", "--" + t.getMessage());
                    }
                });
    }

    private void initView() {
        try {
            // getExtras() returns null when no extras were passed. The resulting exception is
            // caught here, so orderId and from stay 0 instead of the screen crashing.
            orderId = getIntent().getExtras().getInt("orderId");
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Back and Help are both routed to this activity's onClick switch.
        findViewById(R.id.imageBack).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);

        llDeliveryCharge = findViewById(R.id.llDeliveryCharge);
        llTrackOrder = findViewById(R.id.llTrackOrder);
        textViewPersonalInfo = findViewById(R.id.textViewPersonalInfo);
        textViewOrderNo = findViewById(R.id.textViewOrderNo);
        textViewStatus = findViewById(R.id.textViewStatus);
        textViewOrderPin = findViewById(R.id.textViewOrderPin);
        textViewOrderDate = findViewById(R.id.textViewOrderDate);
        textViewAddress = findViewById(R.id.textViewAddress);
        textViewDeliveryCharge = findViewById(R.id.textViewDeliveryCharge);

        textviewItemtotal = findViewById(R.id.textviewItemtotal);

        textViewToPay = findViewById(R.id.textViewToPay);
        findViewById(R.id.textViewHelp).setOnClickListener(this);

        textviewShippingChargeLabel = findViewById(R.id.textviewShippingChargeLabel);
        textviewShippingCharge = findViewById(R.id.textviewShippingCharge);
        textViewTaxableCharge = findViewById(R.id.textViewTaxableCharge);
        textViewSalesTaxLabel = findViewById(R.id.textViewSalesTaxLabel);
        textViewSalesTax = findViewById(R.id.textViewSalesTax);

        textViewSalesTaxLabel1 = findViewById(R.id.textViewSalesTaxLabel1);
        textViewSalesTaxLabel2 = findViewById(R.id.textViewSalesTaxLabel2);
        textViewSalesTaxLabel3 = findViewById(R.id.textViewSalesTaxLabel3);
        textViewSalesTaxLabel4 = findViewById(R.id.textViewSalesTaxLabel4);
        textViewSalesTaxLabel5 = findViewById(R.id.textViewSalesTaxLabel5);

        textViewSalesTax1 = findViewById(R.id.textViewSalesTax1);
        textViewSalesTax2 = findViewById(R.id.textViewSalesTax2);
        textViewSalesTax3 = findViewById(R.id.textViewSalesTax3);
        textViewSalesTax4 = findViewById(R.id.textViewSalesTax4);
        textViewSalesTax5 = findViewById(R.id.textViewSalesTax5);

        imageViewArrow = findViewById(R.id.imageViewArrow);

        textViewTrackID = findViewById(R.id.textViewTrackID);
        textViewTapTrackId = findViewById(R.id.textViewTapTrackId);
        textViewPaymentStatus = findViewById(R.id.textViewPaymentStatus);

        llSalesTaxDetails = findViewById(R.id.llSalesTaxDetails);
        rlSalesTax = findViewById(R.id.rlSalesTax);
        // Each tap flips the tax breakdown between shown and hidden, starting from whatever state
        // the layout sets. The arrow points up while the breakdown is open and down while it is
        // closed.
        rlSalesTax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(llSalesTaxDetails.getVisibility() == View.GONE){
                    llSalesTaxDetails.setVisibility(View.VISIBLE);
                    imageViewArrow.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
                }else {
                    imageViewArrow.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
                    llSalesTaxDetails.setVisibility(View.GONE);
                }
            }
        });


        // The order is fetched only when the connectivity check returns true; otherwise the views
        // keep their layout values.
        if (InternetUtils.checkAndShowAlert(activity)) {
            getData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (from == 0) {
            finish();
        } else {
            Intent mIntent = new Intent(activity, HomeActivity.class);
            mIntent.putExtra("selectedTab", 0);
            startActivity(mIntent);
            finishAffinity();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The switch relies on view IDs, which is why the NonConstantResourceId lint warning is
        // suppressed.
        switch (view.getId()) {
            case R.id.textViewHelp:
                // This passes the same orderId, so the support list is filtered to this order.
                Intent mIntent = new Intent(activity, SupportListActivity.class);
                mIntent.putExtra("orderId", orderId);
                startActivity(mIntent);
                break;
            case R.id.imageBack:
                if (from == 0) {
                    finish();
                } else {
                    Intent mIntent1 = new Intent(activity, HomeActivity.class);
                    mIntent1.putExtra("selectedTab", 0);
                    startActivity(mIntent1);
                    finishAffinity();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there needs the
        // inflated views.
        setContentView(R.layout.activity_store_order_detail);
        initView();
    }
}
