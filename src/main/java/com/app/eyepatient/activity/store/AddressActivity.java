/*
 * Shows the user's saved addresses from the server and returns a result when the user leaves. When
 * started with "from" set to 1, it reads the current address details from the extras and returns
 * them in the result; otherwise it returns only addressMasterLogID. Reloads are coordinated
 * through the isAddressUpdated preference. initView clears it and loads once, AddAddressActivity
 * sets it after a save, onResume reloads only while it is set, and getData clears it again when a
 * response arrives.
 */
package com.app.eyepatient.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.AddressListAdapter;
import com.app.eyepatient.responseModel.StoreAddressListResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Backing list for the adapter, cleared and refilled on each successful load.
     */
    private final ArrayList<StoreAddressListResponse.DataBean> userAddressDataBeans = new ArrayList<>();
    private final String privateKey = "";
    /**
     * 1 means the caller passed address details in the extras and gets them back in the result;
     * any other value returns only addressMasterLogID.
     */
    private int from = 0;
    private String addressType = "";

    private final String contact_info = "";
    private String address = "";
    private String locality = "";
    private final String landmark = "";
    private String stateName = "";
    private String countryName = "";

    private String zipcode = "";
    /**
     * Taken from the extras only when from is 1; otherwise it stays 0 and that is what the result
     * carries.
     */
    private int AddressMasterLogID = 0;

    /**
     * Fetches the address list with the session id from preferences, or "0000" when none is
     * stored.
     */
    private void getData() {
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> postData = new HashMap<>();
        postData.put("as_AppSessionID", Pref.getValue(activity, PrefKey.SessionID, "0000"));

        Call<StoreAddressListResponse> call = ApiClient.getClient().GetUserAddressList(Pref.getValue(activity, PrefKey.SessionID, "0000"));
        call.enqueue(new Callback<StoreAddressListResponse>() {
            @Override
            public void onResponse(@NonNull Call<StoreAddressListResponse> call,
                                   @NonNull Response<StoreAddressListResponse> response) {
                Log.e("response:", "--" + response.body());
                progressUtils.dismissProgressDialog();
                // Cleared on any response, success or error, so onResume will not fetch again
                // until another save sets the flag. onFailure leaves the flag as it was, so a set
                // flag causes a retry on the next resume.
                Pref.setValueboolean(activity, PrefKey.isAddressUpdated, false);
                if (response.isSuccessful()) {
                    userAddressDataBeans.clear();
                    userAddressDataBeans.addAll(response.body().getData());
                    // Each load installs a new layout manager and a new adapter over the same list
                    // instance.
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    AddressListAdapter mAdapter = new AddressListAdapter(userAddressDataBeans, activity, activity);
                    mRecyclerView.setAdapter(mAdapter);
                    // An empty list opens the add form directly. A save there sets the flag, so
                    // coming back here reloads through onResume.
                    if (userAddressDataBeans.size() == 0) {
                        Intent in = new Intent(activity, AddAddressActivity.class);
                        startActivity(in);
                    }
                } else {
                    // A non-2xx error body is parsed with Gson as a StoreAddressListResponse and
                    // its error message is shown; this assumes the error body is JSON of that
                    // shape.
                    Toasty.info(activity, new Gson().fromJson(response.errorBody().charStream(),
                            StoreAddressListResponse.class).getErrorMessage(), Toast.LENGTH_SHORT, true).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<StoreAddressListResponse> call, @NonNull Throwable t) {
                // Failure is only logged; the user sees no message and the list keeps its previous
                // contents.
                progressUtils.dismissProgressDialog();
                Log.e("Error:", "--" + t.getMessage());
            }
        });
    }

    private void initView() {
        try {
            // Missing extras throw here and are caught, leaving from at 0. If a read fails partway
            // through the from == 1 block, the fields read before it keep their new values.
            from = getIntent().getExtras().getInt("from");
            if (from == 1) {
                AddressMasterLogID = getIntent().getExtras().getInt("addressMasterLogID");
                addressType = getIntent().getExtras().getString("addressType");
                address = getIntent().getExtras().getString("address");
                locality = getIntent().getExtras().getString("locality");
                stateName = getIntent().getExtras().getString("stateName");
                countryName = getIntent().getExtras().getString("countryName");
                zipcode = getIntent().getExtras().getString("zipcode");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        TextView textViewAddAddress = findViewById(R.id.textViewAddAddress);
        textViewAddAddress.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Draws the vertical_divider_test drawable between rows.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        mRecyclerView.addItemDecoration(itemDecorator);
        // This is the first load. onResume loads again only once a form has set isAddressUpdated.
        Pref.setValueboolean(activity, PrefKey.isAddressUpdated, false);
        if ((InternetUtils.checkAndShowAlert(activity)))
            getData();
    }


    /**
     * System back and the imageBack button build the same result intent, so a change to one should
     * be made to both. Example: with from at 1 the caller gets every address field; with from at 0
     * it gets only addressMasterLogID, which is 0.
     */
    @Override
    public void onBackPressed() {
        Intent intent;
        if (from == 1) {
            intent = new Intent();
            intent.putExtra("addressType", addressType);
            intent.putExtra("addressMasterLogID", AddressMasterLogID);
            intent.putExtra("contact_info", contact_info);
            intent.putExtra("address", address);
            intent.putExtra("locality", locality);
            intent.putExtra("stateName", stateName);
            intent.putExtra("countryName", countryName);
            intent.putExtra("zipcode", zipcode);
        } else {
            intent = new Intent();
            intent.putExtra("addressMasterLogID", AddressMasterLogID);
        }

        // Always reports RESULT_OK. finish is called without super.onBackPressed, after the result
        // has been set.
        setResult(RESULT_OK, intent);
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts the add form without asking for a result; the list refreshes through the flag
            // in onResume.
            case R.id.textViewAddAddress:
                Intent in = new Intent(activity, AddAddressActivity.class);
                startActivity(in);
                break;
            case R.id.imageBack:
                Intent intent;
                if (from == 1) {
                    intent = new Intent();
                    intent.putExtra("addressType", addressType);
                    intent.putExtra("addressMasterLogID", AddressMasterLogID);
                    intent.putExtra("contact_info", contact_info);
                    intent.putExtra("address", address);
                    intent.putExtra("locality", locality);
                    intent.putExtra("stateName", stateName);
                    intent.putExtra("countryName", countryName);
                    intent.putExtra("zipcode", zipcode);
                } else {
                    intent = new Intent();
                    intent.putExtra("addressMasterLogID", AddressMasterLogID);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to true when the key is absent, so a missing flag causes a reload.
        if ((Pref.getValueboolean(activity, PrefKey.isAddressUpdated, true))) {
            if ((InternetUtils.checkAndShowAlert(activity)))
                getData();
        }
    }
}
