/*
 * Intro screen for the vision tracking test. It creates fresh static left- and right-eye result
 * objects for VisionTrackingTestActivity to fill, and enables the start button only while the face
 * distance reported to the listener registered in onResume is in range. Start opens
 * EyeSelectTestActivity with testId "6" and the incoming "from" value, then closes this screen.
 * Tapping the disclaimer text collects the device id and IPv4 address, records the read on the
 * server through Retrofit, and shows the disclaimer dialog when the server answers.
 */
package com.app.eyepatient.activity.EyeGame;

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

public class VisionTrackingTestIntroActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private Button buttonStart;
    private TextView textViewDistance;
    private String from;
    String sessionId;
    /**
     * Shared with VisionTrackingTestActivity. These are replaced with empty objects each time
     * initView runs, and they stay in place after this activity finishes.
     */
    public static TestResultModel.VTTBean.LeftEyeBeanXXXXX leftEyeBeanXXXXX;
    public static TestResultModel.VTTBean.RightEyeBeanXXXXX rightEyeBeanXXXXX;
    /**
     * onClick refreshes deviceIp and androidId before each disclaimer call; phoneNumber is sent
     * unchanged.
     */
    String deviceIp = "192.168.0.1";
    String androidId = "";
    String phoneNumber = "9898989898";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vision_tracking_test_intro);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Vision Tracking");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // An analytics failure is caught so it cannot stop the screen from opening. The user
            // label is first name and last name joined by a space, each defaulting to "0".
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_VISION_TRACKING_OPEN,"Vision_Tracking","View",Pref.getValue(activity, PrefKey.SessionID, "0"),Pref.getValue(activity, PrefKey.FirstName, "0")+" "+Pref.getValue(activity, PrefKey.LastName, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    private void initView() {
        try {
            // If the Intent has no extras, from stays null, and onBackPressed then treats it as
            // not "1".
            from = (getIntent().getExtras().getString("from"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent with the disclaimer record; "0" when no session is stored.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        findViewById(R.id.textViewDisc).setOnClickListener(this);

        leftEyeBeanXXXXX = new TestResultModel.VTTBean.LeftEyeBeanXXXXX();
        rightEyeBeanXXXXX = new TestResultModel.VTTBean.RightEyeBeanXXXXX();

        textViewDistance = findViewById(R.id.textViewDistance);
        buttonStart = findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(this);
    }

    /**
     * Shows a dialog with no title; its OK text only dismisses it.
     */
    public void Disclaimer(){
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.disclaimer_dialog);
        TextView tvOk = dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void callDisclaimerAPI() {
        // The progress dialog is dismissed in both callbacks.
        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse> responseCall = ApiClient.getClient().logDisclaimerReadRecord(sessionId, deviceIp, 20, androidId, phoneNumber);
        responseCall.enqueue(new Callback<CommonResponse>() {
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

    /**
     * Returns "" when there is no non-loopback IPv4 address. IPv6 addresses are skipped, and an
     * exception mid-scan returns whatever was found before it.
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

                    // the last non-loopback address found is kept
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A "from" of "1" relaunches HomeActivity as a fresh task; otherwise the screen just
        // closes.
        if ("1".equals(from)) {
            startActivity(new Intent(activity, HomeActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume; each distance reading updates the label and the start
        // button.
        setFacedistancelistioner(new getFacedistancelistioner() {
            @Override
            public void setDistance(Float getFaceDistance) {
                LogM.e("ContrastTestActivity", "getFaceDistance:" + getFaceDistance);
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it otherwise, so the widgets are only touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textViewDistance.setVisibility(View.VISIBLE);
                        // The reading is divided by 100, and values from 35 to 45 inclusive count
                        // as in range. For example, 4000 gives 40 and enables Start, 3000 gives 30
                        // (too close) and 5000 gives 50 (too far); out of range, the button is
                        // disabled and dimmed to half alpha.
                        if (((float) getFaceDistance / 100) < 35) {
                            Log.e("Distance 1", ":" + (float) getFaceDistance / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_close));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else if (((float) getFaceDistance / 100) > 45) {
                            Log.e("Distance 2", ":" + (float) getFaceDistance / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_far));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else {
                            Log.e("Distance 3", ":" + (float) getFaceDistance / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_perfect));
                            textViewDistance.setTextColor(Color.parseColor("#A0CF45"));
                            buttonStart.setEnabled(true);
                            buttonStart.setAlpha(1);
                        }
                    }
                });
            }
        });
        this.setUpDistance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewDisc:
                // The device id and IP are read on each tap, so every record carries current
                // values.
                androidId = Settings.Secure.getString(this.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                deviceIp = getIpAddress();
                // When offline, no request is made and only a toast appears.
                if (InternetUtils.isNetworkConnected(this.activity)) {
                    callDisclaimerAPI();
                } else {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.buttonStart:
                // Passes testId "6" and "from" to EyeSelectTestActivity, then finishes this
                // screen, leaving the static result objects in place for the test.
                Intent intent = new Intent(VisionTrackingTestIntroActivity.this, EyeSelectTestActivity.class);
                intent.putExtra("testId", "6");
                intent.putExtra("from",from);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow only finishes, without the HomeActivity relaunch that back performs
        // when "from" is "1".
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
