/*
 * Shows the user's prescription log in a list, loaded from the server with the stored session ID.
 * The list loads once in onCreate if a network is present. onResume reloads it only while the
 * ISREFRESHMEDICINE preference is true, and a successful load sets that flag back to false, so
 * setting the flag elsewhere makes the list refresh on return. The add button opens
 * AddPrescriptionActivity, and back goes through HomeActivity when this screen is alone in its
 * task.
 */
package com.app.eyepatient.activity.MyVisionRx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.AddPrescriptionActivity;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.adapter.MedicinePrescriptionListAdapter;
import com.app.eyepatient.responseModel.GetPrescriptionListResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyVisionRxActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv_list;
    private MedicinePrescriptionListAdapter glassPrescriptionListAdapter;
    String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vision_rx);
        initView();
    }

    private void initView() {
        // Falls back to "0" when no session ID has been stored.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        rv_list = findViewById(R.id.rv_list);
        findViewById(R.id.imageAdd).setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);

        // Only the first load checks connectivity here; when offline, a toast is the only feedback
        // and the list stays empty until a later refresh.
        if (InternetUtils.isNetworkConnected(activity)) {
            getData();
        } else {
            Toast.makeText(activity, getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void getData() {
        progressUtils.showProgressDialog("Please wait...");
        // Reads the session preference again rather than the sessionId field, and passes a fixed
        // "0" as the second argument.
        ApiClient.getClient().getUserRxLog(Pref.getValue(activity, PrefKey.SessionID, "0"), "0")
                .enqueue(new Callback<List<GetPrescriptionListResponse>>() {
                    @Override
                    public void onResponse(Call<List<GetPrescriptionListResponse>> call, Response<List<GetPrescriptionListResponse>> response) {
                        Log.e("response:", "--" + response.body());
                        progressUtils.dismissProgressDialog();
                        // A null body returns early, leaving the current list and the refresh flag
                        // unchanged, so a pending refresh is retried on the next onResume.
                        if (response.body() == null) {
                            return;
                        }
                        // The flag is cleared only after data has arrived, so a failed or
                        // empty-bodied load keeps it set.
                        Pref.setValueboolean(activity, PrefKey.ISREFRESHMEDICINE, false);
                        // The layout manager and adapter are rebuilt on each successful load, so
                        // the new response replaces the whole list rather than being merged into
                        // it.
                        rv_list.setLayoutManager(new LinearLayoutManager(activity));
                        glassPrescriptionListAdapter = new MedicinePrescriptionListAdapter(activity, activity, response.body());
                        rv_list.setAdapter(glassPrescriptionListAdapter);
                    }

                    @Override
                    public void onFailure(Call<List<GetPrescriptionListResponse>> call, Throwable t) {
                        // A network failure only closes the dialog; no message is shown and the
                        // list keeps its previous contents.
                        progressUtils.dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is tested first, so the connectivity check and any alert it shows run only when
        // a refresh is pending.
        if (Pref.getValueboolean(activity, PrefKey.ISREFRESHMEDICINE, false) && InternetUtils.checkAndShowAlert(activity)) {
            getData();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                onBackPressed();
                break;
            case R.id.imageAdd:
                Intent intent1 = new Intent(activity, AddPrescriptionActivity.class);
                intent1.putExtra("RxID", "0");
                intent1.putExtra("from", "0");
                startActivity(intent1);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When no other activity sits below this one in the task, HomeActivity is started first,
        // so backing out lands on the home screen instead of leaving the task empty.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

}
