/*
 * Shows the dry eye score passed in by the caller, places it in one of four severity bands, and
 * uploads it for the current session. onCreate inflates the layout and runs initView, which reads
 * the "result" double extra and greets the user by the stored first and last name. initView then
 * picks the band's text, color and image and wires the back and learn-more buttons. When online,
 * it calls sendDataAPI, and a successful response sets the home-refresh flag in preferences.
 */
package com.app.eyepatient.activity.DryEyeScore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.calculator.DryEyeCalcActivity;
import com.app.eyepatient.responseModel.CommonResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DryEyeScoreResultActivity extends BaseActivity {

    /**
     * Score taken from the intent; it stays 0 when the extra is absent, which puts the screen in
     * the no-disease band.
     */
    private double result;
    TextView textViewLabel, textViewResultCount, textViewResult, buttonLearnMore;
    ImageView imageViewImage, imgBack;

    String sessionId;

    private void initView() {

        try {
            result = getIntent().getDoubleExtra("result", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");

        imgBack = findViewById(R.id.imageBack);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textViewLabel = findViewById(R.id.textViewLabel);
        textViewResultCount = findViewById(R.id.textViewResultCount);
        textViewResult = findViewById(R.id.textViewResult);
        imageViewImage = findViewById(R.id.imageViewImage);
        buttonLearnMore = findViewById(R.id.buttonLearnMore);

        textViewLabel.setText("Hi " + Pref.getValue(activity, PrefKey.FirstName, "") + " " + Pref.getValue(activity, PrefKey.LastName, "") + ",\nYour Dry Eye Score is");
        // Formatted to two decimals. sendDataAPI sends the same value, always with a "." decimal
        // point, so the shown and stored values match.
        textViewResultCount.setText(String.format("%.2f", result));

        // Each band includes its upper bound: 12.00 is none, 12.01 is mild, 22.00 is mild and
        // 32.00 is moderate. For example, 17.5 fails the first test, passes 12 < 17.5 <= 22 and
        // shows yellow MILD with eye_03. Any value above 32, and any negative value, falls through
        // to the severe branch.
        if (result >= 00.00 && result <= 12.00) {
            textViewResultCount.setTextColor(this.getResources().getColor(R.color.dryEyeScoreBlack));
            textViewResult.setText("YOU HAVE NO DRY EYE DISEASE");
            textViewResult.setTextColor(this.getResources().getColor(R.color.dryEyeScoreBlack));
            imageViewImage.setBackgroundResource(R.drawable.eye_01);
        } else if (result > 12.00 && result <= 22.00) {
            textViewResultCount.setTextColor(this.getResources().getColor(R.color.dryEyeScoreYellow));
            textViewResult.setText("MILD DRY EYE DISEASE");
            textViewResult.setTextColor(this.getResources().getColor(R.color.dryEyeScoreYellow));
            imageViewImage.setBackgroundResource(R.drawable.eye_03);
        } else if (result > 22.00 && result <= 32.00) {
            textViewResultCount.setTextColor(this.getResources().getColor(R.color.dryEyeScoreOrange));
            textViewResult.setText("MODERATE DRY EYE DISEASE");
            textViewResult.setTextColor(this.getResources().getColor(R.color.dryEyeScoreOrange));
            imageViewImage.setBackgroundResource(R.drawable.eye_06);
        } else {
            textViewResultCount.setTextColor(this.getResources().getColor(R.color.dryEyeScoreRed));
            textViewResult.setText("SEVERE DRY EYE DISEASE");
            textViewResult.setTextColor(this.getResources().getColor(R.color.dryEyeScoreRed));
            imageViewImage.setBackgroundResource(R.drawable.eye_08);
        }

        // Opens the calculator screen and finishes this one, so going back from the calculator
        // does not return to this result.
        buttonLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DryEyeCalcActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // When offline, the score is shown but never uploaded, and the refresh flag is not set.
        if (InternetUtils.isNetworkConnected(activity)) {
            sendDataAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dry_eye_score_result);
        initView();
    }

    public void sendDataAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // Locale.US fixes the decimal separator to "." whatever the device locale; for example,
        // 17.5 is sent as "17.50".
        Call<CommonResponse> call = ApiClient.getClient().UpdateUserDryEyeScore(sessionId, String.format(Locale.US, "%.2f", result));
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The flag is set only on a successful HTTP status; a failure just dismisses the
                // dialog and logs the error.
                if (response.isSuccessful()) {
                    Pref.setValueboolean(activity, PrefKey.ISHomeRefresh, true);
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

}
