/*
 * Shows the introduction screen for the contrast test and only lets the user start once the face
 * is at an accepted distance from the screen. onResume registers a distance listener and then
 * calls setUpDistance, so each distance reading updates the hint text and enables or disables the
 * Start button. Start opens EyeSelectTestIndActivity with test id "3" and passes on the "from"
 * extra, then closes this screen. The disclaimer link collects the device's Android ID and IPv4
 * address, posts them with the session id, and shows the disclaimer dialog once the server
 * replies.
 */
package com.app.eyepatient.activity.EyeHealthScoreInd.Contrast;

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

public class ContrastTestIntroIndActivity extends BaseActivity implements View.OnClickListener {

    private Button buttonStart;
    private TextView textViewDistance;
    String sessionId;
    private Toolbar toolbar;
    /**
     * Holds the "from" intent extra; it stays null when the extra is absent, and the value "1"
     * makes back navigation reopen HomeActivity.
     */
    private String from;
    /**
     * The defaults here are replaced in onClick just before callDisclaimerAPI sends them.
     */
    String ipAddress = "192.168.0.1";
    String androidId = "";
    String mobileNumber = "9898989898";

    /**
     * These are static, so they outlive this activity instance; initView replaces both with new
     * empty objects each time the screen is created.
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

        // An analytics failure is caught here so that it cannot stop the screen from opening.
        try {
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_CONTRAST_OPEN, "Contrast", "View",
                    Pref.getValue(activity, PrefKey.SessionID, "0"),
                    Pref.getValue(activity, PrefKey.FirstName, "0") + " " +
                            Pref.getValue(activity, PrefKey.LastName, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
    }

    private void initView() {
        try {
            // Throws when the intent has no extras at all; the catch leaves from as null.
            from = getIntent().getExtras().getString("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");

        findViewById(R.id.textViewDisc).setOnClickListener(this);

        leftEyeBeanXX = new TestResultModel.CTBean.LeftEyeBeanXX();
        rightEyeBeanXX = new TestResultModel.CTBean.RightEyeBeanXX();

        textViewDistance = findViewById(R.id.textViewDistance);
        buttonStart = findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(this);
    }

    /**
     * The dialog has no title bar and closes only through its OK text.
     */
    public void Disclaimer() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.disclaimer_dialog);
        TextView tvOk;
        tvOk = dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The progress dialog is dismissed in both callbacks, so it never outlives the request.
     */
    public void callDisclaimerAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // The arguments are the session id, IP address, the fixed value 20, the Android ID and the
        // mobile number, in the order the API method takes them.
        ApiClient.getClient().logDisclaimerReadRecord(sessionId, ipAddress, 20, androidId, mobileNumber).enqueue(new Callback<CommonResponse>() {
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
                Intent intent = new Intent(this, EyeSelectTestIndActivity.class);
                // Test id "3" tells the eye-selection screen to run the contrast test, and "from"
                // is forwarded so the later screens can repeat the same back routing.
                intent.putExtra("testId", "3");
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.textViewDisc:
                // Both values are read on each tap, just before the request is sent.
                androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                ipAddress = getIpAddress();
                callDisclaimerAPI();
                break;
        }
    }

    /**
     * Walks every network interface and keeps overwriting ip, so the result is the last
     * non-loopback IPv4 address found.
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
        // Returns "" when no address matches or when listing the interfaces throws.
        return ip;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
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

        // The listener is set again on every resume; the callback can arrive off the main thread,
        // so the view changes are posted with runOnUiThread.
        setFacedistancelistioner(new getFacedistancelistioner() {
            @Override
            public void setDistance(Float distance) {
                LogM.e("ContrastTestActivity", "getFaceDistance:" + distance);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textViewDistance.setVisibility(View.VISIBLE);
                        // The raw distance is divided by 100 before the comparison: 3000 gives 30,
                        // which counts as too close; 5000 gives 50, too far; 4000 gives 40, which
                        // shows the perfect text and enables Start.
                        if (distance.floatValue() / 100 < 35f) {
                            Log.e("Distance 1", ":" + (distance.floatValue() / 10f));
                            textViewDistance.setText(activity.getString(R.string.distance_close));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else if (distance.floatValue() / 100 > 45f) {
                            Log.e("Distance 2", ":" + (distance.floatValue() / 10f));
                            textViewDistance.setText(activity.getString(R.string.distance_far));
                            textViewDistance.setTextColor(Color.parseColor("#FF001A"));
                            buttonStart.setEnabled(false);
                            buttonStart.setAlpha(0.5f);
                        } else {
                            Log.e("Distance 3", ":" + (distance.floatValue() / 10f));
                            textViewDistance.setText(activity.getString(R.string.distance_perfect));
                            textViewDistance.setTextColor(Color.parseColor("#A0CF45"));
                            buttonStart.setEnabled(true);
                            buttonStart.setAlpha(1f);
                        }
                    }
                });
            }
        });
        // Measurement starts only after the listener above is in place, so the first reading
        // already has a receiver.
        setUpDistance();
    }
}
