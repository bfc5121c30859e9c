/*
 * Shows the support entries for one order and sends the user to AddSupportActivity when there are
 * none. The order ID comes from the Intent. GetOrderWiseSupportList runs once from initView and
 * again from onResume whenever the isStoreSupportRefresh preference is true. Every fetch, whether
 * it succeeds or fails, clears that flag, so setting the flag to true elsewhere causes exactly one
 * reload the next time this screen resumes.
 */
package com.app.eyepatient.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.StoreOrderSupportListAdapter;
import com.app.eyepatient.responseModel.StoreSupportListResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Read from the "orderId" extra, or 0 if it is missing. It is sent to the list call and handed
     * on to AddSupportActivity.
     */
    private int orderId;

    /**
     * Fetches the order's support list. This is safe to call repeatedly because each success
     * installs a fresh adapter instead of appending rows.
     */
    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient()
                .GetOrderWiseSupportList(Pref.getValue(activity, PrefKey.SessionID, "0000"), orderId)
                .enqueue(new Callback<StoreSupportListResponse>() {
                    @Override
                    public void onResponse(Call<StoreSupportListResponse> call, Response<StoreSupportListResponse> response) {
                        Log.e("response:", "--" + response.body());
                        // The try block ensures that an exception while binding the list cannot
                        // skip the flag reset and dialog dismissal that follow it.
                        try {
                            if (response.isSuccessful()) {
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                StoreOrderSupportListAdapter homeAdapter = new StoreOrderSupportListAdapter(activity, activity, response.body().getData());
                                mRecyclerView.setAdapter(homeAdapter);
                                // An empty list opens AddSupportActivity straight away, so a first
                                // support request needs no extra tap. A list with items just stays
                                // shown.
                                if (response.body().getData().size() == 0) {
                                    Intent mIntent = new Intent(activity, AddSupportActivity.class);
                                    mIntent.putExtra("orderId", orderId);
                                    startActivity(mIntent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The refresh flag is cleared after every response, whether or not it
                        // succeeded, so onResume does not fetch again until something sets the
                        // flag back to true.
                        Pref.setValueboolean(activity, PrefKey.isStoreSupportRefresh, false);
                        progressUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<StoreSupportListResponse> call, Throwable t) {
                        progressUtils.dismissProgressDialog();
                        // Failure also clears the flag, so a failed reload is not retried
                        // automatically on the next resume.
                        Pref.setValueboolean(activity, PrefKey.isStoreSupportRefresh, false);
                    }
                });
    }

    private void initView() {
        try {
            orderId = getIntent().getExtras().getInt("orderId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.textViewHelp).setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);

        /*Divider*/
        DividerItemDecoration itemDecorator = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        mRecyclerView.addItemDecoration(itemDecorator);


        if (InternetUtils.checkAndShowAlert(activity)) {
            getallData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_list);
        initView();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewHelp:
                Intent mIntent = new Intent(activity, AddSupportActivity.class);
                mIntent.putExtra("orderId", orderId);
                startActivity(mIntent);
                break;
            case R.id.imageBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Pref.getValueboolean(activity, PrefKey.isStoreSupportRefresh, false)) {
            getallData();
        }
    }
}
