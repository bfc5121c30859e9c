/*
 * Shows the Visual Discrimination intro screen, where starting the test depends on the user's face
 * distance and a disclaimer read can be logged to the server. onCreate sets up the toolbar, logs
 * an analytics event and calls initView. initView reads the "from" extra, replaces the two static
 * per-eye result beans that the test screen later fills, and wires the clicks. onResume installs a
 * distance callback that enables Start only inside a band of readings. Start passes "from" and a
 * test id on to the eye selection screen. Tapping the disclaimer text gathers device details,
 * posts them, and shows the disclaimer dialog once the server answers.
 */
package com.app.eyepatient.activity.EyeHealthScoreInd.VisualDiscrimination;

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

public class VisualDiscTestIntroIndActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private Button buttonStart;
    /**
     * Shared with VisualDiscriminationTestIndActivity, which writes each trial's result into these
     * static beans. They are replaced with fresh instances every time initView runs, so results
     * from an earlier run are dropped.
     */
    public static TestResultModel.VDTBean.RightEyeBeanXXX rightEyeBeanXXX;
    public static TestResultModel.VDTBean.LeftEyeBeanXXX leftEyeBeanXXX;
    private TextView textViewDistance;
    /**
     * These values are sent with the disclaimer request. ipAddress and androidId are overwritten
     * with device values each time the disclaimer text is tapped, while phoneNumber keeps its
     * initial value.
     */
    String sessionId, ipAddress = "192.168.0.1", androidId = "", phoneNumber = "9898989898";
    private String from;

    /**
     * Walks every network interface and each of its addresses, keeping the last non-loopback IPv4
     * address seen, so with several interfaces the result depends on enumeration order. Returns an
     * empty string if none is found or if enumeration throws, because the exception is only
     * logged.
     */
    private String getIpAddress() {
        String ip = "";
        try {
            Enumeration<NetworkInterface> enumNetworks = NetworkInterface.getNetworkInterfaces();
            while (enumNetworks.hasMoreElements()) {
                NetworkInterface networkInterface = enumNetworks.nextElement();
                Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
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

    private void initView() {
        try {
            // getExtras() returns null when the intent has no extras. The resulting exception is
            // caught, leaving from null, which onBackPressed compares constant-first and onClick
            // simply forwards.
            Bundle bundle = getIntent().getExtras();
            from = bundle.getString("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to "0" when no session id is stored. It becomes the first argument of the
        // disclaimer request.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        findViewById(R.id.textViewDisc).setOnClickListener(this);
        leftEyeBeanXXX = new TestResultModel.VDTBean.LeftEyeBeanXXX();
        rightEyeBeanXXX = new TestResultModel.VDTBean.RightEyeBeanXXX();
        textViewDistance = findViewById(R.id.textViewDistance);
        buttonStart = findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(this);
    }

    public void Disclaimer() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.disclaimer_dialog);
        TextView tvOk = dialog.findViewById(R.id.tvOk);
        // if button is clicked, close the custom dialog
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Retrofit calls onResponse for any HTTP reply, including error status codes, so the
     * disclaimer dialog appears whenever the server answers. On a network failure only the
     * progress dialog is closed and no dialog is shown.
     */
    public void callDisclaimerAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // The request carries the session id, the IP address and Android ID gathered in onClick
        // just before this call, a fixed 20, and phoneNumber.
        Call<CommonResponse> mCall = ApiClient.getClient().logDisclaimerReadRecord(sessionId, ipAddress, 20, androidId, phoneNumber);
        mCall.enqueue(new Callback<CommonResponse>() {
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
    public void onBackPressed() {
        // super.onBackPressed() already finishes this screen. When from is "1", a new HomeActivity
        // is then started with CLEAR_TASK and NEW_TASK so it becomes the only screen in the task;
        // a null from skips this branch without throwing.
        super.onBackPressed();
        if ("1".equals(from)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonStart:
                // Passes test id "4" and the incoming from value to the eye selection screen, then
                // finishes this one so Back from there does not return here.
                Intent intent = new Intent(VisualDiscTestIntroIndActivity.this, EyeSelectTestIndActivity.class);
                intent.putExtra("testId", "4");
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.textViewDisc:
                // Device details are read on every tap, right before the request, so the fields
                // hold current values when callDisclaimerAPI sends them.
                androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                ipAddress = getIpAddress();
                // When offline, only a toast is shown and no request is made.
                if (InternetUtils.isNetworkConnected(activity)) {
                    callDisclaimerAPI();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_disc_test_intro);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Visual Discrimination");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Analytics errors are caught and printed so they cannot stop the screen from opening. The
        // name is built from the stored first and last names, each defaulting to "0".
        try {
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_VISUAL_DISCRIMINATION_OPEN,
                    "Visual_Discrimination",
                    "View", Pref.getValue(activity, PrefKey.SessionID, "0"),
                    Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after setContentView because its findViewById calls need the inflated layout.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow finishes with the back transition but, unlike onBackPressed, never
        // opens HomeActivity.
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
        // The listener is registered again on every resume, before setUpDistance is called.
        setFacedistancelistioner(new getFacedistancelistioner() {

            /**
             * This method is called to change distance view.
             *
             * @param distance face distance of user.
             */
            @Override
            public void setDistance(final Float distance) {
                LogM.e("ContrastTestActivity", "getFaceDistance:" + distance);
                // Posts the view changes to the main thread, whatever thread delivers the
                // distance.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textViewDistance.setVisibility(View.VISIBLE);
                        // Start is enabled only when distance / 100 lies between 35 and 45
                        // inclusive. For example, 4000 gives 40 and enables it, 3000 gives 30 and
                        // shows the too-close text, and 5000 gives 50 and shows the too-far text.
                        // The logged value divides by 10 instead, so it is not the compared
                        // figure.
                        if ((distance / 100) < 35) {
                            Log.e("Distance 1", ":" + (distance / 10));
                            textViewDistance.setText(activity.getString(R.string.distance_close));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else if ((distance / 100) > 45) {
                            Log.e("Distance 2", ":" + (distance / 10));
                            textViewDistance.setText(activity.getString(R.string.distance_far));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else {
                            Log.e("Distance 3", ":" + (distance / 10));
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
