package com.app.eyepatient.activity.DryEyeScore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.responseModel.GetDryEyeScoreStatusAPIResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dry eye hub: the user's current status, and the way to the questionnaire, the history and the
 * severity explorer. With "from" "2" (deep link) back opens HomeActivity.
 */
public class DryEyeScoreIntroActivity extends BaseActivity {

    TextView textViewScore, textViewStatus, textViewInfo;
    String from;

    private void initView() {
        from = getIntent().getStringExtra("from");

        textViewScore = findViewById(R.id.textViewScore);
        textViewStatus = findViewById(R.id.textViewStatus);
        textViewInfo = findViewById(R.id.textViewInfo);

        findViewById(R.id.imageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.buttonStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(DryEyeScoreActivity.class);
            }
        });
        findViewById(R.id.buttonHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(DryEyeScoreLogActivity.class);
            }
        });
        findViewById(R.id.buttonMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(DryEyeMoreActivity.class);
            }
        });
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(activity, screen));
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dry_eye_score_intro);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return, so a score just taken shows here.
        if (InternetUtils.isNetworkConnected(activity)) {
            callStatusAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }
    }

    public void callStatusAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<GetDryEyeScoreStatusAPIResponse> call = ApiClient.getClient().GetDryEyeScoreStatus(Pref.getValue(activity, PrefKey.SessionID, "0"));
        call.enqueue(new Callback<GetDryEyeScoreStatusAPIResponse>() {
            @Override
            public void onResponse(Call<GetDryEyeScoreStatusAPIResponse> call, Response<GetDryEyeScoreStatusAPIResponse> response) {
                if (response.isSuccessful() && response.body().getData() != null) {
                    GetDryEyeScoreStatusAPIResponse.DataBean data = response.body().getData();
                    textViewScore.setText(data.getDryEyeScore());
                    textViewStatus.setText(data.getDryEyeScoreText());
                    textViewInfo.setText(data.getInfoText());
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<GetDryEyeScoreStatusAPIResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if ("2".equals(from)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
