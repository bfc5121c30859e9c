/*
 * Intro screen for the Tumbling E test. On each creation it replaces the static left and right
 * result beans with empty ones. It keeps the start button enabled only while the face-distance
 * reading is in range. Start opens EyeSelectTestActivity with testId "10" and passes "from" on.
 * Tapping the disclaimer text first records the read on the server (session id, IP address,
 * Android id), then shows the disclaimer dialog. When "from" is "1", going back rebuilds the task
 * with HomeActivity on top.
 */
package com.app.eyepatient.activity.Tests;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.MyApplication;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.EyeSelectTestActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.getFacedistancelistioner;
import com.app.eyepatient.fcm.FirebaseAnalyticsConst;
import com.app.eyepatient.responseModel.CommonResponse;
import com.app.eyepatient.responseModel.TestResultModel;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TumblingETestIntroActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView textViewDistance;
    private Button buttonStart;
    /**
     * Static, so these are reachable without a reference to this activity. initView replaces both
     * with new instances, so values left from an earlier run are dropped each time this screen is
     * created.
     */
    public static TestResultModel.TEBean.LeftEyeBeanX leftEyeBeanX;
    public static TestResultModel.TEBean.RightEyeBeanX rightEyeBeanX;
    /**
     * The IP address and Android id defaults are overwritten in onClick before each disclaimer
     * request, so the request sends the values read at tap time. The session id is set in
     * initView.
     */
    String sessionId,ipAddress = "192.168.0.1", androidId = "", phoneNumber = "9898989898";
    private String from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tumblinge_test_intro);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Tumbling E");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Wrapped in its own try/catch so an analytics failure cannot stop the screen from being
        // set up. Missing preference values fall back to "0", which gives a name of "0 0".
        try {   MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_TUMBLING_E, "Tumbling E", "View", Pref.getValue(activity, PrefKey.SessionID,"0"), (Pref.getValue(activity, PrefKey.FirstName,"0") + " "+ Pref.getValue(activity, PrefKey.LastName,"0")));    } catch (Exception e) {  e.printStackTrace();  }

        initView();
    }

    /**
     * Walks every network interface and every address on it, skipping loopback addresses. Each
     * IPv4 address found overwrites the last, so the result is the last non-loopback IPv4 address
     * in enumeration order. It returns an empty string when there is none or when the lookup
     * throws.
     */
    private String getIpAddress() {
        String ip = "";
        try {
            Enumeration<NetworkInterface> enumNetworkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (enumNetworkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = enumNetworkInterfaces.nextElement();
                Enumeration<InetAddress> enumInetAddress = networkInterface.getInetAddresses();
                while (enumInetAddress.hasMoreElements()) {
                    InetAddress inetAddress = enumInetAddress.nextElement();
                    if (inetAddress.isLoopbackAddress()) {
                        continue;
                    } else if (inetAddress instanceof Inet4Address) {
                        ip = inetAddress.getHostAddress();
                        Log.e("ip", "***** IP=" + ip);
                    }

                }
            }

        } catch (Exception e) {
            Log.e("------------", e.toString());
        }
        return ip;
    }

    private void initView() {
        try {
            // With no extras, getExtras() returns null and the call throws. The catch leaves from
            // as null. onBackPressed compares with "1".equals(from), so a null value just means no
            // redirect to HomeActivity.
            from = getIntent().getExtras().getString("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sessionId = Pref.getValue(activity, PrefKey.SessionID,"0");
        leftEyeBeanX = new TestResultModel.TEBean.LeftEyeBeanX();
        rightEyeBeanX = new TestResultModel.TEBean.RightEyeBeanX();
        textViewDistance = findViewById(R.id.textViewDistance);

        buttonStart = findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(this);

        findViewById(R.id.textViewDisc).setOnClickListener(this);
    }

    /**
     * Builds a new untitled dialog from disclaimer_dialog on each call. The tvOk view only
     * dismisses it.
     */
    public void Disclaimer()
    {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.disclaimer_dialog);
        TextView tvOkay = dialog.findViewById(R.id.tvOk);
        tvOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void callDisclaimerAPI() {

        progressUtils.showProgressDialog("Please wait...");
        // sessionId, ipAddress and androidId are read from fields, so onClick must refresh them
        // before calling this.
        Call<CommonResponse> call = ApiClient.getClient().logDisclaimerReadRecord(sessionId,ipAddress,20,androidId,phoneNumber);
        // The progress dialog is dismissed in both callbacks so it never stays on screen. Retrofit
        // calls onResponse for any HTTP reply, including error codes, so the disclaimer opens
        // whenever the server answers. It stays closed only on a network or conversion failure.
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                LogM.e("responseForgotPass:" + response);
                Disclaimer();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes this activity. HomeActivity is then started with
        // CLEAR_TASK | NEW_TASK, which empties the task so back from Home does not return into the
        // test flow.
        super.onBackPressed();
        if ("1".equals(from)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonStart:
                Intent intent = new Intent(TumblingETestIntroActivity.this, EyeSelectTestActivity.class);
                intent.putExtra("testId", "10");
                intent.putExtra("from", from);
                startActivity(intent);
                // finish() removes this intro screen from the back stack, so back from
                // EyeSelectTestActivity does not land here.
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                break;

            case R.id.textViewDisc:
                // Both values are refreshed before the connectivity check, so they are current
                // whenever callDisclaimerAPI reads them.
                androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                ipAddress = getIpAddress();
                if (InternetUtils.isNetworkConnected(activity))
                {
                    callDisclaimerAPI();
                }
                else
                {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation only finishes the screen. Unlike onBackPressed, it does not route to
        // HomeActivity when from is "1".
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on every resume, before setUpDistance().
        setFacedistancelistioner(new getFacedistancelistioner() {
            @Override
            public void setDistance(Float distance) {
                LogM.e("ContrastTestActivity", "getFaceDistance:" + distance);
                // The view updates are posted to the UI thread, so they run there whichever thread
                // calls setDistance.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textViewDistance.setVisibility(View.VISIBLE);
                        // The reading is divided by 100 and compared with 35 and 45, both bounds
                        // inclusive for the in-range case. For example, 3000 gives 30, too close,
                        // and 5000 gives 50, too far; in both cases the start button is disabled
                        // and dimmed. A reading of 4000 gives 40, which shows the perfect-distance
                        // text in green and enables the button.
                        if (distance / 100 < 35) {
                            Log.e("Distance 1", ":" + distance / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_close));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(.5f);

                        } else if (distance / 100 > 45) {
                            Log.e("Distance 2", ":" + distance / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_far));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(.5f);

                        } else {
                            Log.e("Distance 3", ":" + distance / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_perfect));
                            textViewDistance.setTextColor(Color.parseColor("#A0CF45"));
                            buttonStart.setEnabled(true);
                            buttonStart.setAlpha(1f);

                        }
                    }
                });
            }
        });
        setUpDistance();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
