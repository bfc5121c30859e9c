/*
 * Lets the user choose the eye conditions they are interested in and saves that choice to the
 * server. Each onStart fetches the condition list for the stored session and shows it through
 * ProfileEyeProblemSelectAdapter. The same element objects are kept in conditions, so their
 * isIsActive flags can be read back when saving. The update button, the toolbar home arrow and the
 * back key each build a comma-separated list of active record ids and send it with
 * UpdateConditions. A zero error code stores the returned count in preferences and closes the
 * screen; any other code shows the server's message.
 */
package com.app.eyepatient.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.adapter.ProfileEyeProblemSelectAdapter;
import com.app.eyepatient.responseModel.EyeProblemResponse;
import com.app.eyepatient.responseModel.UpdateEyeConditionResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileSelectEyeProblemList extends BaseActivity implements View.OnClickListener {

    String sessionId;
    /**
     * Comma-separated record ids sent as csvofEyeConditionID, with "0" meaning nothing is
     * selected; for example, active ids 3 and 7 give "3,7".
     */
    String selectedConditionIds = "0";
    ProfileEyeProblemSelectAdapter adapter;
    /**
     * A raw list filled from the latest fetch; each element is cast to EyeProblemResponse wherever
     * it is read.
     */
    List conditions = new ArrayList<>();
    RecyclerView recyclerView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_problem);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Select Medical Problems List");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem != null && menuItem.getItemId() == android.R.id.home) {
            // Reset before building so ids from an earlier attempt do not carry over into this
            // request.
            selectedConditionIds = "";
            for (int i = 0; i < conditions.size(); i++) {
                LogM.e("check:" + ((EyeProblemResponse) conditions.get(i)).isIsActive());
                if (((EyeProblemResponse) conditions.get(i)).isIsActive()) {
                    // The first active id is written with no separator and each later one gets a
                    // leading comma, so ids 4, 9 and 12 give "4,9,12" with no trailing comma.
                    if (TextUtils.isEmpty(selectedConditionIds)) {
                        selectedConditionIds = String.valueOf(((EyeProblemResponse) conditions.get(i)).getRecordID());
                    } else {
                        selectedConditionIds += "," + ((EyeProblemResponse) conditions.get(i)).getRecordID();
                    }

                }
            }
            // If nothing is active, or the list has not loaded yet, the string stays empty here
            // and is sent as "0".
            if (TextUtils.isEmpty(selectedConditionIds))
                selectedConditionIds = "0";

            if (InternetUtils.isNetworkConnected(activity))
                UpdateConditions();
            else
                Toast.makeText(ProfileSelectEyeProblemList.this.activity, activity.getResources().getString(R.string.offline_messagee),
                        Toast.LENGTH_SHORT).show();

            // Returns true without finishing; the screen closes only when UpdateConditions
            // receives a zero error code.
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void initView() {
        // "0" is used as the session id when none is stored, and both requests send it as-is.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        recyclerView = findViewById(R.id.rvList);
        Button buttonUpdate = findViewById(R.id.buttonUpdate);
        buttonUpdate.setOnClickListener(this);
        TextView textViewTitle = findViewById(R.id.textTitle);
        textViewTitle.setText("Select one or more condition of your interest");
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        Drawable horizontalDivider = ContextCompat.getDrawable(activity, R.drawable.vertical_divider);
        dividerItemDecoration.setDrawable(horizontalDivider);
        recyclerView.addItemDecoration(dividerItemDecoration);

    }


    /**
     * Sends the current sessionId and selectedConditionIds, so callers must build the id string
     * first, as all three handlers do.
     */
    public void UpdateConditions() {
        progressUtils.showProgressDialog("Please wait...");
        LogM.e("List:" + selectedConditionIds);
        HashMap<String, String> map = new HashMap<>();
        map.put("appSessionID", sessionId);
        map.put("csvofEyeConditionID", selectedConditionIds);
        ApiClient.getClient().updateEyeConditions(map).enqueue(new Callback<UpdateEyeConditionResponse>() {
            @Override
            public void onResponse(Call<UpdateEyeConditionResponse> call, Response<UpdateEyeConditionResponse> response) {
                // Closed first so the dialog goes away in every branch; a reply that is not
                // successful is otherwise ignored without a message.
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getErrorCode() == 0) {
                        // getListCount is stored as a string under EyeProblemCount so other
                        // screens can read it from preferences.
                        Pref.setValue(ProfileSelectEyeProblemList.this.activity, PrefKey.EyeProblemCount, String.valueOf(response.body().getListCount()));
                        Toasty.success(ProfileSelectEyeProblemList.this.activity, response.body().getErrorMessage(),
                                Toast.LENGTH_SHORT, true).show();

                        // finish() runs only after a successful save, so an error leaves the user
                        // on this screen to try again.
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    } else {
                        Toasty.error(ProfileSelectEyeProblemList.this.activity, response.body().getErrorMessage(),
                                Toast.LENGTH_SHORT, true).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateEyeConditionResponse> call, Throwable t) {
                // A failed update only logs and closes the dialog, and the screen stays open.
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();

            }
        });
    }


    /**
     * Called from onStart, so it runs again whenever the screen returns to view and replaces both
     * the list and the adapter.
     */
    public void callAPI() {

        progressUtils.showProgressDialog("Please wait...");


        ApiClient.getClient().getEyeConditionssList(sessionId).enqueue(new Callback<List<EyeProblemResponse>>() {
            @Override
            public void onResponse(Call<List<EyeProblemResponse>> call, Response<List<EyeProblemResponse>> response) {
                if (response.isSuccessful()) {
                    conditions.clear();
                    // addAll copies references, so conditions and the adapter hold the same
                    // EyeProblemResponse objects, and the flags read when saving are the ones the
                    // adapter displays.
                    conditions.addAll(response.body());
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    adapter = new ProfileEyeProblemSelectAdapter(activity, response.body());
                    recyclerView.setAdapter(adapter);

                }
                progressUtils.dismissProgressDialog();

            }

            @Override
            public void onFailure(Call<List<EyeProblemResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });


    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs before the ids are built, so the activity is already
        // finishing when UpdateConditions sends the request.
        super.onBackPressed();
        selectedConditionIds = "";
        for (int i = 0; i < conditions.size(); i++) {
            LogM.e("check:" + ((EyeProblemResponse) conditions.get(i)).isIsActive());
            if (((EyeProblemResponse) conditions.get(i)).isIsActive()) {
                if (TextUtils.isEmpty(selectedConditionIds)) {
                    selectedConditionIds = String.valueOf(((EyeProblemResponse) conditions.get(i)).getRecordID());
                } else {
                    selectedConditionIds += "," + ((EyeProblemResponse) conditions.get(i)).getRecordID();
                }

            }
        }
        // With no active condition the request still goes out, carrying "0" to clear the
        // selection.
        if (TextUtils.isEmpty(selectedConditionIds)) {
            selectedConditionIds = "0";
        }
        if (InternetUtils.isNetworkConnected(activity))
            UpdateConditions();
        else
            Toast.makeText(ProfileSelectEyeProblemList.this.activity, activity.getResources().getString(R.string.offline_messagee),
                    Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This case has no break and falls into default, which only breaks, so nothing else
            // runs.
            case R.id.buttonUpdate:
                selectedConditionIds = "";
                for (int i = 0; i < conditions.size(); i++) {
                    LogM.e("check:" + ((EyeProblemResponse) conditions.get(i)).isIsActive());
                    if (((EyeProblemResponse) conditions.get(i)).isIsActive()) {
                        if (TextUtils.isEmpty(selectedConditionIds)) {
                            selectedConditionIds = String.valueOf(((EyeProblemResponse) conditions.get(i)).getRecordID());
                        } else {
                            selectedConditionIds += "," + ((EyeProblemResponse) conditions.get(i)).getRecordID();
                        }

                    }
                }
                if (TextUtils.isEmpty(selectedConditionIds))
                    selectedConditionIds = "0";

                if (InternetUtils.isNetworkConnected(activity))
                    UpdateConditions();
                else
                    Toast.makeText(ProfileSelectEyeProblemList.this.activity, activity.getResources().getString(R.string.offline_messagee),
                            Toast.LENGTH_SHORT).show();

            default:
                break;
        }

    }

    /**
     * Loading here instead of in onCreate refreshes the conditions each time the activity comes
     * back to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (InternetUtils.isNetworkConnected(activity))
            callAPI();
        else
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee),
                    Toast.LENGTH_SHORT).show();
    }
}
