/*
 * Lists a doctor's patient-education items in a RecyclerView with vertical dividers. The list is
 * fetched from the server with the doctor id from the intent and the stored session id. The fetch
 * runs in onResume, so the list loads after onCreate and reloads every time the screen becomes
 * visible again. Each successful response replaces the contents of the shared items list and sets
 * a new adapter over it.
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
import com.app.eyepatient.adapter.DoctorPtEduListAdapter;
import com.app.eyepatient.responseModel.DoctorPtEduListResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorPtEduListActivity extends BaseActivity implements View.OnClickListener {

    String doctorId;
    /**
     * A raw list shared with the adapter; it is cleared and refilled on each successful response
     * rather than replaced.
     */
    ArrayList items = new ArrayList();
    DoctorPtEduListAdapter adapter;
    private RecyclerView rvList;
    String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_pt_edu_list);
        initView();
    }

    private void initView() {
        try {
            Bundle extras = getIntent().getExtras();
            // If the extras are missing the exception is caught, and doctorId stays null and is
            // sent in the request as null.
            doctorId = extras.getString("doctorId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");

        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        rvList = findViewById(R.id.rvList);
        // Dividers are drawn between rows using the custom vertical_divider_test drawable instead
        // of the default divider.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(rvList.getContext(),
                DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        rvList.addItemDecoration(mDividerItemDecoration);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Only the back image is handled, and it finishes without the slide-back animation used by
        // the other screens.
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again whenever the user returns from another screen, so changes
        // made elsewhere show up in the list.
        if (InternetUtils.isNetworkConnected(activity)) {
            callPtEduAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }
    }

    public void callPtEduAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorPtEduListResponse> call = ApiClient.getClient().getPatientEducationsList(sessionId, doctorId);
        call.enqueue(new Callback<DoctorPtEduListResponse>() {
            @Override
            public void onFailure(Call<DoctorPtEduListResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }

            @Override
            public void onResponse(Call<DoctorPtEduListResponse> call, Response<DoctorPtEduListResponse> response) {
                // For a non-2xx response the previous list is kept and only the dialog is
                // dismissed below.
                if (response.isSuccessful()) {
                    // Clearing before addAll keeps items from being duplicated when onResume
                    // fetches again.
                    items.clear();
                    items.addAll(response.body().getData());
                    // A fresh layout manager and adapter are installed on every response,
                    // replacing the previous ones, which also resets the scroll position to the
                    // top.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                    rvList.setLayoutManager(mLayoutManager);
                    adapter = new DoctorPtEduListAdapter(activity, activity, items);
                    rvList.setAdapter(adapter);
                }
                // Dismissed after any response so the dialog never outlives the request.
                progressUtils.dismissProgressDialog();
            }
        });
    }
}
