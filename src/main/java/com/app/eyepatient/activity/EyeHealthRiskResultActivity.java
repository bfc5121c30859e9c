/*
 * Shows the eye health risk level passed in through the Intent as a coloured ring and label, and
 * sends the user back to a fresh HomeActivity task when they finish. onCreate sets up the toolbar
 * and then calls initView. initView reads the two extras into fields, wires the end button and
 * picks the ring fill and colour from the risk string. Both the end button and the toolbar up
 * arrow clear the task, start HomeActivity and store ISHomeRefresh as true.
 */
package com.app.eyepatient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.eyepatient.R;
import com.app.eyepatient.circleProgressIndicator.CircularProgressIndicator;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

public class EyeHealthRiskResultActivity extends BaseActivity {

    private Toolbar toolbar;
    private CircularProgressIndicator circularProgress;

    private String Result = "",EyeRiskScore = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_health_risk_result);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Eye Health Risk Result");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        // Reading is wrapped so that an Intent without extras is logged instead of crashing; both
        // fields then keep their empty defaults.
        try{
            Result = getIntent().getExtras().getString("Result");
            EyeRiskScore = getIntent().getExtras().getString("EyeRiskScore");
        }catch (Exception e){
            e.printStackTrace();
        }
        TextView textViewStatus = findViewById(R.id.textViewStatus);
        TextView textViewResult = findViewById(R.id.textViewResult);
        textViewResult.setText(Result);
        Button buttonEnd = findViewById(R.id.buttonEnd);
        buttonEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent = new Intent(activity, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so
                // pressing back from HomeActivity cannot return to this result.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                // The flag is written after finish() is called; finish only schedules the close,
                // so this write still happens.
                Pref.setValueboolean(activity, PrefKey.ISHomeRefresh, true);
            }
        });
        circularProgress = findViewById(R.id.circular_progress);
        // With a maximum of 100, the fills chosen below are fractions of the ring: Low 33, Medium
        // 66, High 99, Not Taken 0.
        circularProgress.setMaxProgress(100.0);
        circularProgress.setProgressStrokeCap(0);
        circularProgress.setTextColor(getResources().getColor(R.color.transperent));
        textViewStatus.setText(EyeRiskScore);
        // Matching is exact and case-sensitive. Any other string, including the empty default,
        // leaves the ring progress and colours unchanged, while textViewStatus still shows the raw
        // string.
        if (EyeRiskScore.equals("Low")) {
            circularProgress.setCurrentProgress(33.0);
            circularProgress.setProgressColor(Color.rgb(1, 170, 0));
            textViewStatus.setTextColor(Color.rgb(1, 170, 0));
        }else if (EyeRiskScore.equals("Medium")) {
            circularProgress.setCurrentProgress(66.0);
            circularProgress.setProgressColor(Color.rgb(128, 85, 0));
            textViewStatus.setTextColor(Color.rgb(128, 85, 0));
        }else if (EyeRiskScore.equals("High")) {
            circularProgress.setCurrentProgress(99.0);
            circularProgress.setProgressColor(Color.rgb(255, 0, 0));
            textViewStatus.setTextColor(Color.rgb(255, 0, 0));
        }else if (EyeRiskScore.equals("Not Taken")) {
            circularProgress.setCurrentProgress(0.0);
            circularProgress.setProgressColor(Color.rgb(171, 56, 0));
            textViewStatus.setTextColor(Color.rgb(171, 56, 0));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles only the up arrow. It does the same reset as the end button, but it stores the
        // refresh flag before starting HomeActivity.
        if (item != null && item.getItemId() == android.R.id.home) {
            Pref.setValueboolean(activity, PrefKey.ISHomeRefresh, true);
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
