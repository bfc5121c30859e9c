/*
 * Introduces the astigmatism test. It logs a screen-open analytics event and creates fresh left
 * and right result beans for the test screen to fill. Start is enabled only while the reported
 * face distance is in range. Start hands off to EyeSelectTestActivity with test id "9" and the
 * caller's "from" value. Tapping the disclaimer text sends a read record to the server and then
 * shows a disclaimer dialog. The result beans are static, so they outlive this activity and are
 * shared with AstigmatismTestActivity.
 */
package com.app.eyepatient.activity.Tests;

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

public class AstigmatismTestIntroActivity extends BaseActivity implements View.OnClickListener {

    private String fromScreen;
    /**
     * Static so AstigmatismTestActivity can write answers after this screen has finished; both
     * beans are replaced in initView.
     */
    public static TestResultModel.ASTBean.LeftEyeBeanXXXXXXX leftEyeBeanXXXXXXX;
    public static TestResultModel.ASTBean.RightEyeBeanXXXXXXX rightEyeBeanXXXXXXX;
    private Button buttonStart;
    private TextView textViewDistance;
    private Toolbar toolbar;
    /**
     * Sent with the disclaimer record; the click handler overwrites it with getIpAddress() before
     * each call, which may leave it an empty string.
     */
    String ipAddress = "192.168.0.1";
    String android_id = "";
    String phonenumber = "9898989898";
    /**
     * Read once in initView, falling back to "0" when no session is stored.
     */
    String sessionID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_astigmatism_test_intro);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Astigmatism");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /* Log Firebase Analytics */
        try {
            // Any exception from logging is caught so the screen still builds; with no stored
            // names the user field becomes "0 0".
            MyApplication.logAnalytics(
                    FirebaseAnalyticsConst.FA_ASTIGMATISM_OPEN,
                    "Astigmatism",
                    "View",
                    Pref.getValue(activity, PrefKey.SessionID, "0"),
                    Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0")
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Distance readings may arrive off the main thread, so every view change below is posted
        // with runOnUiThread.
        setFacedistancelistioner(new getFacedistancelistioner() {
            @Override
            public void setDistance(Float aFloat) {
                LogM.e("ContrastTestActivity", "getFaceDistance:" + aFloat);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        textViewDistance.setVisibility(View.VISIBLE);

                        // The reading is divided by 100 and compared against a 35 to 45 window.
                        // For example, 4000 gives 40 and enables Start. 3000 gives 30 (too close)
                        // and 5000 gives 50 (too far); both disable Start and dim it to half
                        // opacity. Exactly 35 or 45 counts as in range.
                        if (((aFloat / 100) < 35)) {
                            Log.e("Distance 1", ":" + aFloat / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_close));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else if (((aFloat / 100) > 45)) {
                            Log.e("Distance 2", ":" + aFloat / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_far));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else {
                            Log.e("Distance 3", ":" + aFloat / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_perfect));
                            textViewDistance.setTextColor(Color.parseColor("#A0CF45"));
                            buttonStart.setEnabled(true);
                            buttonStart.setAlpha(1.0f);
                        }
                    }
                });
            }
        });

        setUpDistance();
    }

    private void initView() {

        try {
            // A missing extras bundle throws here and is caught, leaving fromScreen null;
            // onBackPressed compares with "1".equals, so null simply skips the home relaunch.
            fromScreen = getIntent().getExtras().getString("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        sessionID = Pref.getValue(activity, PrefKey.SessionID, "0");

        findViewById(R.id.textViewDisc).setOnClickListener(this);

        // New beans on every initView, so answers from an earlier pass are dropped.
        leftEyeBeanXXXXXXX = new TestResultModel.ASTBean.LeftEyeBeanXXXXXXX();
        rightEyeBeanXXXXXXX = new TestResultModel.ASTBean.RightEyeBeanXXXXXXX();

        textViewDistance = findViewById(R.id.textViewDistance);

        // The enabled state of Start is changed only by distance readings in onResume.
        buttonStart = findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // When "from" is "1", back opens HomeActivity as the root of a new task with the current
        // task cleared, before this screen finishes.
        if ("1".equals(fromScreen)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.buttonStart:

                // finish() removes the intro from the back stack, but the static beans stay alive
                // for the test screen to write into.
                Intent intent = new Intent(this, EyeSelectTestActivity.class);
                intent.putExtra("testId", "9");
                intent.putExtra("from", fromScreen);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                break;

            case R.id.textViewDisc:

                // The device id and current IPv4 address are collected just before each request,
                // so the record uses the present network state.
                android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                ipAddress = getIpAddress();

                // Offline, only a toast is shown: no request is sent and no dialog appears.
                if (InternetUtils.isNetworkConnected(activity)) {
                    callDisclaimerAPI();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Walks every network interface and address, skipping loopback and non-IPv4 ones. Each match
     * overwrites ip, so the last IPv4 address enumerated wins. Returns an empty string when none
     * is found or when enumeration throws.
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
                    InetAddress inetAddress = enumInetAddress
                            .nextElement();

                    if (inetAddress.isLoopbackAddress()) {

                    } else if (inetAddress instanceof Inet4Address) {
                        ip = inetAddress.getHostAddress();
                        Log.e("ip", "***** IP=" + ip);
                    }

                }
            }
        } catch (Exception ex) {
            Log.e("------------", ex.toString());
        }
        return ip;
    }

    /**
     * Shows the disclaimer layout in an untitled dialog that the OK text closes; within this class
     * it is opened only from the onResponse callback.
     */
    public void Disclaimer() {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.disclaimer_dialog);

        TextView tvOk = dialog.findViewById(R.id.tvOk);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public void callDisclaimerAPI() {
        // The progress dialog is dismissed in both callbacks below.
        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse> call = ApiClient.getClient().logDisclaimerReadRecord(sessionID, ipAddress, 20, android_id, phonenumber);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                LogM.e("responseForgotPass:" + response);
                Disclaimer();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();
            }
        });
    }

}
