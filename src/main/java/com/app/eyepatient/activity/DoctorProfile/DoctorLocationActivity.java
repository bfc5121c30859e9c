package com.app.eyepatient.activity.DoctorProfile;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.DoctorMoreLocationListAdapter;
import com.app.eyepatient.responseModel.DoctorMoreLocationResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The clinic locations of the doctor in the "doctorId" extra. The doctor themself (mode 1) can
 * edit or delete a location; after a delete the rows call callLocationAPI again.
 */
public class DoctorLocationActivity extends BaseActivity {
    String doctorId, sessionId;
    private RecyclerView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same back arrow and list as the services screen.
        setContentView(R.layout.activity_doctor_services_list);
        initView();
    }

    private void initView() {
        doctorId = getIntent().getStringExtra("doctorId");
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        findViewById(R.id.imageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also reloads after returning from editing a location.
        if (InternetUtils.isNetworkConnected(activity)) {
            callLocationAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }
    }

    public void callLocationAPI() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().getDoctorLocationsList(sessionId, doctorId).enqueue(new Callback<List<DoctorMoreLocationResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorMoreLocationResponse>> call, Response<List<DoctorMoreLocationResponse>> response) {
                if (response.isSuccessful()) {
                    rvList.setAdapter(new DoctorMoreLocationListAdapter(1, activity, activity, doctorId, permissionActivity, response.body()));
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorMoreLocationResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }
}
