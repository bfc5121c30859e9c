package com.app.eyepatient.activity.DoctorProfile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.DoctorSearchListAdapter;
import com.app.eyepatient.responseModel.DoctorListResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.KeyboardUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Doctor search by name. The typed name goes to getAndSearchDoctor as the All list sends its
 * search; the first page of matches is listed, and a row opens that doctor's profile.
 */
public class SearchDoctorActivity extends BaseActivity implements View.OnClickListener {

    private final int PAGE_START = 1;
    private EditText editTextSearch;
    protected RecyclerView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_doctor);
        initView();
    }

    private void initView() {
        editTextSearch = findViewById(R.id.editTextSearch);
        findViewById(R.id.llSearchButton).setOnClickListener(this);
        rvList = findViewById(R.id.rvList);
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llSearchButton) {
            String name = editTextSearch.getText().toString().trim();
            if (name.length() == 0) {
                Toast.makeText(activity, "Please enter search criteria first and then try again.", Toast.LENGTH_SHORT).show();
            } else if (InternetUtils.checkAndShowAlert(activity)) {
                callListAPI(name);
            }
        }
    }

    /** The rows of the matches: each opens that doctor's profile. */
    protected RecyclerView.Adapter listAdapter(List<DoctorListResponse> doctors) {
        return new DoctorSearchListAdapter(activity, activity, doctors);
    }

    public void callListAPI(String name) {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().getAndSearchDoctor(Pref.getValue(activity, PrefKey.SessionID, "0"), name, "0", "0", true, PAGE_START).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        rvList.setVisibility(View.VISIBLE);
                        KeyboardUtils.hideKeyboard(activity);
                        rvList.setAdapter(listAdapter(response.body()));
                    } else {
                        rvList.setVisibility(View.GONE);
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }
}
