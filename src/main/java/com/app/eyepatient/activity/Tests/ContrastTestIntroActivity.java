package com.app.eyepatient.activity.Tests;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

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

/**
 * Intro screen for the contrast test. It logs an analytics view, offers a disclaimer that is
 * recorded on the server before it is shown, and enables Start only while the reported face
 * distance is in range.
 */
public class ContrastTestIntroActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private Button buttonStart;

    private TextView textViewDistance;
    String sessionId;
    private String from;
    /**
     * Sent with the disclaimer log call. ipAddress is replaced by getIpAddress() before each call
     * made from onClick, while phoneNumber is always sent as written here.
     */
    String ipAddress = "192.168.0.1";
    String androidId = "";
    String phoneNumber = "9898989898";

    /**
     * These are static so other screens can fill them without a reference to this activity.
     * initView replaces both with fresh instances, so values from an earlier visit are dropped
     * each time this screen is created.
     */
    public static TestResultModel.CTBean.LeftEyeBeanXX leftEyeBeanXX;
    public static TestResultModel.CTBean.RightEyeBeanXX rightEyeBeanXX;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contrast_test_intro);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Contrast");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Analytics is wrapped so a failure there cannot stop the screen from being built. Missing
        // names fall back to "0", which gives the name "0 0".
        try {
            String fName = Pref.getValue(activity, PrefKey.FirstName, "0");
            String lName = Pref.getValue(activity, PrefKey.LastName, "0");
            String name = fName + " " + lName;
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_CONTRAST_OPEN, "Contrast", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();// close this activity and return to preview activity (if there is any)
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {

        try {
            // getExtras() is null when the activity is started without extras. The exception is
            // swallowed and from stays null. onBackPressed tolerates that, and the null is
            // forwarded as-is to the next screen.
            from = getIntent().getExtras().getString("from");

        } catch (Exception e) {
            e.printStackTrace();
        }
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");

        TextView textViewDisc = findViewById(R.id.textViewDisc);
        textViewDisc.setOnClickListener(this);

        textViewDistance = findViewById(R.id.textViewDistance);
        leftEyeBeanXX = new TestResultModel.CTBean.LeftEyeBeanXX();
        rightEyeBeanXX = new TestResultModel.CTBean.RightEyeBeanXX();

        buttonStart = findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(this);
    }

    public void Disclaimer() {
        final Dialog disclaimerDialog = new Dialog(activity);
        disclaimerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        disclaimerDialog.setContentView(R.layout.disclaimer_dialog);
        TextView tvOkk = disclaimerDialog.findViewById(R.id.tvOk);
        tvOkk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disclaimerDialog.dismiss();
            }
        });
        disclaimerDialog.show();
    }

    /**
     * Records the disclaimer read, then shows the dialog. The progress dialog is dismissed in both
     * callbacks. The dialog opens for any HTTP response, whatever its status, but not when the
     * request itself fails.
     */
    public void callDisclaimerAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse> callRetrofit = ApiClient.getClient().logDisclaimerReadRecord(sessionId, ipAddress, 20, androidId, phoneNumber);
        callRetrofit.enqueue(new Callback<CommonResponse>() {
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
        // super.onBackPressed() already finishes this activity, and the finish() below repeats it.
        // When from is "1", CLEAR_TASK empties the task so HomeActivity becomes its only screen.
        super.onBackPressed();
        if ("1".equals(from)) {
            Intent i = new Intent(activity, HomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        finish();// close this activity and return to preview activity (if there is any)
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Returns the last non-loopback address seen across all interfaces. It returns "" when there
     * is none or when enumeration throws, which includes a null interface list.
     */
    private String getIpAddress() {
        String ip = "";
        try {
            Enumeration<NetworkInterface> enumNetworkInterfaces = NetworkInterface
                    .getNetworkInterfaces();
            while (enumNetworkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = enumNetworkInterfaces
                        .nextElement();
                Enumeration<InetAddress> enumInetAddress = networkInterface
                        .getInetAddresses();
                while (enumInetAddress.hasMoreElements()) {
                    InetAddress inetAddress = enumInetAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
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

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.textViewDisc:
                // ANDROID_ID and the address are read again on every tap, just before the request
                // that sends them. No connectivity check is made here. Offline, only the progress
                // dialog appears and then closes.
                androidId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                ipAddress = getIpAddress();
                callDisclaimerAPI();
                break;

            case R.id.buttonStart:
                // testId "3" and from are passed on to the eye-selection screen. This intro is
                // finished, so Back from there does not return here.
                Intent intent = new Intent(ContrastTestIntroActivity.this, EyeSelectTestActivity.class);
                intent.putExtra("testId", "3");
                intent.putExtra("from", from);
                startActivity(intent);

                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The listener is registered again on every resume. Readings may arrive off the main
        // thread, so all view changes go through runOnUiThread.
        setFacedistancelistioner(new getFacedistancelistioner() {
            @Override
            public void setDistance(final Float distance) {
                LogM.e("ContrastTestActivity", "getFaceDistance:" + distance);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textViewDistance.setVisibility(android.view.View.VISIBLE);
                        // This uses float division, so Start is enabled only for 3500 <= distance
                        // <= 4500. For example, 3499 gives 34.99 (too close), 4000 gives 40
                        // (perfect), and 4501 gives 45.01 (too far). The logged value is distance
                        // / 10, a different scale from the one compared. A null distance throws on
                        // unboxing.
                        if (distance / 100 < 35) {
                            Log.e("Distance 1", ":" + (distance / 10));
                            textViewDistance.setText(activity.getString(R.string.distance_close));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));

                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5F);
                        } else if (distance / 100 > 45) {
                            Log.e("Distance 2", ":" + (distance / 10));
                            textViewDistance.setText(activity.getString(R.string.distance_far));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));

                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5F);
                        } else {
                            Log.e("Distance 3", ":" + (distance / 10));
                            textViewDistance.setText(activity.getString(R.string.distance_perfect));
                            textViewDistance.setTextColor(Color.parseColor("#A0CF45"));

                            buttonStart.setEnabled(true);
                            buttonStart.setAlpha(1);
                        }
                    }
                });
            }
        });
        setUpDistance();
    }
}
