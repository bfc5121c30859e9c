/*
 * Shows one server-supplied splash advertisement and then sends the user to the home or login
 * screen. onCreate reads the session and device ids and calls getSplashListData. Its response
 * renders the first splash-flagged entry in the WebView, wires the touch, skip and next handlers,
 * and passes the remaining entries to BannerAds. The screen is left in one of two ways:
 * openActivity's 3-second delayed post on mHandler, or callRecordSplashAPI after a skip or an ad
 * tap. User actions clear mHandler so the delayed route cannot also fire, and onResume refreshes
 * the push token and device id.
 */
package com.app.eyepatient.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.MyApplication;
import com.app.eyepatient.R;
import com.app.eyepatient.fcm.FirebaseAnalyticsConst;
import com.app.eyepatient.responseModel.CommonResponse;
import com.app.eyepatient.responseModel.SplashListResponse;
import com.app.eyepatient.utils.BannerAds;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.app.eyepatient.utils.PrefPer;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsActivity extends BaseActivity {
    WebView adWebView;
    TextView skipTextView, nextTextView;
    private ProgressBar progressBar;
    /**
     * Analytics tag of the splash ad on screen. The Appeared, Clicked and Skipped events all reuse
     * it, and it stays empty when no splash entry arrives.
     */
    String adsTags="";
    /**
     * This sessionId hides BaseActivity's field of the same name and is filled separately in
     * onCreate. deviceToken is loaded from preferences in getSplashListData, then overwritten
     * whenever onResume's token callback succeeds.
     */
    String sessionId,deviceToken;

    /**
     * Holds the delayed navigation posted by openActivity. Calling
     * removeCallbacksAndMessages(null) on it cancels that pending route, so touch, skip, a record
     * response and onDestroy all use it to stop the timed jump.
     */
    private final Handler mHandler = new Handler();
    /**
     * Id and target URL of the splash ad being shown, kept so the touch and skip listeners can
     * pass them to callRecordSplashAPI. They stay 0 and null when the response has no splash
     * entry.
     */
    private int adsIdSel = 0;
    private String adsAdNavigateURLSel;
    /**
     * Android device id, set in onCreate and re-read in onResume, where it falls back to "0" if
     * the read throws.
     */
    private String deviceID="";

    /**
     * Timed exit: after 3000 ms it opens HomeActivity when the ISLOGIN preference is true,
     * otherwise LoginActivity, then finishes this screen. Each call queues its own post, and any
     * clearing of mHandler before the delay ends cancels it.
     */
    private void openActivity() {
        mHandler.postDelayed(() -> {
            try {
                // The login flag is read when the post runs, not when it is queued, so a change
                // during the 3 s wait is honoured.
                if (Pref.getValueboolean(getApplicationContext(), PrefKey.ISLOGIN, false)) {
                    startActivity(new Intent(activity, HomeActivity.class));
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 3000);
    }
    // *Called to open another activity when user wants to skip the Splash
    private void openOtherActivity() {
        // Immediate version of openActivity with no delay. It is reached only after a successful
        // skip record.
        if (Pref.getValueboolean(getApplicationContext(), PrefKey.ISLOGIN, false))
            startActivity(new Intent(activity, HomeActivity.class));
        else
            startActivity(new Intent(activity, LoginActivity.class));

        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
    // *Calling API to record the user's action on the Splash Ad
    public void callRecordSplashAPI(String actionId, int adsId, String navigateURL) {
        // Sends the user's action on the splash ad. Callers pass "0" for skip and "10" for a tap
        // on a non-infotainment ad. On a successful response, "0" leads to openOtherActivity and
        // any other id opens WebviewAdsActivity on navigateURL. A failed call only logs and
        // dismisses the dialog.
        progressUtils.showProgressDialog("Please wait...");
        Log.e("RecordSplash", ":" + "RecordSplash");
        HashMap<String, String> params = new HashMap<>();
        params.put("appSessionID", sessionId);
        params.put("adID", String.valueOf(adsId));
        params.put("actionID", actionId);
        // Same platform id that getSplashListData sends with the ad list request.
        params.put("platformID", "20");
        try {
            params.put("deviceToken", deviceToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getClient().recordFirstSplashAdAction(params).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
               // Clears mHandler again, so a timed route queued while the request was in flight
               // cannot start a second screen after this one.
               mHandler.removeCallbacksAndMessages(null);
                // A non-success HTTP status leaves the user on this screen with only the dialog
                // dismissed.
                if (response.isSuccessful()) {

                    if (actionId.equals("0")) {
                        openOtherActivity();
                    } else {
                        Intent intent = new Intent(activity, WebviewAdsActivity.class);
                        // Passes the string "2" under "from" together with the ad's navigate URL.
                        intent.putExtra("from", "2");

                        intent.putExtra("url", navigateURL);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }

                }
                LogM.e("responseForgotPass:" + response);
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();
            }
        });
    }
    // *Calling API to get the Splash Ads
    public void getSplashListData() {
        // Requests the ad list with the session id, platform "20", the stored push token, the
        // stored country name (default "Country") and the device id. The spinner stays visible
        // until a response or failure arrives.
        progressBar.setVisibility(View.VISIBLE);
        deviceToken = Pref.getValue(activity, PrefKey.deviceToken, "0");
        Log.e("deviceToken", ":->" + Pref.getValue(activity, PrefKey.deviceToken, "0"));
        // The "0" default covers only a missing key. A stored empty token reaches this check and
        // is sent as the literal "deviceToken".
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = "deviceToken";
        }
        // The token is whatever an earlier onSuccess stored.
        ApiClient.getClient().getAdsListV2(sessionId, "20",
                deviceToken, Pref.getValue(activity, PrefKey.UserCountryName, "Country"),
              deviceID).enqueue(new Callback<List<SplashListResponse>>() {

            @Override
            public void onResponse(Call<List<SplashListResponse>> call, Response<List<SplashListResponse>> response) {
                if (response.isSuccessful()) {
                    skipTextView.setVisibility(View.VISIBLE);
                    // Only the first entry flagged as splash is shown, and the labelled break
                    // stops the scan there. With no splash entry, skip and next get no listeners
                    // and only the 3 s route runs.
                    boolean splashShown = false;
                    outer:
                    for (int i = 0; i < response.body().size(); i++) {

                        // Any entry can be the splash one. For example, in a list of three where
                        // only index 1 is flagged, index 1 is shown and indexes 0 and 2 become
                        // banners below.
                        if (response.body().get(i).isIsSplash()) {
                            adsTags = response.body().get(i).getAdsTagsForAnalytics();

                            try {
                                MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_SPLASH_AD,
                                        adsTags, "Appeared", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0")+" "+Pref.getValue(activity, PrefKey.LastName, "0"));
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // DUID is written only while none is stored, so the first non-empty
                            // value received is kept and later responses do not replace it.
                            if (TextUtils.isEmpty(PrefPer.getValue(activity,PrefKey.DUID,""))){
                                PrefPer.setValue(activity,PrefKey.DUID,response.body().get(i).getDUID());
                            }

                            // Only infotainment ads show the next button. For other ads it is
                            // hidden, although its listener is still set below.
                            if (response.body().get(i).isInfotainment()) {
                                nextTextView.setVisibility(View.VISIBLE);
                            } else {
                                nextTextView.setVisibility(View.GONE);
                            }

                            adsIdSel = response.body().get(i).getAdID();
                            adsAdNavigateURLSel = response.body().get(i).getAdNavigateURL();
                            // Renders the ad's HTML directly with an empty base URL.
                            adWebView.loadDataWithBaseURL("", response.body().get(i).getAdHTML(), "text/html", "UTF-8", "");

                            // Both branches cancel the timed route on the first touch and log a
                            // click. For infotainment, that is all the touch does, and the user
                            // then chooses skip or next. The other branch also records action
                            // "10", which on success opens the ad's URL.
                            if (response.body().get(i).isInfotainment()) {
                                adWebView.setOnTouchListener(new View.OnTouchListener() {
                                    @SuppressLint("ClickableViewAccessibility")
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                            mHandler.removeCallbacksAndMessages(null);
                                            Log.e("Clicked", "++");
                                            try {
                                                MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_SPLASH_AD,
                                                        adsTags, "Clicked", Pref.getValue(activity, PrefKey.SessionID, "0"),  Pref.getValue(activity, PrefKey.FirstName, "0")+" "+ Pref.getValue(activity, PrefKey.LastName, "0"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                        // Returning false leaves the touch unconsumed, so the
                                        // WebView still handles it for scrolling and links.
                                        return false;
                                    }
                                });
                            } else {
                                adWebView.setOnTouchListener(new View.OnTouchListener() {
                                    @SuppressLint("ClickableViewAccessibility")
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                            mHandler.removeCallbacksAndMessages(null);
                                            Log.e("Clicked", "--");
                                            try {
                                                MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_SPLASH_AD,
                                                        adsTags, "Clicked", Pref.getValue(activity, PrefKey.SessionID, "0"),  Pref.getValue(activity, PrefKey.FirstName, "0")+" "+ Pref.getValue(activity, PrefKey.LastName, "0"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            // Each ACTION_DOWN sends its own record request, so
                                            // repeated taps before the response produce repeated
                                            // calls.
                                            callRecordSplashAPI("10", adsIdSel, adsAdNavigateURLSel);
                                        }
                                        return false;
                                    }
                                });

                            }

                            skipTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_SPLASH_AD,
                                                adsTags, "Skipped", Pref.getValue(activity, PrefKey.SessionID, "0"),  Pref.getValue(activity, PrefKey.FirstName, "0")+" "+ Pref.getValue(activity, PrefKey.LastName, "0"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    // Cancels the timed route before the record call, so
                                    // navigation then depends only on that call's response.
                                    mHandler.removeCallbacksAndMessages(null);
                                    callRecordSplashAPI("0", adsIdSel, adsAdNavigateURLSel);
                                }
                            });

                            nextTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the infotainment screen with an int 0 under "from". No
                                    // timed route exists to cancel, because infotainment ads never
                                    // call openActivity.
                                    Intent intent = new Intent(activity, InfotrainmentImageActivity.class);
                                    intent.putExtra("from", 0);
                                    activity.startActivity(intent);
                                    finish();
                                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                }
                            });

                            // Non-infotainment ads move on automatically after 3 s unless touched
                            // or skipped. Infotainment ads wait for the user.
                            if (!response.body().get(i).isInfotainment())
                                openActivity();

                            splashShown = true;
                            break outer;
                        }
                    }
                    if (!splashShown)
                        openActivity();

                    // Every non-splash entry is registered as a banner, with its image URL passed
                    // in both image arguments.
                    for (int i = 0; i < response.body().size(); i++) {
                        if (!response.body().get(i).isIsSplash()) {
                            BannerAds.setAds(response.body().get(i).getAdID(), response.body().get(i).getAdImageURL(), response.body().get(i).getAdImageURL(), response.body().get(i).getAdNavigateURL());
                        }
                    }

                } else {
                    // An unsuccessful HTTP status falls back to the timed route without showing
                    // any ad.
                    openActivity();
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<SplashListResponse>> call, Throwable t) {
                LogM.e("errrrrrr" + t.toString());
                // On a network failure the skip label is shown, but no listener has been attached
                // on this path, so the timed route is what leaves the screen.
                skipTextView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                openActivity();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 200 restarts the timed route. Other codes are ignored.
        if (requestCode == 200) {
            openActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending timed route so it cannot start an activity after this one is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
       // Fills this class's own sessionId, defaulting to "123456" when none is stored.
       sessionId = Pref.getValue(activity, PrefKey.SessionID, "123456");

        adWebView = findViewById(R.id.webView);
        skipTextView = findViewById(R.id.textViewSkip);
        nextTextView = findViewById(R.id.textViewNext);
        progressBar = findViewById(R.id.progressBar);
        deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // The ad request runs once per creation, before onResume has refreshed the token.
        getSplashListData();
    }

    @SuppressLint("HardwareIds")
    @Override
    protected void onResume() {
        super.onResume();


        // The token arrives asynchronously, and the listener is scoped to this activity's
        // lifecycle. Because getSplashListData has already read the preference in onCreate, the
        // fresh token saved here is used by a later request.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(activity, new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String newToken) {
                deviceToken=newToken;
                Log.e("newToken:::", newToken);
                Pref.setValue(activity, PrefKey.deviceToken, deviceToken);

            }
        });
        try {
            // Re-reads the device id on each resume. An exception leaves it as "0".
            deviceID = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Log.e("deviceID:", "-" + deviceID);
        } catch (Exception e) {
            deviceID="0";
            e.printStackTrace();
        }
    }
}
