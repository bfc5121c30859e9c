/*
 * Runs the intro screen for the visual field test: it lets the test start only at a suitable face
 * distance and can log and show a disclaimer. onCreate sets up the toolbar, logs an open event,
 * then initView reads the "from" extra, the session id and the views. onResume registers a face
 * distance listener that enables the start button only inside a middle distance band, then starts
 * the distance measuring. Tapping the disclaimer text collects the device id and IPv4 address,
 * posts them with the session id, and shows the disclaimer dialog once a reply arrives. Tapping
 * start opens eye selection and forwards the test id and origin.
 */
package com.app.eyepatient.activity.EyeHealthScoreInd.VisualField;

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
import com.app.eyepatient.activity.EyeHealthScoreInd.EyeSelectTestIndActivity;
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

public class VisualFieldTestIntroIndActivity extends BaseActivity implements View.OnClickListener {

    private TextView textViewDistance;
    private Button buttonStart;
    private Toolbar toolbar;
    /**
     * Public static, so other classes can reach them; initView replaces both with empty objects
     * each time this screen is created.
     */
    public static TestResultModel.VFTBean.LeftEyeBeanX leftEyeBeanX;
    public static TestResultModel.VFTBean.RightEyeBeanX rightEyeBeanX;
    /**
     * Origin flag from the launching intent; "1" makes back press restart HomeActivity, and the
     * value is forwarded to the next screen. Stays null when no extras were passed.
     */
    private String from;
    String sessionId;
    /**
     * Sent with the disclaimer log call; ipAddress and androidId are overwritten on each
     * disclaimer tap, while phoneNumber keeps its initial value in this class.
     */
    String ipAddress = "192.168.0.1";
    String androidId = "";
    String phoneNumber = "9898989898";

    /**
     * Walks every network interface and each of its addresses, keeping non-loopback IPv4 ones, and
     * returns "" if none is found. Any exception is logged and whatever address was found before
     * it is returned.
     */
    private String getIpAddress() {
        String ipAddress = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addrs = interfaces.nextElement().getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = addrs.nextElement();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        // the last non-loopback address found wins
                        String sAddr = addr.getHostAddress();
                        Log.e("ip", "***** IP=" + sAddr);
                        ipAddress = sAddr;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("------------", e.toString());
        }
        return ipAddress;
    }

    private void initView() {
        // getExtras() is null when the intent carries no extras; the exception is caught and from
        // stays null.
        try {
            from = getIntent().getExtras().getString("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        findViewById(R.id.textViewDisc).setOnClickListener(this);
        leftEyeBeanX = new TestResultModel.VFTBean.LeftEyeBeanX();
        rightEyeBeanX = new TestResultModel.VFTBean.RightEyeBeanX();
        textViewDistance = findViewById(R.id.textViewDistance);
        buttonStart = findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(this);
    }


    /**
     * Shows the disclaimer layout in an untitled dialog whose OK text only dismisses it; it is
     * opened only from the disclaimer API reply.
     */
    public void Disclaimer() {
        final Dialog dialog = new Dialog(activity);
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
        progressUtils.showProgressDialog("Please wait...");
        // Reads sessionId, ipAddress, androidId and phoneNumber at call time, so onClick refreshes
        // the last ones before calling this.
        Call<CommonResponse> call = ApiClient.getClient().logDisclaimerReadRecord(sessionId,ipAddress,20,androidId,phoneNumber);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Neither status nor body is checked, so any server reply, success or error,
                // closes the progress dialog and shows the disclaimer.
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
    public void onBackPressed() {
        super.onBackPressed();
        // The literal comes first so a null from simply compares false.
        if("1".equals(from))
        {
            Intent intent = new Intent(activity, HomeActivity.class);
            // Clearing the task leaves HomeActivity as the only screen instead of stacking it on
            // older ones.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonStart:
                // The fixed test id "2" and the origin flag go to the eye selection screen; finish
                // removes this intro from the back stack.
                Intent intent = new Intent(VisualFieldTestIntroIndActivity.this, EyeSelectTestIndActivity.class);
                intent.putExtra("testId", "2");
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.textViewDisc:
                // Both values are refreshed on every tap because callDisclaimerAPI reads them from
                // fields.
                androidId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                ipAddress  = getIpAddress();
                // Without a connection no request is sent and only a toast appears.
                if (InternetUtils.isNetworkConnected(activity)) {
                    callDisclaimerAPI();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
                break;


        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_field_test_intro);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Visual Field");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Analytics failures are caught so they cannot stop the screen from being built.
        try {
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_VISUAL_FIELD_OPEN,
                    "Visual_Field",
                    "View",
                    Pref.getValue(activity, PrefKey.SessionID, "0"),
                    Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must follow setContentView, because initView looks up views in that layout.
        initView();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            // The toolbar arrow finishes directly, without the HomeActivity restart that
            // onBackPressed does when from is "1".
            if (item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on every resume, before setUpDistance starts measuring.
        setFacedistancelistioner(new getFacedistancelistioner() {
            @Override
            public void setDistance(Float distance) {

                LogM.e("ContrastTestActivity", "getFaceDistance:" + distance);
                // Posted to the UI thread because the text, its colour and the button state may
                // only be changed there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textViewDistance.setVisibility(View.VISIBLE);
                        // distance / 100 is float division, and the start button is enabled only
                        // when the result lies from 35 to 45 inclusive. For example 3400 gives 34,
                        // too close and disabled; 4000 gives 40, perfect and enabled; 4600 gives
                        // 46, too far and disabled.
                        if (distance / 100 < 35) {
                            Log.e("Distance 1", ":" + distance / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_close));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));

                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else if (distance / 100 > 45) {
                            Log.e("Distance 2", ":" + distance / 10);
                            textViewDistance.setText(activity.getString(R.string.distance_far));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));


                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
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
