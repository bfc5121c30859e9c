/*
 * Shows the colour vision test's intro screen, where a face-distance reading gates the start
 * button and a disclaimer link first logs a read record to the server and then shows a dialog.
 * onCreate sets up the toolbar, logs an analytics event and then calls initView, which binds the
 * views and replaces the static per-eye result holders with new objects. onResume registers a
 * distance listener whose readings enable or disable the start button. onClick either moves on to
 * EyeSelectTestActivity with test id "5" or fills androidId and ipAddress before callDisclaimerAPI
 * sends them.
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

public class ColorVisionTestIntroActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private String from;
    /**
     * sessionId is set in initView, and androidId and ipAddress are overwritten on each disclaimer
     * tap, so the API call sends values read at tap time; mobileNumber is never reassigned in this
     * class.
     */
    String sessionId, ipAddress = "192.168.0.1", androidId = "", mobileNumber = "9898989898";
    private TextView textViewDistance;
    private Button buttonStart;

    /**
     * Public and static so code outside this activity can read and fill each eye's colour vision
     * results; initView replaces both with new objects each time this screen is created, which
     * discards any earlier values.
     */
    public static TestResultModel.CVTBean.LeftEyeBeanXXXX leftEyeBeanXXXX;
    public static TestResultModel.CVTBean.RightEyeBeanXXXX rightEyeBeanXXXX;

    /**
     * Walks every network interface and every address on each, keeping the last non-loopback IPv4
     * address seen. With several active interfaces, the result is whichever one the enumeration
     * yields last. Returns an empty string if none is found, and if an exception is thrown it is
     * logged and whatever was found before it is returned.
     */
    private String getIpAddress(){
        String ip="";
        try {
            Enumeration<NetworkInterface> enumNetworkInterfaces = NetworkInterface.getNetworkInterfaces();

            while (enumNetworkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = enumNetworkInterfaces.nextElement();
                Enumeration<InetAddress> enumInetAddress = networkInterface.getInetAddresses();
                while (enumInetAddress.hasMoreElements()) {
                    InetAddress inetAddress = enumInetAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        ip = inetAddress.getHostAddress();
                        Log.e("ip", "***** IP="+ ip);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("------------", ex.toString());
        }
        return ip;
    }

    private void initView() {
        try {
            // Without extras, getExtras() returns null and this line throws; the catch leaves from
            // null, which later code tolerates because "1".equals(null) is false and putExtra
            // accepts a null string.
            from = getIntent().getExtras().getString("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to "0" when no session id is stored.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        leftEyeBeanXXXX = new TestResultModel.CVTBean.LeftEyeBeanXXXX();
        rightEyeBeanXXXX = new TestResultModel.CVTBean.RightEyeBeanXXXX();

        (findViewById(R.id.textViewDisc)).setOnClickListener(this);
        textViewDistance = findViewById(R.id.textViewDistance);

        buttonStart = findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(this);
    }

    /**
     * Builds a new title-less dialog from disclaimer_dialog on each call; its OK view only
     * dismisses it.
     */
    public void Disclaimer() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.disclaimer_dialog);
        dialog.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a spinner, then asynchronously sends the session id, IP address, device id, mobile
     * number and the constant 20 to logDisclaimerReadRecord; the spinner is dismissed in both
     * callbacks.
     */
    public void callDisclaimerAPI() {
        progressUtils.showProgressDialog("Please wait...");

        ApiClient.getClient().logDisclaimerReadRecord(sessionId, ipAddress, 20, androidId, mobileNumber).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Retrofit calls onResponse for any HTTP reply, error codes included, so the
                // disclaimer dialog appears whenever the server answered, whatever the body.
                progressUtils.dismissProgressDialog();
                LogM.e("responseForgotPass:" + response);
                Disclaimer();

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // On a transport failure only the spinner is dismissed and the dialog is not
                // shown.
                LogM.e("errrrrrr"+t.toString());
                progressUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When from is "1", HomeActivity is started with NEW_TASK and CLEAR_TASK, which clears the
        // back stack so the user lands on a fresh home screen.
        if("1".equals(from)) {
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
                Intent intent = new Intent(this, EyeSelectTestActivity.class);
                // Forwards from so the next screen keeps the same origin; this screen then
                // finishes, so going back from eye selection does not return here.
                intent.putExtra("testId", "5");
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
                case R.id.textViewDisc:
                    // The device id and IP are read on every tap, before the network check, so a
                    // retry after reconnecting sends current values.
                    androidId = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    ipAddress = getIpAddress();

                    // When offline, only a toast is shown and no request or dialog follows.
                    if(InternetUtils.isNetworkConnected(activity))
                    callDisclaimerAPI();
                    else
                     Toast.makeText(activity,activity.getResources().getString(R.string.offline_messagee),Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_vision_test_intro);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Color Vision");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //create firebase log event
        try {
            // Wrapped in try/catch so an analytics failure cannot stop the screen from opening;
            // the user name is built from FirstName and LastName, each defaulting to "0".
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_COLOR_VISION_OPEN,"Color_Vision","View",
                    Pref.getValue(activity,PrefKey.SessionID,"0"),Pref.getValue(activity,PrefKey.FirstName,"0")+" "+Pref.getValue(activity,PrefKey.LastName,"0"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run after setContentView, because initView looks up views in that layout.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            // The toolbar up arrow only finishes; unlike onBackPressed, it never redirects to
            // HomeActivity.
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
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
        // Re-registered on each resume. Each reading is divided by 100 and compared with 35 and
        // 45: 3400 gives 34 (too close), 4000 gives 40 (perfect, start enabled) and 4600 gives 46
        // (too far). The bounds 35 and 45 themselves count as perfect.
        setFacedistancelistioner(new getFacedistancelistioner() {
            @Override
            public void setDistance(Float distance) {
                LogM.e("ContrastTestActivity", "getFaceDistance:" + distance);
                // runOnUiThread keeps the view updates on the main thread, whatever thread
                // delivers the reading.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textViewDistance.setVisibility(View.VISIBLE);
                        if (distance / 100 < 35) {
                            textViewDistance.setText(activity.getString(R.string.distance_close));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            Log.e("Distance 1",":"+distance/10f);
                            // Disabling and dimming the start button keeps the test from being
                            // started outside the accepted range.
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else if (distance / 100 > 45) {
                            textViewDistance.setText(activity.getString(R.string.distance_far));
                            Log.e("Distance 2",":"+distance/10f);
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else {
                            Log.e("Distance 3",":"+distance/10f);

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


}
