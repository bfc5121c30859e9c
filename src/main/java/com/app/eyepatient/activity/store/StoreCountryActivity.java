/*
 * Lists countries fetched from the server so the user can pick one. EditAddressActivity opens it
 * with request code 1000 and reads countryId and countryName from the result.
 * StoreCountryListAdapter shows the rows, built from the response data.
 */
package com.app.eyepatient.activity.store;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.StoreCountryListAdapter;
import com.app.eyepatient.responseModel.StoreCountryResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreCountryActivity extends BaseActivity {

    private RecyclerView recyclerView;

    /**
     * Loads the list once per creation; a failed call only shows a toast and leaves the list
     * empty.
     */
    private void getCountryData() {
        progressUtils.showProgressDialog("Please wait...");
        // Falls back to "0000" as the session id when none is stored.
        Call<StoreCountryResponse> countryCall = ApiClient.getClient().GetCountryList(Pref.getValue(activity, PrefKey.SessionID, "0000"));

        countryCall.enqueue(new Callback<StoreCountryResponse>() {
            @Override
            public void onResponse(Call<StoreCountryResponse> call, Response<StoreCountryResponse> response) {
                Log.e("response:", "--" + response.body());
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    StoreCountryListAdapter cartListAdapter = new StoreCountryListAdapter(activity, activity, response.body().getData());
                    recyclerView.setAdapter(cartListAdapter);
                } else {
                    // On a non-2xx reply the error body is parsed with Gson as a
                    // StoreCountryResponse so its error message can be shown.
                    Toast.makeText(activity, new Gson().fromJson(response.errorBody().charStream(), StoreCountryResponse.class).getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StoreCountryResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Toasty.error(activity, t.getMessage(), Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider));
        recyclerView.addItemDecoration(itemDecorator);
        // The fetch starts after the divider is set up, and only when the connectivity check
        // returns true.
        if (InternetUtils.checkAndShowAlert(activity)) getCountryData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_country);
        initView();
    }
}
