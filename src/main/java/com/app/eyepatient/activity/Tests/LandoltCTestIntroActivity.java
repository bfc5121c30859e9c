/*
 * Prepares the Landolt C run. initView reads "from" and the stored session id, and replaces the
 * static left and right beans that LandoltCTestActivity later fills, so every visit starts from
 * empty results. onResume installs a face-distance listener and calls setUpDistance; each reading
 * updates the hint and enables Start only inside the allowed band. Tapping the disclaimer text
 * while online sends the device's IPv4 address and Android ID to logDisclaimerReadRecord and shows
 * the disclaimer dialog when a reply arrives. Start opens EyeSelectTestActivity with testId "11"
 * and the same "from".
 */
package com.app.eyepatient.activity.Tests;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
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
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Intro of the Landolt C test (testId "11"). It makes fresh result beans, enables Start only at
 * the right face distance and logs the disclaimer read.
 */
public class LandoltCTestIntroActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static so the test screen can write answers into them directly. They are replaced on each
     * creation of this screen, so earlier answers are lost.
     */
    public static TestResultModel.LCBean.LeftEyeBeanX leftEyeBeanX;
    public static TestResultModel.LCBean.RightEyeBeanX rightEyeBeanX;
    private TextView textViewDistance;
    private Button buttonStart;
    private String from, sessionId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landoltc_test_intro);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Landolt C");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // Kept in a try block so an analytics failure cannot stop the screen from opening.
            // Absent preferences are sent as "0".
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_LANDOLT_C, "Landolt_C", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    private void initView() {
        from = getIntent().getStringExtra("from");
        // Defaults to "0" when no session id is stored; this value is sent with the disclaimer
        // record.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        leftEyeBeanX = new TestResultModel.LCBean.LeftEyeBeanX();
        rightEyeBeanX = new TestResultModel.LCBean.RightEyeBeanX();
        findViewById(R.id.textViewDisc).setOnClickListener(this);
        textViewDistance = findViewById(R.id.textViewDistance);
        buttonStart = findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(this);
    }

    /** The device's last IPv4 address that is not a loopback one, or "" when there is none. */
    private String getIpAddress() {
        // If enumeration throws partway through, the error is logged and the address found so far
        // is returned, possibly "".
        String ip = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        ip = inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogM.e("ip", e.toString());
        }
        return ip;
    }

    public void Disclaimer() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.disclaimer_dialog);
        dialog.findViewById(R.id.tvOk).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public void callDisclaimerAPI(String ipAddress, String androidId) {
        // The progress dialog closes on both outcomes. Retrofit calls onResponse for any HTTP
        // reply, including error codes, so the disclaimer dialog opens then; on a network failure
        // nothing but the log happens.
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().logDisclaimerReadRecord(sessionId, ipAddress, 20, androidId, "9898989898").enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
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
        // Installed again on every resume, so readings reach this screen after it comes back to
        // the front.
        setFacedistancelistioner(new getFacedistancelistioner() {
            @Override
            public void setDistance(Float distance) {
                // The view updates run inside runOnUiThread, so they work whatever thread delivers
                // the reading.
                runOnUiThread(() -> {
                    textViewDistance.setVisibility(View.VISIBLE);
                    // The reading is divided by 100 as a float and checked against the inclusive
                    // band 35 to 45. For example, 3499 gives 34.99: close, and Start is disabled
                    // at half alpha. 3500 gives 35: perfect, and Start is enabled. 4600 gives 46:
                    // far.
                    boolean inRange = distance / 100 >= 35 && distance / 100 <= 45;
                    textViewDistance.setText(activity.getString(distance / 100 < 35 ? R.string.distance_close
                            : distance / 100 > 45 ? R.string.distance_far : R.string.distance_perfect));
                    textViewDistance.setTextColor(Color.parseColor(inRange ? "#A0CF45" : "#FF001A"));
                    buttonStart.setEnabled(inRange);
                    buttonStart.setAlpha(inRange ? 1f : 0.5f);
                });
            }
        });
        setUpDistance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewDisc:
                // With no connection, only a toast is shown and no record is sent.
                if (InternetUtils.isNetworkConnected(activity)) {
                    callDisclaimerAPI(getIpAddress(), Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.buttonStart:
                // Finishing while handing over means back from the next screen skips this intro.
                Intent intent = new Intent(this, EyeSelectTestActivity.class);
                intent.putExtra("testId", "11");
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With "from" "1", back starts HomeActivity in a new, cleared task.
        if ("1".equals(from)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just closes this screen, without the HomeActivity restart that back
        // performs for "from" "1".
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
