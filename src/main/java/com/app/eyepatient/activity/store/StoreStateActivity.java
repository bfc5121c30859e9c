/*
 * Lists the states of one country for the store flow. initView reads "countryID" from the Intent,
 * adds a divider to the list and, if the connectivity check passes, calls GetStateList with the
 * stored session ID. A successful reply fills the list through StoreStateListAdapter. An error
 * reply or a network failure is shown as a toast instead.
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
import com.app.eyepatient.adapter.StoreStateListAdapter;
import com.app.eyepatient.responseModel.StoreStateResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreStateActivity extends BaseActivity {

    /**
     * This stays null if the "countryID" extra is missing, and it is then sent to GetStateList as
     * is.
     */
    private String countryID;
    private RecyclerView recyclerView;

    /**
     * Shows a progress dialog until the queued call returns, and the dialog is dismissed before
     * either branch of the callback runs.
     */
    private void getStateData() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient()
                .GetStateList(Pref.getValue(activity, PrefKey.SessionID, "0000"), countryID)
                .enqueue(new Callback<StoreStateResponse>() {
                    @Override
                    public void onResponse(Call<StoreStateResponse> call, Response<StoreStateResponse> response) {
                        Log.e("response:", "--" + response.body());
                        progressUtils.dismissProgressDialog();
                        if (response.isSuccessful()) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            StoreStateListAdapter homeAdapter = new StoreStateListAdapter(activity, activity, response.body().getData());
                            recyclerView.setAdapter(homeAdapter);
                        } else {
                            // For a non-2xx reply, the error body is parsed with Gson into the
                            // same response type so that its error message can be shown in an info
                            // toast.
                            Toasty.info(activity, new Gson().fromJson(response.errorBody().charStream(), StoreStateResponse.class).getErrorMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<StoreStateResponse> call, Throwable t) {
                        progressUtils.dismissProgressDialog();
                        // A network failure shows the throwable's message as an error toast; no
                        // retry is attempted.
                        Toasty.error(activity, t.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }
                });
    }

    private void initView() {
        try {
            countryID = getIntent().getExtras().getString("countryID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = findViewById(R.id.recyclerView);

        /*Divider*/
        DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider));
        recyclerView.addItemDecoration(itemDecorator);


        if (InternetUtils.checkAndShowAlert(activity)) {
            getStateData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_state);
        initView();
    }
}
