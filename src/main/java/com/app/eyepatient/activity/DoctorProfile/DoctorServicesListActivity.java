/*
 * Shows the practice services of the doctor named by the "doctorId" intent extra in a vertical
 * list with dividers. onCreate runs initView, which reads the extra and the session id and
 * prepares the RecyclerView. onResume then fetches the list through the API client each time the
 * screen comes to the foreground, so returning to it reloads the data. A progress dialog is shown
 * before each request and dismissed on success, on an unsuccessful response and on failure.
 */
package com.app.eyepatient.activity.DoctorProfile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.DoctorServicesListAdapter;
import com.app.eyepatient.responseModel.DoctorServiceListResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorServicesListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rvList;
    DoctorServicesListAdapter adapter;
    /**
     * Holds the server items; the adapter built in the response callback is given this same list.
     */
    ArrayList services = new ArrayList<>();
    String doctorId;

    private void initView() {
        try {
            doctorId = getIntent().getExtras().getString("doctorId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to "0" when no session id is stored; the field is declared below initView.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        rvList = findViewById(R.id.rvList);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(rvList.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        rvList.addItemDecoration(itemDecorator);
    }

    String sessionId;

    public void callServicesAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // Sent with the session id and the doctor id read in initView. The call runs
        // asynchronously and Retrofit delivers its callbacks on the Android main thread, which is
        // why the callbacks touch views directly.
        Call<DoctorServiceListResponse> listCall = ApiClient.getClient().getPracticeServicesList4Mobile(sessionId, doctorId);
        listCall.enqueue(new Callback<DoctorServiceListResponse>() {
            @Override
            public void onResponse(Call<DoctorServiceListResponse> call, Response<DoctorServiceListResponse> response) {
                if (response.isSuccessful()) {
                    // Clearing before adding keeps repeated onResume fetches from stacking
                    // duplicate entries.
                    services.clear();
                    services.addAll(response.body().getData());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    rvList.setLayoutManager(layoutManager);
                    // A new layout manager and adapter are installed on every successful response,
                    // rather than refreshing an existing adapter.
                    adapter = new DoctorServicesListAdapter(activity, activity, services);
                    rvList.setAdapter(adapter);
                }
                // Reached for both successful and unsuccessful HTTP responses, so the dialog
                // closes whenever the server answers.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DoctorServiceListResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_services_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline, only a toast is shown, and any list from an earlier fetch stays on screen.
        if (InternetUtils.isNetworkConnected(activity)) {
            callServicesAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }
    }
}
