/*
 * Shows the introduction screen for the visual discrimination test and enables its Start button
 * only while the face-distance reading is inside a 35 to 45 range. onCreate sets up the toolbar,
 * logs an analytics view event and calls initView. initView creates fresh left- and right-eye
 * result beans in static fields that VisualDiscTestActivity fills in during the test. Start opens
 * EyeSelectTestActivity with test id "4" and the incoming "from" value. Tapping the disclaimer
 * text collects the device id and an IPv4 address, sends them to a logging endpoint and shows the
 * disclaimer dialog once a response arrives.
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

public class VisualDiscTestIntroActivity extends BaseActivity implements View.OnClickListener {
    private String from;
    String sessionId;
    private Toolbar toolbar;
    private TextView textViewDistance;
    private Button buttonStart;
    /**
     * Static so the test activity can write results without a reference to this screen; initView
     * replaces both with new empty beans, discarding earlier results.
     */
    public static TestResultModel.VDTBean.LeftEyeBeanXXX leftEyeBeanXXX;
    public static TestResultModel.VDTBean.RightEyeBeanXXX rightEyeBeanXXX;
    String ipAddress="192.168.0.1", androidId="", phoneNumber="9898989898";

    /**
     * Walks every network interface and each of its addresses, keeping the last non-loopback IPv4
     * address found, so with several (for example Wi-Fi and mobile) the one enumerated later wins.
     * Returns an empty string if none is found or enumeration throws.
     */
    private String getIpAddress() {
        String ip = "";
        try {
            Enumeration<NetworkInterface> enumNetworkInterfaces = NetworkInterface
                    .getNetworkInterfaces();
            while (enumNetworkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = enumNetworkInterfaces.nextElement();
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


    private void initView() {

        try {
            // If the intent carries no extras, the exception is swallowed and from stays null.
            // onBackPressed handles a null value.
            from = getIntent().getExtras().getString("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to "0" when no session id is stored.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        findViewById(R.id.textViewDisc).setOnClickListener(this);
        leftEyeBeanXXX = new TestResultModel.VDTBean.LeftEyeBeanXXX();
        rightEyeBeanXXX = new TestResultModel.VDTBean.RightEyeBeanXXX();
        textViewDistance = findViewById(R.id.textViewDistance);
        buttonStart = findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(this);
    }

    /**
     * Shows the disclaimer layout in an untitled dialog that closes when its OK text is tapped.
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
     * The progress dialog is dismissed in both callbacks. Any received response, whatever its HTTP
     * status or body, goes on to show the disclaimer, while a network failure only logs.
     */
    public void callDisclaimerAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse> call = ApiClient.getClient().logDisclaimerReadRecord(sessionId, ipAddress, 20, androidId, phoneNumber);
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
    public void onBackPressed() {
        super.onBackPressed();
        // Back from the "1" flow clears the task and reopens HomeActivity; other flows just
        // finish.
        if ("1".equals(from)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back,
                R.anim.slide_in_back);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonStart:
                // This screen finishes after launching, so back from the selection screen does not
                // return here.
                Intent intent = new Intent(this, EyeSelectTestActivity.class);
                intent.putExtra("testId", "4");
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.textViewDisc:
                // The device id and IP address are refreshed on each tap, just before the request
                // reads them from the fields.
                androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                ipAddress=getIpAddress();
                // Without a connection only a toast is shown; no request is sent and no dialog
                // appears.
                if (InternetUtils.isNetworkConnected(activity)) {

                    callDisclaimerAPI();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


    /* ****************************** GENERAL METHODS **************************** */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_disc_test_intro);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Visual Discrimination");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Analytics errors are caught so a logging failure cannot stop the screen from building;
        // the user name sent is the stored first and last name joined by a space.
        try {
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_VISUAL_DISCRIMINATION_OPEN,
                    "Visual_Discrimination",
                    "View", Pref.getValue(activity, PrefKey.SessionID, "0"),
                    (Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new listener is registered on every resume. View updates are posted with runOnUiThread
        // so they run on the UI thread whichever thread delivers the distance.
        setFacedistancelistioner(new getFacedistancelistioner() {
            @Override
            public void setDistance(Float distance) {
                LogM.e("ContrastTestActivity", "getFaceDistance:" + distance);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textViewDistance.setVisibility(View.VISIBLE);
                        // distance is divided by 100 before comparing. For example, 3000 gives 30,
                        // below 35, so Start is disabled and dimmed; 4000 gives 40 and enables it;
                        // 5000 gives 50, above 45, and disables it. Exactly 35 and exactly 45
                        // count as in range.
                        if (distance / 100.0F < 35.0F) {
                            Log.e("Distance 1", ":" + distance / 10.0F);
                            textViewDistance.setText(activity.getString(R.string.distance_close));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else if (distance / 100.0F > 45.0F) {
                            Log.e("Distance 2", ":" + distance / 10.0F);
                            textViewDistance.setText(activity.getString(R.string.distance_far));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else {
                            Log.e("Distance 3", ":" + distance / 10.0F);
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


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes with the back animation but, unlike onBackPressed, never
        // reopens HomeActivity.
        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back,
                        R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
