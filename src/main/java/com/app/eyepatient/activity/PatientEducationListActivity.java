/*
 * Shows the top patient-education articles. On create it sets up a toolbar with an up arrow and
 * reads the session id from preferences. When a network is available it then fetches that
 * session's article list. The full reply goes into articles and is shown through
 * PatientEducationTopListAdapter, with a custom divider between rows. The "more" button opens
 * PatientEducationMoreListActivity, while the home arrow, the back key and a textViewBack click
 * all close with the same reverse slide animation.
 */
package com.app.eyepatient.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.adapter.PatientEducationTopListAdapter;
import com.app.eyepatient.responseModel.SortListPatientEducationResponse;
import com.app.eyepatient.responseModel.TestResultModel;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatientEducationListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so every instance shares it, and it is replaced by a fresh TestResultModel each time
     * this activity is created.
     */
    public static TestResultModel testResultModel;
    RecyclerView recyclerView;
    String sessionId;
    /**
     * This raw list is reused across responses and cleared before each fill, so a repeated call
     * does not add duplicate rows.
     */
    ArrayList articles = new ArrayList<>();
    private PatientEducationTopListAdapter patientEducationTopListAdapter;

    private Button buttonMore;

    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eyelist);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() only returns this toolbar after setSupportActionBar above, so
        // these calls must follow it.
        getSupportActionBar().setTitle("Patient Education");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        testResultModel = new TestResultModel();

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem != null && menuItem.getItemId() == android.R.id.home) {
            finish();
            // The animation override comes after finish() so the closing transition uses the back
            // slide pair instead of the default one.
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    private void initView() {
        // "0" is the fallback when no session id is stored, and it is still sent to the API as the
        // session.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        recyclerView = findViewById(R.id.rvListTop);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        Drawable horizontalDivider = ContextCompat.getDrawable(activity, R.drawable.vertical_divider_pe);
        dividerItemDecoration.setDrawable(horizontalDivider);
        recyclerView.addItemDecoration(dividerItemDecoration);
        buttonMore = findViewById(R.id.buttonMore);
        buttonMore.setOnClickListener(this);

        if (InternetUtils.isNetworkConnected(activity)) {
            callPatientEducationArticleListAPI();
        } else
            Toast.makeText(this.activity, activity.getResources().getString(R.string.offline_messagee),
                    Toast.LENGTH_SHORT).show();

    }


    public void callPatientEducationArticleListAPI() {

        progressUtils.showProgressDialog("Please wait...");

        // The request runs asynchronously, so the list is filled later in onResponse on the main
        // thread, not when this method returns.
        ApiClient.getClient().getPatientEducationArticleList4App(sessionId, "80").enqueue(new Callback<List<SortListPatientEducationResponse>>() {
            @Override
            public void onResponse(Call<List<SortListPatientEducationResponse>> call, Response<List<SortListPatientEducationResponse>> response) {
                if (response.isSuccessful()) {
                    articles.clear();
                    articles.addAll(response.body());

                    // A new layout manager and adapter are attached on each successful reply, so
                    // the adapter always wraps the just-filled articles list.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    patientEducationTopListAdapter = new PatientEducationTopListAdapter(activity, activity, mFirebaseAnalytics, articles);
                    recyclerView.setAdapter(patientEducationTopListAdapter);
                }


                // The dialog closes whether or not the reply was successful; after an unsuccessful
                // reply the list keeps its earlier contents.
                progressUtils.dismissProgressDialog();

            }

            @Override
            public void onFailure(Call<List<SortListPatientEducationResponse>> call, Throwable t) {
                // A failed call closes the dialog and only logs the error, so the screen stays
                // empty with no message.
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });


    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.buttonMore:
                // The forward slide pair is used here and this screen stays on the back stack, so
                // back returns to the top list.
                Intent intent = new Intent(this.activity, PatientEducationMoreListActivity.class);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.textViewBack:
                // Closes the screen with the same reverse animation as the home arrow.
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            default:
                break;
        }
    }
}
