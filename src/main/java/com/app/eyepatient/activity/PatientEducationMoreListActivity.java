/*
 * Shows the patient-education articles that are not in the top list. It reuses the layout and API
 * call of the top list but hides the "more" button. It keeps only articles whose
 * isInTopPatientEducation flag is false. The session id comes from preferences and the request
 * runs only when a network is available. The filtered list is shown through
 * PatientEducationListAdapter with its own divider, and the home arrow, the back key and
 * textViewBack all close with the reverse slide animation.
 */
package com.app.eyepatient.activity;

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
import com.app.eyepatient.adapter.PatientEducationListAdapter;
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

public class PatientEducationMoreListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static and shared by every instance; it is replaced with a new TestResultModel on each
     * create.
     */
    public static TestResultModel testResultModel;
    RecyclerView recyclerView;
    String sessionId;
    /**
     * Holds only the non-top articles from the last successful reply and is cleared first, so each
     * reply replaces rather than extends it.
     */
    ArrayList articles = new ArrayList<>();
    private PatientEducationListAdapter patientEducationListAdapter;


    private Button buttonMore;

    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same layout as the top list, which is why buttonMore exists here and is hidden
        // in initView.
        setContentView(R.layout.activity_eyelist);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns this toolbar only after setSupportActionBar, so the title
        // and arrow setup must follow it.
        getSupportActionBar().setTitle("More Patient Ed");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        testResultModel = new TestResultModel();
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem != null && menuItem.getItemId() == android.R.id.home) {
            finish();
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
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        recyclerView = findViewById(R.id.rvList);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        Drawable horizontalDivider = ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test);
        dividerItemDecoration.setDrawable(horizontalDivider);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setVisibility(View.VISIBLE);

        buttonMore = findViewById(R.id.buttonMore);
        // GONE also takes the button out of the layout, so it leaves no space, and no click
        // listener is attached to it here.
        buttonMore.setVisibility(View.GONE);

        if (InternetUtils.isNetworkConnected(activity)) {
            callPatientEducationArticleListAPI();
        } else
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee),
                    Toast.LENGTH_SHORT).show();

    }

    public void callPatientEducationArticleListAPI() {
        progressUtils.showProgressDialog("Please wait...");

        // Uses the same endpoint and arguments as the top list; the split between top and other
        // articles is made on the client below.
        ApiClient.getClient().getPatientEducationArticleList4App(sessionId, "80").enqueue(new Callback<List<SortListPatientEducationResponse>>() {
            @Override
            public void onResponse(Call<List<SortListPatientEducationResponse>> call, Response<List<SortListPatientEducationResponse>> response) {
                if (response.isSuccessful()) {
                    articles.clear();
                    // The reply order is kept while skipping top items; for example, five articles
                    // with two flagged as top leave three rows here.
                    for (int i = 0; i < response.body().size(); i++) {
                        if (!response.body().get(i).isInTopPatientEducation())
                            articles.add(response.body().get(i));
                    }

                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    patientEducationListAdapter = new PatientEducationListAdapter(activity, activity, mFirebaseAnalytics, articles);
                    recyclerView.setAdapter(patientEducationListAdapter);
                }

                // The dialog closes for both successful and unsuccessful replies; an unsuccessful
                // reply leaves the earlier list in place.
                progressUtils.dismissProgressDialog();

            }

            @Override
            public void onFailure(Call<List<SortListPatientEducationResponse>> call, Throwable t) {
                // A failed call closes the dialog and only logs the error, so the user sees no
                // message.
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewBack:
                // Closes with the reverse animation, the same as the home arrow and back key.
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            default:
                break;
        }
    }

}
