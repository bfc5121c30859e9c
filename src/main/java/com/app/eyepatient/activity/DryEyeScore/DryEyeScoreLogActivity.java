/*
 * Fetches the signed-in user's dry eye score history from the server and shows it as a list, or
 * shows a no-data panel when the list is empty. onCreate inflates the layout and calls initView,
 * which reads the stored session ID and wires the back button. If a network connection is present,
 * initView then starts callListAPI. The Retrofit callback fills the RecyclerView and switches
 * visibility between the list and the empty panel. It dismisses the progress dialog, shown before
 * the request, on both success and failure.
 */
package com.app.eyepatient.activity.DryEyeScore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.DryEyeScoreLogListAdapter;
import com.app.eyepatient.responseModel.DryEyeResultLogResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DryEyeScoreLogActivity extends BaseActivity {

    ImageView imgBack;
    LinearLayout noDataLayout;
    RecyclerView recyclerView;
    DryEyeScoreLogListAdapter adapter;

    /**
     * Session ID read from preferences; it is "0" when none has been saved, and it is passed to
     * the server unchanged.
     */
    String sessionId;

    private void initView() {

        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");

        recyclerView = findViewById(R.id.rvList);
        noDataLayout = findViewById(R.id.llNoData);
        imgBack = findViewById(R.id.imageBack);


        // Closes the screen with the same slide animation pair used in onBackPressed, so both ways
        // out look alike.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
        });

        // When offline, no request is made and the toast is the only feedback; the list and the
        // empty panel keep the visibility set in the layout.
        if (InternetUtils.isNetworkConnected(activity)) {
            callListAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }
    }

    public void callListAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DryEyeResultLogResponse> call = ApiClient.getClient().GetUserDryEyeScoreLog(sessionId);
        call.enqueue(new Callback<DryEyeResultLogResponse>() {
            @Override
            public void onResponse(Call<DryEyeResultLogResponse> call, Response<DryEyeResultLogResponse> response) {
                // A non-successful HTTP status skips this block, so the screen is left unchanged
                // and only the dialog is dismissed below.
                if (response.isSuccessful()) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    adapter = new DryEyeScoreLogListAdapter(activity, activity, response.body().getData());

                    // The adapter is attached only when there is at least one entry; with zero
                    // entries the RecyclerView is hidden and the empty panel is shown instead.
                    if (response.body().getData().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        recyclerView.setAdapter(adapter);

                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }

                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DryEyeResultLogResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dry_eye_score_log);
        initView();

    }


}
