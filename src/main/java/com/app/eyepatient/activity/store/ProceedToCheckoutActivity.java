/*
 * Runs the store checkout screen. It loads the cart and the user's default address at the same
 * time, then asks the server for the delivery charge and tax for that address and shows the
 * breakdown. The address add and edit screens, a promo-code result and the payment web view all
 * report back through onActivityResult, told apart by request codes 1000, 2000, 3000 and 500.
 * Placing an order is a fixed chain: validation in onClick, then sendOrderData, then
 * createCheckoutSession with the returned order ID, then the payment web view, and finally the
 * order-complete screen.
 */
package com.app.eyepatient.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.StoreCartCheckoutAdapter;
import com.app.eyepatient.responseModel.GetDeliveryChargeResponse;
import com.app.eyepatient.responseModel.StoreCartResponse;
import com.app.eyepatient.responseModel.StoreCreateCheckoutSessionResponse;
import com.app.eyepatient.responseModel.StoreDefaultAddressResponse;
import com.app.eyepatient.responseModel.StorePutOrderResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.app.eyepatient.utils.StringUtils;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the click listener for the back button, add-address panel, address edit icon, promo
 * close icon and footer. onClick dispatches on the view ID.
 */
public class ProceedToCheckoutActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ProceedToCheckoutActivity.class.getSimpleName();
    /**
     * Holds only the cart lines whose StoreItemID is non-zero. It is cleared and refilled on every
     * cart response and handed to the adapter, so it is never reassigned.
     */
    private final List<StoreCartResponse.DataBean.CartItemsBean> beanList = new ArrayList<>();
    /**
     * Set from the order response in sendOrderData and read back when the payment screen returns
     * under request code 500.
     */
    int orderID;
    private LinearLayout llDisplay;
    private LinearLayout llAdd;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private TextView totalPrice;
    private TextView textviewItemtotal;
    private TextView textViewDeliveryCharge;
    private TextView textViewToPay;
    private EditText edtTextName, edtTextMobileNo;
    private TextView textViewAddress;
    private TextView textViewLocality;
    private TextView textViewStateCountry;
    private ImageView imageViewClose;
    /**
     * Zero means no address is chosen. While it stays zero the footer refuses to place an order,
     * and a zero from the server opens the add-address screen.
     */
    private int AddressMasterLogID = 0;
    /**
     * Read from the launching intent's extras. It stays 0 if the extras are absent, because
     * initView catches the exception.
     */
    private int CartID;
    /**
     * Postal code sent to the delivery-charge call. It is replaced by the default address's code
     * or by the code returned from the address screens.
     */
    private String ZipCode = "0";
    private TextView textViewAddressType;
    /**
     * Address type code mapped to a label by showAddressType: 0 is Home, 1 is Office and 2 is
     * Others.
     */
    private int AddressTypeID = 0;
    /**
     * Cart total from the last cart response. It is the base for percentage discounts and for the
     * to-pay figure whenever no server final amount is known yet.
     */
    private double final_total = 0;
    // Set once the delivery charge and tax totals have come: the cart's own totals then stay out.
    private boolean deliveryCalculated;
    private TextView textviewShippingChargeLabel, textViewTaxableCharge,
            textViewSalesTaxLabel, textViewSalesTax, textViewSalesTaxLabel1,
            textViewSalesTax1, textViewSalesTaxLabel2, textViewSalesTax2,
            textViewSalesTaxLabel3, textViewSalesTax3,
            textViewSalesTaxLabel4, textViewSalesTax4,
            textViewSalesTaxLabel5, textViewSalesTax5,
            textviewShippingCharge;
    private ImageView imageViewArrow;
    private LinearLayout llSalesTaxDetails, llDeliveryCharge;
    private RelativeLayout rlSalesTax;
    /**
     * Delivery charge from the last successful delivery-charge response. It stays 0 until that
     * call succeeds.
     */
    private double DeliveryCharge;
    private TextView textViewPromoMessage, textViewPromoCode;
    private TextView textViewDiscount;
    private LinearLayout llDiscount;
    /**
     * Discount from the applied promo code. It is reset to 0 when the promo is closed and is
     * subtracted in getCalculatePayment.
     */
    private double DiscountAmount;
    private double finalAmount;
    /**
     * Server's final amount, tax and delivery included. getCalculatePayment uses it in place of
     * final_total plus DeliveryCharge once deliveryCalculated is set.
     */
    private double serverFinalAmount;

    /**
     * Fetches the cart for the stored session and fills the item list, the mobile number and the
     * totals. It runs in parallel with getAddressData, so it may finish before or after the
     * delivery-charge call.
     */
    public void getData() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().getCart(Pref.getValue(activity, PrefKey.SessionID, "0")).enqueue(new Callback<StoreCartResponse>() {
            @Override
            public void onResponse(Call<StoreCartResponse> call, Response<StoreCartResponse> response) {
                Log.e("response:", "--" + response.body());
                progressUtils.dismissProgressDialog();
                // An unsuccessful response only dismisses the progress dialog, so the list and
                // totals keep their earlier values.
                if (!response.isSuccessful()) {
                    return;
                }
                beanList.clear();
                // Cart entries with StoreItemID 0 are skipped. For example, three entries with IDs
                // 5, 0 and 9 leave two rows in the list.
                for (int i = 0; i < response.body().getData().getCartItems().size(); i++) {
                    if (response.body().getData().getCartItems().get(i).getStoreItemID() != 0) {
                        beanList.add(response.body().getData().getCartItems().get(i));
                    }
                }
                // The mobile number is filled even when no items survive the filter, because this
                // line runs before the size check.
                edtTextMobileNo.setText(response.body().getData().getCartSummary().getMobileNo());
                if (beanList.size() > 0) {
                    // A fresh adapter is built on every response rather than the old one being
                    // updated. This also replaces the layout manager set in initView.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    StoreCartCheckoutAdapter adapter = new StoreCartCheckoutAdapter(activity, activity, beanList);
                    recyclerView.setAdapter(adapter);
                    textviewItemtotal.setText("$" + response.body().getData().getCartSummary().getCartTotal());
                    final_total = response.body().getData().getCartSummary().getCartTotal();
                    // The two parallel requests can finish in either order. Without this check, a
                    // cart response arriving after the delivery charge would overwrite the
                    // server's final amount with the bare cart total.
                    if (!deliveryCalculated) {
                        textViewToPay.setText("$" + String.format("%.2f", final_total));
                        totalPrice.setText("$" + String.format("%.2f", final_total));
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreCartResponse> call, Throwable t) {

                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Reads the cart ID, binds every view and listener, and starts the cart and address requests
     * only when the connectivity check passes.
     */
    private void initView() {

        try {
            CartID = getIntent().getExtras().getInt("CartID");

        } catch (Exception e) {
            e.printStackTrace();
        }

        imageViewClose = findViewById(R.id.imageViewClose);
        imageViewClose.setOnClickListener(this);
        edtTextName = findViewById(R.id.edtTextName);
        edtTextMobileNo = findViewById(R.id.edtTextMobileNo);
        textViewAddress = findViewById(R.id.textViewAddress);
        textViewLocality = findViewById(R.id.textViewLocality);
        textViewStateCountry = findViewById(R.id.textViewStateCountry);
        textViewPromoMessage = findViewById(R.id.textViewPromoMessage);
        textViewPromoCode = findViewById(R.id.textViewPromoCode);
        textViewDiscount = findViewById(R.id.textViewDiscount);
        llDiscount = findViewById(R.id.llDiscount);

        llDisplay = findViewById(R.id.llDisplay);
        llDeliveryCharge = findViewById(R.id.llDeliveryCharge);
        llAdd = findViewById(R.id.llAdd);
        recyclerView = findViewById(R.id.recyclerView);
        textviewItemtotal = findViewById(R.id.textviewItemtotal);
        textViewToPay = findViewById(R.id.textViewToPay);
        totalPrice = findViewById(R.id.totalPrice);
        textViewDeliveryCharge = findViewById(R.id.textViewDeliveryCharge);
        textViewAddressType = findViewById(R.id.textViewAddressType);

        mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        // Pre-fills the name as first name, a space, then last name from preferences. The user can
        // still edit it before ordering.
        edtTextName.setText(Pref.getValue(activity, PrefKey.FirstName, "") + " " + Pref.getValue(activity, PrefKey.LastName, ""));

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
        llSalesTaxDetails = findViewById(R.id.llSalesTaxDetails);

        rlSalesTax = findViewById(R.id.rlSalesTax);

        // Tapping the sales-tax row toggles the detailed tax rows and flips the arrow icon to
        // match their visibility.
        rlSalesTax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llSalesTaxDetails.getVisibility() == View.GONE) {
                    llSalesTaxDetails.setVisibility(View.VISIBLE);
                    imageViewArrow.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
                } else {
                    imageViewArrow.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
                    llSalesTaxDetails.setVisibility(View.GONE);
                }
            }
        });

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        recyclerView.addItemDecoration(mDividerItemDecoration);
        // Nested scrolling is turned off so the list scrolls together with its enclosing layout.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayout llAdd = findViewById(R.id.llAdd);
        llAdd.setOnClickListener(this);

        ImageView imageViewEdit = findViewById(R.id.imageViewEdit);
        imageViewEdit.setOnClickListener(this);
        ImageView imageViewClose = findViewById(R.id.imageViewClose);
        imageViewClose.setOnClickListener(this);
        LinearLayout llPromoCode = findViewById(R.id.llPromoCode);
        llPromoCode.setOnClickListener(this);

        RelativeLayout rlFooter = findViewById(R.id.rlFooter);
        rlFooter.setOnClickListener(this);

        // Both requests are issued back to back without waiting. Each one shows and dismisses the
        // same progress helper.
        if (InternetUtils.checkAndShowAlert(activity)) {
            getData();
            getAddressData();
        }


    }

    /**
     * Fetches the user's default address. If there is none, it sends the user to add one. If there
     * is one, it shows the address and chains into calculateDeliveryCharge.
     */
    private void getAddressData() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().GetUserDefaultAddress(Pref.getValue(activity, PrefKey.SessionID, "0000")).enqueue(new Callback<StoreDefaultAddressResponse>() {
            @Override
            public void onResponse(Call<StoreDefaultAddressResponse> call, Response<StoreDefaultAddressResponse> response) {
                Log.e("response:", "--" + response.body());
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // An address ID of 0 from the server means no default exists. The add-address
                    // screen is opened with request code 1000, and its result is handled in
                    // onActivityResult.
                    if (response.body().getData().getAddressMasterLogID() == 0) {
                        llDisplay.setVisibility(View.GONE);
                        llAdd.setVisibility(View.VISIBLE);
                        AddressMasterLogID = 0;
                        Intent i = new Intent(activity, AddressActivity.class);
                        i.putExtra("from", 0);
                        i.putExtra("addressMasterLogID", 0);
                        startActivityForResult(i, 1000);

                    } else {
                        llDisplay.setVisibility(View.VISIBLE);
                        llAdd.setVisibility(View.GONE);
                        StoreDefaultAddressResponse.DataBean dataBean = response.body().getData();
                        AddressMasterLogID = dataBean.getAddressMasterLogID();
                        // The postal code, state and country are kept in fields because the edit
                        // screen and the delivery-charge call need them later.
                        ZipCode = dataBean.getPostalCode();
                        AddressTypeID = dataBean.getAddressTypeID();
                        showAddressType();
                        textViewAddress.setText(dataBean.getAddressLine1());
                        textViewLocality.setText(dataBean.getLocality());
                        textViewStateCountry.setText(dataBean.getStateName() + "," + dataBean.getCountryName());
                        countryName = dataBean.getCountryName();
                        stateName = dataBean.getStateName();
                        calculateDeliveryCharge();
                    }
                } else {

                    // On an error status the error body is parsed with Gson into the same response
                    // type, only to read its error message for the toast.
                    Toasty.info(activity, new Gson().fromJson(response.errorBody().charStream(),
                            StoreDefaultAddressResponse.class).getErrorMessage(), Toasty.LENGTH_SHORT, true).show();
                }


            }

            @Override
            public void onFailure(Call<StoreDefaultAddressResponse> call, Throwable t) {

                progressUtils.dismissProgressDialog();

                Log.e("Error:", "--" + t.getMessage());
            }
        });
    }

    /**
     * Any type code other than 0, 1 or 2 leaves the label text unchanged.
     */
    private void showAddressType() {
        if (AddressTypeID == 0) {
            textViewAddressType.setText("Home");

        } else if (AddressTypeID == 1) {
            textViewAddressType.setText("Office");

        } else if (AddressTypeID == 2) {
            textViewAddressType.setText("Others");
        }
    }

    /**
     * Asks the server for the delivery charge and tax breakdown for the current address ID and
     * postal code, then writes every amount, formatted to two decimals, into the summary views.
     */
    private void calculateDeliveryCharge() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().CalculateDeliveryChargeandTaxRates(Pref.getValue(activity, PrefKey.SessionID,
                "0000"), String.valueOf(AddressMasterLogID), ZipCode).enqueue(new Callback<GetDeliveryChargeResponse>() {
            @Override
            public void onResponse(Call<GetDeliveryChargeResponse> call, Response<GetDeliveryChargeResponse> response) {
                Log.e("response:", "--" + response.body());
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // The flag is set first, before any value is copied. From here on, cart
                    // responses leave the totals alone and getCalculatePayment uses
                    // serverFinalAmount.
                    deliveryCalculated = true;
                    DeliveryCharge = response.body().getData().getDeliveryChargeAmt();
                    serverFinalAmount = response.body().getData().getFinalAmt();
                    textviewShippingCharge.setText("$" + String.format("%.2f", response.body().getData().getDeliveryChargeAmt()));
                    textViewTaxableCharge.setText("$" + String.format("%.2f", response.body().getData().getTaxableAmt()));
                    textViewSalesTaxLabel.setText(response.body().getData().getCombinedRateLabel());
                    textViewSalesTax.setText("$" + String.format("%.2f", response.body().getData().getCombinedRateAmt()));

                    // The item total is replaced with the server's cart amount, so it may differ
                    // from final_total taken from the cart response.
                    textviewItemtotal.setText("$" + String.format("%.2f", response.body().getData().getCartAmt()));
                    totalPrice.setText("$" + String.format("%.2f", response.body().getData().getFinalAmt()));
                    textViewToPay.setText("$" + String.format("%.2f", response.body().getData().getFinalAmt()));

                    // The five tax rows, numbered 1 to 5, take the county, combined district,
                    // city, state and country label and amount pairs, in that order.
                    textViewSalesTaxLabel1.setText(response.body().getData().getCountyRateLabel());
                    textViewSalesTax1.setText("$" + String.format("%.2f", response.body().getData().getCountyRateAmt()));

                    textViewSalesTaxLabel2.setText(response.body().getData().getCombinedDistrictRateLabel());
                    textViewSalesTax2.setText("$" + String.format("%.2f", response.body().getData().getCombinedDistrictRateAmt()));

                    textViewSalesTaxLabel3.setText(response.body().getData().getCityRateLabel());
                    textViewSalesTax3.setText("$" + String.format("%.2f", response.body().getData().getCityRateAmt()));

                    textViewSalesTaxLabel4.setText(response.body().getData().getStateRateLabel());
                    textViewSalesTax4.setText("$" + String.format("%.2f", response.body().getData().getStateRateAmt()));

                    textViewSalesTaxLabel5.setText(response.body().getData().getCountryRateLabel());
                    textViewSalesTax5.setText("$" + String.format("%.2f", response.body().getData().getCountryRateAmt()));

                } else {
                    // An error status leaves the earlier totals and the deliveryCalculated flag as
                    // they were.
                    Toasty.info(activity, new Gson().fromJson(response.errorBody().charStream(),
                            GetDeliveryChargeResponse.class).getErrorMessage(), Toasty.LENGTH_SHORT, true).show();
                }

            }

            @Override
            public void onFailure(Call<GetDeliveryChargeResponse> call, Throwable t) {

                progressUtils.dismissProgressDialog();
                Toasty.error(activity, t.getMessage(), Toasty.LENGTH_SHORT, true).show();
            }
        });
    }

    /**
     * Creates the order from the chosen address, the cart ID and the entered name and mobile
     * number. On success it passes the returned order ID straight to createCheckoutSession.
     */
    private void sendOrderData() {

        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().IU_OrderDetails(Pref.getValue(activity, PrefKey.SessionID, "0000"), "0"
                , String.valueOf(AddressMasterLogID), "1", String.valueOf(CartID), edtTextName.getText().toString(), edtTextMobileNo.getText().toString()).enqueue(new Callback<StorePutOrderResponse>() {
            @Override
            public void onResponse(Call<StorePutOrderResponse> call, Response<StorePutOrderResponse> response) {
                Log.e("response:", "--" + response.body());
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    orderID = response.body().getData().getOrderID();
                    // Starting the checkout session only after the order exists gives the session
                    // a real order ID.
                    createCheckoutSession(response.body().getData().getOrderID());
                } else {
                    Toasty.info(activity, new Gson().fromJson(response.errorBody().charStream(),
                            StorePutOrderResponse.class).getErrorMessage(), Toasty.LENGTH_SHORT, true).show();
                }


            }

            @Override
            public void onFailure(Call<StorePutOrderResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Toasty.error(activity, t.getMessage(), Toasty.LENGTH_SHORT, true).show();
            }
        });
    }

    /**
     * Requests a payment session for the given order ID. A non-empty URL opens the payment web
     * view under request code 500, and an empty URL shows an error toast instead.
     */
    private void createCheckoutSession(int id) {

        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().CreateCheckoutSession(Pref.getValue(activity, PrefKey.SessionID, "0000"), id).enqueue(new Callback<StoreCreateCheckoutSessionResponse>() {
            @Override
            public void onResponse(Call<StoreCreateCheckoutSessionResponse> call, Response<StoreCreateCheckoutSessionResponse> response) {
                Log.e("response:", "--" + response.body());
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // A successful response without a URL is treated as a failure, so the user is
                    // never sent to a blank page.
                    if (!StringUtils.isEmpty(response.body().getData().getUrl())) {
                        Intent i = new Intent(activity, WebviewPaymentActivity.class);
                        i.putExtra("url", response.body().getData().getUrl());
                        startActivityForResult(i, 500);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        Toasty.info(activity, "Unable to start payment!", Toasty.LENGTH_SHORT, true).show();
                    }
                } else {
                    Toasty.info(activity, new Gson().fromJson(response.errorBody().charStream(),
                            StoreCreateCheckoutSessionResponse.class).getErrorMessage(), Toasty.LENGTH_SHORT, true).show();
                }


            }

            @Override
            public void onFailure(Call<StoreCreateCheckoutSessionResponse> call, Throwable t) {

                progressUtils.dismissProgressDialog();

                Log.e("Error:", "--" + t.getMessage());
                Toasty.error(activity, t.getMessage(), Toasty.LENGTH_SHORT, true).show();
            }
        });
    }

    private String PromoCode = "";
    private String countryName = "";
    private String stateName = "";

    /**
     * Routes results by request code. 1000 is add address, 2000 is edit address, 3000 is a promo
     * code and 500 is the payment web view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // A null result, for example the screen closed without returning data, keeps the
            // current address state.
            if (data == null) {
                return;
            }
            int id = data.getIntExtra("addressMasterLogID", 0);

            // The add screen can return ID 0, meaning no address was saved. In that case only the
            // add panel is shown and no delivery charge is requested.
            if (id == 0) {
                llDisplay.setVisibility(View.GONE);
                llAdd.setVisibility(View.VISIBLE);
            } else {
                llDisplay.setVisibility(View.VISIBLE);
                llAdd.setVisibility(View.GONE);
                String address = data.getStringExtra("address");
                String locality = data.getStringExtra("locality");
                stateName = data.getStringExtra("stateName");
                countryName = data.getStringExtra("countryName");
                String zipcode = data.getStringExtra("zipcode");
                AddressMasterLogID = id;
                // The address type arrives as a numeric string and is parsed here. If the extra is
                // missing or not numeric, parsing throws.
                AddressTypeID = Integer.parseInt(data.getStringExtra("addressType"));
                showAddressType();
                textViewAddress.setText(address);
                textViewLocality.setText(locality);
                textViewStateCountry.setText(stateName + "," + countryName);
                ZipCode = zipcode;
                // A new address can change both the delivery charge and the tax, so the server
                // breakdown is fetched again.
                calculateDeliveryCharge();

            }

        } else if (requestCode == 2000) {
            if (data == null) {
                return;
            }
            // Unlike the add case, the edit result always shows the address panel, whatever ID
            // came back.
            llDisplay.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.GONE);
            int id = data.getIntExtra("addressMasterLogID", 0);
            String address = data.getStringExtra("address");
            String locality = data.getStringExtra("locality");
            stateName = data.getStringExtra("stateName");
            countryName = data.getStringExtra("countryName");
            String zipcode = data.getStringExtra("zipcode");
            Log.e("zipcode ", "--" + zipcode);
            AddressMasterLogID = id;
            AddressTypeID = Integer.parseInt(data.getStringExtra("addressType"));
            showAddressType();
            textViewAddress.setText(address);
            textViewLocality.setText(locality);
            textViewStateCountry.setText(stateName + "," + countryName);
            ZipCode = zipcode;
            calculateDeliveryCharge();
        } else if (requestCode == 3000) {
            // Only a RESULT_OK promo result changes the discount. Any other result keeps the
            // current discount.
            if (resultCode == RESULT_OK) {

                int DiscountTypeID = data.getIntExtra("DiscountTypeID", 0);
                double DiscountValue = data.getDoubleExtra("DiscountValue", 0);
                if (DiscountTypeID != 0) {
                    PromoCode = data.getStringExtra("PromoCode");
                    String Message = data.getStringExtra("Message");
                    llDiscount.setVisibility(View.VISIBLE);
                    textViewPromoMessage.setVisibility(View.VISIBLE);
                    textViewPromoCode.setText("Applied: " + PromoCode.toUpperCase());
                    textViewPromoMessage.setText(Message);
                    // Type 5 is a flat amount. Any other non-zero type is a percentage of
                    // final_total. For example, a total of 80 with a value of 10 gives a discount
                    // of 8.0, shown as "- $8.0".
                    if (DiscountTypeID == 5) {
                        DiscountAmount = DiscountValue;
                    } else {
                        DiscountAmount = final_total * DiscountValue / 100;
                    }
                    textViewDiscount.setText("- $" + DiscountAmount);
                    Toasty.info(activity, Message, Toasty.LENGTH_SHORT, true).show();
                } else {
                    // A type of 0 hides the discount row but leaves DiscountAmount as it was, and
                    // the total is still recalculated below.
                    llDiscount.setVisibility(View.GONE);
                }

                getCalculatePayment();
            }
        }else if (requestCode == 500){
            // The completion screen opens for any payment result code. PaymentStatus is true only
            // when the web view returned RESULT_OK, and the stored orderID is passed along.
            Intent intent = new Intent(activity, OrderCompleteActivity.class);
            intent.putExtra("PaymentStatus", resultCode == RESULT_OK);
            intent.putExtra("OrderID", orderID);
            startActivity(intent);
        }
    }

    /**
     * Recomputes the amount to pay. It uses the server's final amount when deliveryCalculated is
     * set, and otherwise the cart total plus the delivery charge, then subtracts the discount.
     */
    private void getCalculatePayment() {
        textviewItemtotal.setText("$" + final_total);
        textViewDeliveryCharge.setText("+ $" + DeliveryCharge);
        // Example: server final 95.50 minus discount 8 shows $87.50. Before the delivery call
        // succeeds, a total of 80 plus charge 0 minus 8 shows $72.00.
        finalAmount = (deliveryCalculated ? serverFinalAmount : final_total + DeliveryCharge) - DiscountAmount;
        textViewToPay.setText("$" + String.format("%.2f", finalAmount));
        totalPrice.setText("$" + String.format("%.2f", finalAmount));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.llAdd:
                Intent i = new Intent(activity, AddressActivity.class);
                i.putExtra("from", 0);
                i.putExtra("addressMasterLogID", 0);
                startActivityForResult(i, 1000);
                break;
            case R.id.rlFooter:
                // Checks run in this order: address chosen, name non-empty, mobile non-empty, then
                // connectivity. Only the first failing check shows a toast.
                if (AddressMasterLogID == 0) {
                    Toasty.info(activity, "Please Select Address!", Toasty.LENGTH_SHORT, true).show();
                } else if (TextUtils.isEmpty(edtTextName.getText().toString())) {
                    Toasty.info(activity, "Please enter Name!", Toasty.LENGTH_SHORT, true).show();
                } else if (TextUtils.isEmpty(edtTextMobileNo.getText().toString())) {
                    Toasty.info(activity, "Please enter Mobile No!", Toasty.LENGTH_SHORT, true).show();
                } else {
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        sendOrderData();
                    }
                }
                break;
            // Closing the promo clears the discount row and zeroes the amount, then recalculates,
            // so the total returns to the undiscounted figure.
            case R.id.imageViewClose:
                llDiscount.setVisibility(View.GONE);
                textViewPromoMessage.setVisibility(View.GONE);
                imageViewClose.setBackgroundResource(R.drawable.ic_chevron_right);
                DiscountAmount = 0;
                getCalculatePayment();
                break;
            // Opens the address screen in edit mode. It passes the current address fields, with
            // the type as a string to match how results are parsed, and the result comes back
            // under request code 2000.
            case R.id.imageViewEdit:
                Intent intent = new Intent(activity, AddressActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("addressType", String.valueOf(AddressTypeID));
                intent.putExtra("addressMasterLogID", AddressMasterLogID);
                intent.putExtra("address", textViewAddress.getText().toString());
                intent.putExtra("locality", textViewLocality.getText().toString());
                intent.putExtra("countryName", countryName);
                intent.putExtra("stateName", stateName);
                intent.putExtra("zipcode", ZipCode);
                startActivityForResult(intent, 2000);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proceed_to_checkout);
        // All setup and the first network requests happen in initView, which needs the layout set
        // just above.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
