/*
 * Loads the store item filter list for the current session and shows a progress dialog while the
 * request runs. onCreate inflates the layout, then initView sets up the list with a vertical
 * divider and starts the fetch only when the connectivity check passes. The callback logs the
 * response body and dismisses the dialog whether the call succeeds or fails.
 */
package com.app.eyepatient.activity.store;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.responseModel.StoreFilterResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreFilterActivity extends BaseActivity {

    /**
     * List view that receives the divider decoration in initView.
     */
    private RecyclerView recyclerView;
    private List<StoreFilterResponse.DataBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_filter);
        initView();
    }

    /**
     * Sends the session ID stored in preferences, or "0" when none is stored, and runs the call
     * asynchronously, so the callbacks arrive after this method returns.
     */
    private void getData() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().getStoreItemFilterList(Pref.getValue(activity, PrefKey.SessionID, "0")).
                enqueue(new Callback<StoreFilterResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<StoreFilterResponse> call, @NonNull Response<StoreFilterResponse> response) {
                        Log.e("response:", "--" + response.body());
                        // Both callbacks dismiss the dialog, so it closes after any outcome.
                        progressUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(@NonNull Call<StoreFilterResponse> call, @NonNull Throwable t) {
                        progressUtils.dismissProgressDialog();
                    }
                });
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider));
        recyclerView.addItemDecoration(itemDecor);

        // When checkAndShowAlert returns false, no request is made.
        if (InternetUtils.checkAndShowAlert(activity)) {
            getData();
        }
    }
}
