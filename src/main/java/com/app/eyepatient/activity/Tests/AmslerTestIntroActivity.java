/*
 * Entry screen of the Amsler test: it shows a disclaimer on request, enables Start only when the
 * measured face distance is in range, and sets up state shared with the later test screens.
 * initView creates fresh static left and right result beans, which AmslerTestActivityTemp fills
 * and AmslerTestResultActivity reads, alongside the static per-eye grid maps the result screen
 * draws. Tapping the disclaimer text reads the device's Android ID and an IPv4 address, logs the
 * read through the API and then opens the disclaimer dialog. Start passes testId "7" and the
 * caller flag to EyeSelectTestActivity and finishes this screen.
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

import androidx.annotation.NonNull;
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
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AmslerTestIntroActivity extends BaseActivity implements View.OnClickListener {

    /**
     * getIpAddress() overwrites this on each disclaimer tap before the request is sent; when no
     * address is found it becomes an empty string, not this default.
     */
    String ipAddress = "192.168.0.1";
    String deviceId = "";
    String placeholderNumber = "9898989898";
    /**
     * Static maps of boolean grids keyed by an integer position, shared across activities. This
     * class never clears them, so entries stay for the life of the process.
     */
    public static HashMap<Integer, boolean[][]> hashMapRight = new HashMap<>();
    public static HashMap<Integer, boolean[][]> hashMapLeft = new HashMap<>();
    /**
     * Recreated on every initView; the later screens read them through these static fields and get
     * null if this activity has not run first.
     */
    public static TestResultModel.ATBean.LeftEyeBeanXXXXXX leftEyeBeanXXXXXX;
    public static TestResultModel.ATBean.RightEyeBeanXXXXXX rightEyeBeanXXXXXX;
    String sessionId;
    private TextView textViewDistance;
    private Button buttonStart;
    private String from;
    private Toolbar toolbar;

    /**
     * Walks every network interface and address and keeps the last non-loopback IPv4 address seen,
     * so the result depends on enumeration order when several match. Any exception ends the scan,
     * and the address found so far, possibly empty, is returned.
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
            // A missing extras bundle throws here and is caught, leaving from null; the later
            // checks use "1".equals(from), which accepts null.
            from = getIntent().getExtras().getString("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Session ID sent with the disclaimer log; it is "0" when none is stored.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        findViewById(R.id.textViewDisc).setOnClickListener(this);

        leftEyeBeanXXXXXX = new TestResultModel.ATBean.LeftEyeBeanXXXXXX();
        rightEyeBeanXXXXXX = new TestResultModel.ATBean.RightEyeBeanXXXXXX();
        textViewDistance = findViewById(R.id.textViewDistance);
        buttonStart = findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(this);
    }

    public void Disclaimer() {
        final Dialog dialog = new Dialog(activity);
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
     * The progress dialog is closed in both callbacks. Retrofit calls onResponse for any HTTP
     * status, so the disclaimer dialog opens whenever a response arrives; on a network failure no
     * dialog appears.
     */
    public void callDisclaimerAPI() {

        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse> call =
                ApiClient.getClient().logDisclaimerReadRecord(sessionId, ipAddress, 20, deviceId, placeholderNumber);

        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                LogM.e("responseForgotPass:" + response);
                Disclaimer();


            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null) {

            // The toolbar's up arrow closes this screen without the HomeActivity redirect that
            // onBackPressed performs for from = "1".
            if (item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When launched with from = "1", back clears the task and opens HomeActivity.
        if ("1".equals(from)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewDisc:
                // Device ID and IP are read fresh on every tap, just before the request is built
                // from these fields.
                deviceId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                ipAddress = getIpAddress();
                // When offline only a toast is shown and no request is made.
                if (InternetUtils.isNetworkConnected(activity)) {
                    callDisclaimerAPI();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.buttonStart:
                // The caller flag is passed on unchanged, and this screen finishes so it is not
                // left on the back stack.
                Intent intent = new Intent(AmslerTestIntroActivity.this, EyeSelectTestActivity.class);
                intent.putExtra("testId", "7");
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

        // The listener is set again on every resume, before setUpDistance is called.
        this.setFacedistancelistioner(new getFacedistancelistioner() {
            @Override
            public void setDistance(Float getFaceDistance) {
                LogM.e("ContrastTestActivity", "getFaceDistance:" + getFaceDistance);
                // View changes are posted with runOnUiThread because views may only be touched on
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        textViewDistance.setVisibility(View.VISIBLE);
                        // Start is enabled only when getFaceDistance / 100 is between 35 and 45
                        // inclusive. For example, 4000 gives 40 (perfect), 3400 gives 34 (too
                        // close; Start disabled at half opacity), 4600 gives 46 (too far), and
                        // 4500 gives exactly 45, which still counts as perfect.
                        if ((getFaceDistance / 100) < 35) {
                            Log.e("Distance 1", ":" + (getFaceDistance / 10));
                            textViewDistance.setText(activity.getString(R.string.distance_close));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));

                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else if ((getFaceDistance / 100) > 45) {
                            Log.e("Distance 2", ":" + (getFaceDistance / 10));
                            textViewDistance.setText(activity.getString(R.string.distance_far));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else {
                            Log.e("Distance 3", ":" + (getFaceDistance / 10));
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amsler_test_intro);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar, hence this
        // order.
        getSupportActionBar().setTitle("Amsler Grid");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Analytics errors are caught so they cannot stop onCreate before initView. The name sent
        // is first and last name joined by a space, each "0" when unset.
        try {
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_AMSLER_OPEN, "Amsler", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
    }
}
