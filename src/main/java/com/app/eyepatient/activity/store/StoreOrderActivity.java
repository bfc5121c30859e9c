/*
 * Shows the signed-in user's store orders in a divided vertical list. initView wires the back
 * button and list, then loads once from onCreate if the internet check passes, so unlike the items
 * screen it does not reload on resume. A successful response becomes a StoreOrderListAdapter; an
 * unsuccessful one has its error body parsed as the same response type, and that object's error
 * message is shown as a toast.
 */
package com.app.eyepatient.activity.store;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.StoreOrderListAdapter;
import com.app.eyepatient.responseModel.StoreMyOrderResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreOrderActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Set as the initial layout manager; each successful response installs a new one in its place.
     */
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_order);
        initView();
    }

    private void initView() {
        findViewById(R.id.imageBack).setOnClickListener(this);

        mRecyclerView = findViewById(R.id.recyclerView);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // Without a connection no request is made and the list stays empty until the activity is
        // created again.
        if (InternetUtils.checkAndShowAlert(activity)) {
            getData();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        if (view.getId() == R.id.imageBack) {
            finish();
        }
    }

    private void getData() {
        progressUtils.showProgressDialog("Please wait...");
        Call<StoreMyOrderResponse> call = ApiClient.getClient().GetOrderList(Pref.getValue(activity,
                PrefKey.SessionID, "0000"), 1, 100);
        call.enqueue(new Callback<StoreMyOrderResponse>() {
            @Override
            public void onResponse(Call<StoreMyOrderResponse> call, Response<StoreMyOrderResponse> response) {
                Log.e("response:",
                        "--" + response.body());
                // Dismissed before branching, so the dialog closes on both success and error
                // statuses.
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    StoreOrderListAdapter adapter = new StoreOrderListAdapter(activity, activity,
                            response.body().getData().getList());
                    mRecyclerView.setAdapter(adapter);
                } else {
                    // The error body is read as JSON into StoreMyOrderResponse, and its error
                    // message becomes the toast text.
                    Toasty.info(activity, new Gson().fromJson(response.errorBody().charStream(),
                            StoreMyOrderResponse.class).getErrorMessage(), Toast.LENGTH_SHORT, true).show();
                }
            }

            @Override
            public void onFailure(Call<StoreMyOrderResponse> call, Throwable t) {
                // Failures close the dialog and are only logged, with no message shown on screen.
                progressUtils.dismissProgressDialog();
                Log.e("Error:", "--" + t.getMessage());
            }
        });
    }
}
