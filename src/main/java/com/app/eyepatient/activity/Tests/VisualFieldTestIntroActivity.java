/*
 * Intro screen shown before the visual field test. onCreate sets the toolbar, logs an analytics
 * event and resets the static left and right eye result holders. onResume registers a face
 * distance listener that enables the start button only inside a fixed distance band. Tapping the
 * disclaimer text collects the device ID and an IPv4 address, posts a disclaimer-read record, and
 * shows the disclaimer dialog once the server answers. Start opens EyeSelectTestActivity with
 * testId "2" and forwards the "from" extra.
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

public class VisualFieldTestIntroActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView textViewDistance;
    private Button buttonStart;

    /**
     * These defaults are what callDisclaimerAPI sends until a disclaimer tap overwrites ipAddress
     * and androidId; phoneNumber is never reassigned in this class, so every call sends the same
     * value.
     */
    String ipAddress = "192.168.0.1", androidId = "", phoneNumber = "9898989898";
    String sessionId;
    private String from;
    /**
     * Being static, these holders outlive this activity instance; initView replaces both with new
     * empty objects each time the screen is created.
     */
    public static TestResultModel.VFTBean.LeftEyeBeanX leftEyeBeanX;
    public static TestResultModel.VFTBean.RightEyeBeanX rightEyeBeanX;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_field_test_intro);
        // use a toolbar to display title name
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Visual Field");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Wrapped in try so that an analytics failure cannot abort onCreate before initView runs;
        // missing session or name prefs fall back to "0".
        try {
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_VISUAL_FIELD_OPEN, "Visual_Field", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
    }

    // Returns the last non-loopback address found on any interface
    private String getIpAddress() {
        // Stays empty if no interface has a non-loopback IPv4 address or the lookup throws, so
        // ipAddress can become "" after a disclaimer tap.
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
                    // IPv6 addresses are skipped; each match overwrites ip, which is why the last
                    // match wins.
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

    private void initView() {
        try {
            // With no extras, getExtras() returns null and the thrown exception is caught, leaving
            // from null; later checks use "1".equals(from), so null is handled there.
            from = getIntent().getExtras().getString("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        findViewById(R.id.textViewDisc).setOnClickListener(this);
        // fresh holders for the left and right eye results
        leftEyeBeanX = new TestResultModel.VFTBean.LeftEyeBeanX();
        rightEyeBeanX = new TestResultModel.VFTBean.RightEyeBeanX();

        textViewDistance = findViewById(R.id.textViewDistance);
        buttonStart = findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(this);
    }

    /**
     * A new dialog is built on each call and is closed from its tvOk view.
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

    /**
     * The progress dialog is dismissed in both callbacks. onResponse shows the disclaimer for any
     * server reply, including error status codes, while onFailure shows nothing to the user.
     */
    public void callDisclaimerAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse> call = ApiClient.getClient().logDisclaimerReadRecord(sessionId, ipAddress,
                20, androidId, phoneNumber
        );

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

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is re-registered on every resume, and the views are updated through
        // runOnUiThread so that changes reach the UI thread whatever thread reports the distance.
        setFacedistancelistioner(new getFacedistancelistioner() {
            @Override
            public void setDistance(Float distance) {
                LogM.e("ContrastTestActivity", "getFaceDistance:" + distance);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textViewDistance.setVisibility(View.VISIBLE);
                        // The reading is divided by 100 before comparison. For example, 3000 gives
                        // 30, below 35, so the text reads too close and start is disabled; 4000
                        // gives 40 and enables start; 4600 gives 46, above 45, so it reads too
                        // far. Values of exactly 35 and 45 count as acceptable.
                        if (((distance / 100) < 35)) {
                            // The log shows distance divided by 10, a different scale from the 100
                            // used in the checks.
                            Log.e("Distance 1", ":" + distance / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_close));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else if (((distance / 100) > 45)) {
                            Log.e("Distance 2", ":" + distance / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_far));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else {
                            Log.e("Distance 3", ":" + distance / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_perfect));
                            textViewDistance.setTextColor(Color.parseColor("#A0CF45"));
                            // Start is enabled only by this branch, so the user cannot begin until
                            // a reading falls in range.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When from is "1", HomeActivity is started with NEW_TASK and CLEAR_TASK, so it becomes
        // the root of a new task instead of returning to whatever screen was below.
        if ("1".equals(from)) {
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
            case R.id.textViewDisc:
                // The ID and IP are refreshed on every tap, before the connectivity check, so they
                // are updated even when the request is not sent.
                androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                ipAddress = getIpAddress();
                if (InternetUtils.isNetworkConnected(activity)) {
                    callDisclaimerAPI();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.buttonStart:
                // finish() after startActivity removes this intro from the back stack, so going
                // back from the eye selection screen does not return here.
                Intent intent = new Intent(this, EyeSelectTestActivity.class);
                intent.putExtra("testId", "2");
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow finishes with the back animation but, unlike onBackPressed, does
        // not check from or route to HomeActivity.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
