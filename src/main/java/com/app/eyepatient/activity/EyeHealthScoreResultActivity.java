/*
 * Computes an overall eye health score and one score per eye from the results of six earlier
 * tests, shows it, and sends the per-eye scores to the server. onCreate calls initView, which
 * reads the from extra and the saved session id and then runs getResult once. getResult reads
 * result beans held in static fields of the test intro activities, so those tests must have filled
 * them before this screen opens; it adds each test's points into three instance totals. When
 * online, callSendScoreAPI posts the per-eye percentages and shows the server's reply; otherwise,
 * or if the call fails, the local overall total is shown. Every exit path clears the task and
 * opens HomeActivity.
 */
package com.app.eyepatient.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.MyApplication;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.Tests.AmslerTestIntroActivity;
import com.app.eyepatient.activity.Tests.ColorVisionTestIntroActivity;
import com.app.eyepatient.activity.Tests.ContrastTestIntroActivity;
import com.app.eyepatient.activity.Tests.VisualAcuityTestIntroActivity;
import com.app.eyepatient.activity.EyeGame.VisualDiscTestIntroActivity;
import com.app.eyepatient.activity.Tests.VisualFieldTestIntroActivity;
import com.app.eyepatient.fcm.FirebaseAnalyticsConst;
import com.app.eyepatient.responseModel.EyehealthScoreResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EyeHealthScoreResultActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView textViewResult;
    /**
     * Running sums that start at 0 and are only ever added to by getResult, so calling it again
     * would add onto the previous totals. EyeResultTotal is the combined score; the other two are
     * per eye.
     */
    private double EyeResultTotalR, EyeResultTotalL, EyeResultTotal;
    private String from;
    /**
     * Loaded from preferences with a default of "0" and sent to the server as appSessionId.
     */
    String sessionId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_health_score_result);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Eye Health Score");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        try{
            // Any failure while reading extras, such as a missing bundle, is logged and leaves
            // from null.
            from = getIntent().getExtras().getString("from");
        }catch (Exception e){
            e.printStackTrace();
        }
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        Button buttonEnd = findViewById(R.id.buttonEnd);
        buttonEnd.setOnClickListener(this);
        textViewResult = findViewById(R.id.textViewResult);
        getResult();
    }

    /**
     * Each test is scored the same way: a result counts only when its string equals "1", hits are
     * collected into a list, and the list size is multiplied by a per-test weight. A null bean or
     * a null result string in any of the static fields throws here.
     */
    private void getResult() {
        //  1 Visual Acuity
        ArrayList<String> listL = new ArrayList<>();
        ArrayList<String> listR = new ArrayList<>();
        if (VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_1().equals("1")) {
            listL.add(VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_1());
        }
        if (VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_2().equals("1")) {
            listL.add(VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_2());
        }
        if (VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_3().equals("1")) {
            listL.add(VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_3());
        }
        if (VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_4().equals("1")) {
            listL.add(VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_4());
        }
        if (VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_5().equals("1")) {
            listL.add(VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_5());
        }
        if (VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_1().equals("1")) {
            listR.add(VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_1());
        }
        if (VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_2().equals("1")) {
            listR.add(VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_2());
        }
        if (VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_3().equals("1")) {
            listR.add(VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_3());
        }
        if (VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_4().equals("1")) {
            listR.add(VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_4());
        }
        if (VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_5().equals("1")) {
            listR.add(VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_5());
        }

        // Visual acuity weighs each hit at 2, so five hits give 10 per eye and up to 20 overall.
        // For example, left results 1,0,1,1,0 give three hits and L = 6.
        int L = listL.size() * 2;
        int R = listR.size() * 2;
        // Acuity points go at full weight into both the overall total and the matching eye total.
        EyeResultTotal = EyeResultTotal + L + R;
        EyeResultTotalR = EyeResultTotalR + R;
        EyeResultTotalL = EyeResultTotalL + L;
        // 2 Visual Field
        ArrayList<String> lList = new ArrayList<>();
        ArrayList<String> rList = new ArrayList<>();
        if (VisualFieldTestIntroActivity.leftEyeBeanX.getResult_1().equals("1")) {
            lList.add(VisualFieldTestIntroActivity.leftEyeBeanX.getResult_1());
        }
        if (VisualFieldTestIntroActivity.leftEyeBeanX.getResult_2().equals("1")) {
            lList.add(VisualFieldTestIntroActivity.leftEyeBeanX.getResult_2());
        }
        if (VisualFieldTestIntroActivity.leftEyeBeanX.getResult_3().equals("1")) {
            lList.add(VisualFieldTestIntroActivity.leftEyeBeanX.getResult_3());
        }
        if (VisualFieldTestIntroActivity.leftEyeBeanX.getResult_4().equals("1")) {
            lList.add(VisualFieldTestIntroActivity.leftEyeBeanX.getResult_4());
        }
        if (VisualFieldTestIntroActivity.rightEyeBeanX.getResult_1().equals("1")) {
            rList.add(VisualFieldTestIntroActivity.rightEyeBeanX.getResult_1());
        }
        if (VisualFieldTestIntroActivity.rightEyeBeanX.getResult_2().equals("1")) {
            rList.add(VisualFieldTestIntroActivity.rightEyeBeanX.getResult_2());
        }
        if (VisualFieldTestIntroActivity.rightEyeBeanX.getResult_3().equals("1")) {
            rList.add(VisualFieldTestIntroActivity.rightEyeBeanX.getResult_3());
        }
        if (VisualFieldTestIntroActivity.rightEyeBeanX.getResult_4().equals("1")) {
            rList.add(VisualFieldTestIntroActivity.rightEyeBeanX.getResult_4());
        }
        LogM.e("EyeResult:", "--" + listR.size() + "," + listL.size());

        // Visual field has four results weighted 2.5, so each eye also tops out at 10; two hits
        // give 5.0.
        double L2 = lList.size() * 2.5;
        double R2 = rList.size() * 2.5;
        EyeResultTotal = EyeResultTotal + L2 + R2;
        EyeResultTotalR = EyeResultTotalR + R2;
        EyeResultTotalL = EyeResultTotalL + L2;
        // 3 Contrast test
        ArrayList<String> listL3 = new ArrayList<>();
        ArrayList<String> listR3 = new ArrayList<>();
        if (ContrastTestIntroActivity.leftEyeBeanXX.getResult_1().equals("1")) {
            listL3.add(ContrastTestIntroActivity.leftEyeBeanXX.getResult_1());
        }
        if (ContrastTestIntroActivity.leftEyeBeanXX.getResult_2().equals("1")) {
            listL3.add(ContrastTestIntroActivity.leftEyeBeanXX.getResult_2());
        }
        if (ContrastTestIntroActivity.leftEyeBeanXX.getResult_3().equals("1")) {
            listL3.add(ContrastTestIntroActivity.leftEyeBeanXX.getResult_3());
        }
        if (ContrastTestIntroActivity.leftEyeBeanXX.getResult_4().equals("1")) {
            listL3.add(ContrastTestIntroActivity.leftEyeBeanXX.getResult_4());
        }
        if (ContrastTestIntroActivity.leftEyeBeanXX.getResult_5().equals("1")) {
            listL3.add(ContrastTestIntroActivity.leftEyeBeanXX.getResult_5());
        }
        if (ContrastTestIntroActivity.rightEyeBeanXX.getResult_1().equals("1")) {
            listR3.add(ContrastTestIntroActivity.rightEyeBeanXX.getResult_1());
        }
        if (ContrastTestIntroActivity.rightEyeBeanXX.getResult_2().equals("1")) {
            listR3.add(ContrastTestIntroActivity.rightEyeBeanXX.getResult_2());
        }
        if (ContrastTestIntroActivity.rightEyeBeanXX.getResult_3().equals("1")) {
            listR3.add(ContrastTestIntroActivity.rightEyeBeanXX.getResult_3());
        }
        if (ContrastTestIntroActivity.rightEyeBeanXX.getResult_4().equals("1")) {
            listR3.add(ContrastTestIntroActivity.rightEyeBeanXX.getResult_4());
        }
        if (ContrastTestIntroActivity.rightEyeBeanXX.getResult_5().equals("1")) {
            listR3.add(ContrastTestIntroActivity.rightEyeBeanXX.getResult_5());
        }

        LogM.e("EyeResult:", "--" + listR.size() + "," + listL.size());
        // Contrast counts 2 per hit, but only half of it goes into the totals. Five hits on both
        // eyes add 10 to EyeResultTotal and 5 to each eye total; three left hits give L3 = 6 and
        // add 3 to EyeResultTotalL.
        double L3 = listL3.size() * 2;
        double R3 = listR3.size() * 2;
        EyeResultTotal = EyeResultTotal + (L3 + R3) / 2;
        EyeResultTotalR = EyeResultTotalR + R3 / 2;
        EyeResultTotalL = EyeResultTotalL + L3 / 2;
        // 4 Visual disc
        ArrayList<String> listL4 = new ArrayList<>();
        ArrayList<String> listR4 = new ArrayList<>();
        if (VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_1().equals("1")) {
            listL4.add(VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_1());
        }
        if (VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_2().equals("1")) {
            listL4.add(VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_2());
        }
        if (VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_3().equals("1")) {
            listL4.add(VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_3());
        }
        if (VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_4().equals("1")) {
            listL4.add(VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_4());
        }
        if (VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_1().equals("1")) {
            listR4.add(VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_1());
        }
        if (VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_2().equals("1")) {
            listR4.add(VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_2());
        }
        if (VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_3().equals("1")) {
            listR4.add(VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_3());
        }
        if (VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_4().equals("1")) {
            listR4.add(VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_4());
        }
        LogM.e("EyeResult:", "--" + listR.size() + "," + listL.size());
        // Visual disc weighs hits at 2.5 and adds half of the combined value to the overall total;
        // four hits per eye give L4 = R4 = 10 and add 10.
        double L4 = listL4.size() * 2.5;
        double R4 = listR4.size() * 2.5;
        EyeResultTotal = EyeResultTotal + (L4 + R4) / 2;
        EyeResultTotalR = EyeResultTotalR + R4 / 2.5;
        EyeResultTotalL = EyeResultTotalL + L4 / 2.5;
        //5 color vis test
        ArrayList<String> listL5 = new ArrayList<>();
        ArrayList<String> listR5 = new ArrayList<>();
        if (ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_1().equals("1")) {
            listL5.add(ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_1());
        }
        if (ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_2().equals("1")) {
            listL5.add(ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_2());
        }
        if (ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_3().equals("1")) {
            listL5.add(ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_3());
        }
        if (ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_4().equals("1")) {
            listL5.add(ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_4());
        }
        if (ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_1().equals("1")) {
            listR5.add(ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_1());
        }
        if (ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_2().equals("1")) {
            listR5.add(ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_2());
        }
        if (ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_3().equals("1")) {
            listR5.add(ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_3());
        }
        if (ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_4().equals("1")) {
            listR5.add(ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_4());
        }
        LogM.e("EyeResult:", "--" + listR.size() + "," + listL.size());

        // Colour vision adds to the overall total the same way as the visual disc: four results at
        // 2.5 each, with half their sum added. One left hit and three right hits give 2.5 + 7.5,
        // adding 5.
        double L5 = listL5.size() * 2.5;
        double R5 = listR5.size() * 2.5;
        EyeResultTotal = EyeResultTotal + (L5 + R5) / 2;
        EyeResultTotalR = EyeResultTotalR + R5 / 2.5;
        EyeResultTotalL = EyeResultTotalL + L5 / 2.5;
        // The Amsler test has a single result per eye, worth 10 points or nothing.
        int L6;
        int R6;
        if (AmslerTestIntroActivity.leftEyeBeanXXXXXX.getResult_1().equals("1")) {
            L6 = 10;
        } else {
            L6 = 0;
        }
        if (AmslerTestIntroActivity.rightEyeBeanXXXXXX.getResult_1().equals("1")) {
            R6 = 10;
        } else {
            R6 = 0;
        }
        EyeResultTotal = EyeResultTotal + L6 + R6;
        EyeResultTotalR = EyeResultTotalR + R6;
        EyeResultTotalL = EyeResultTotalL + L6;
        // The stored profile factor, default 0, is added once to the overall total here and once
        // to each eye total after the logs below, so the logged per-eye values exclude it.
        EyeResultTotal = EyeResultTotal + Pref.getValueInt(activity, PrefKey.ScoreProfileFactor, 0);
        LogM.e("result:", "--" + EyeResultTotal);
        LogM.e("resultRight:", "--" + EyeResultTotalR);
        LogM.e("resultLeft:", "--" + EyeResultTotalL);
        EyeResultTotalR = EyeResultTotalR + Pref.getValueInt(activity, PrefKey.ScoreProfileFactor, 0);
        EyeResultTotalL = EyeResultTotalL + Pref.getValueInt(activity, PrefKey.ScoreProfileFactor, 0);
        // Each eye total becomes a percentage of 50 points, which is the same as doubling it; an
        // eye total of 23.5 gives 47.0.
        double PR = (EyeResultTotalR * 100) / 50;
        double PL = (EyeResultTotalL * 100) / 50;
        // Only applied to values already cast to int, so the output has no decimals: PR = 47.9
        // becomes 47 and is formatted as "47".
        DecimalFormat df = new DecimalFormat("##.##");


        LogM.e("ScoreR:", "--" + PR);
        LogM.e("ScoreL:", "--" + PL);
        // Analytics logging is wrapped so that a failure there does not stop the score from being
        // sent or shown.
        try{
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_HEALTH_SCORE_CLOSE,"FA_HEALTH_SCORE_CLOSE",
                    "View", Pref.getValue(activity, PrefKey.SessionID, "0"),Pref.getValue(activity, PrefKey.FirstName, "0")+" "+Pref.getValue(activity, PrefKey.LastName, "0"));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Only the per-eye percentages go to the server. When there is no network, the overall
        // total is shown locally, truncated to an int, so 42.5 shows as 42.
        if(InternetUtils.isNetworkConnected(activity)) {
            callSendScoreAPI(String.valueOf(df.format((int) PR)), String.valueOf(df.format((int) PL)));
        }
        else{
            textViewResult.setText("Your health score : " + (int) EyeResultTotal);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The end button, the toolbar up arrow and the back button all leave the same way: clear the
     * task, start HomeActivity with the slide-back animation, and finish this screen.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonEnd:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }

    /**
     * Any item other than the up arrow is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onBackPressed runs first and the HomeActivity restart follows, so Home replaces the
     * whole task rather than revealing the previous screen.
     */
    @Override
    public void onBackPressed() {
            super.onBackPressed();
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * R and L are the formatted right and left percentages; the left value goes under
     * EyeHealthScore and the right under EyeHealthScore2. The progress dialog is shown before the
     * request and dismissed in both callbacks, and textViewResult is filled in only once a
     * callback arrives.
     */
    public void callSendScoreAPI(String R, String L) {
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appSessionId", sessionId);
        params.put("EyeHealthScore", L);
        params.put("EyeHealthScore2", R);
        // The request is asynchronous. Retrofit delivers these callbacks later, on the main thread
        // on Android, so they can update the views directly.
        ApiClient.getClient().updateUserEyeHealthScore(params).enqueue(new Callback<EyehealthScoreResponse>() {
            @Override
            public void onFailure(Call<EyehealthScoreResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();
                textViewResult.setText("Your health score : " + (int) EyeResultTotal);
            }

            @Override
            public void onResponse(Call<EyehealthScoreResponse> call, Response<EyehealthScoreResponse> response) {
                // The dialog is dismissed first, so it closes whatever the response status is.
                progressUtils.dismissProgressDialog();
                LogM.e("responseForgotPass:" + response);
                // Only a successful response changes textViewResult, which then shows the server's
                // message field. Otherwise the local overall total is shown.
                if (response.isSuccessful()) {
                    textViewResult.setText(response.body().getErrorMessage());
                } else {
                    textViewResult.setText("Your health score : " + (int) EyeResultTotal);
                }
            }
        });
    }
}
