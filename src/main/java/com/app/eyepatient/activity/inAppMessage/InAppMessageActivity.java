/*
 * Shows one in-app message and routes the user to the screen it points at. onCreate sets the
 * layout and calls initView, which reads the message log id from the launch extras and the session
 * and device ids from preferences, binds the views, and, when the network check passes, calls the
 * details API. The response fills the title, HTML body and thumbnail, shows either the Close or
 * the View button, and stores a content id, article id and external URL. A tap on View maps that
 * content id to a target screen, flags the home screen for refresh and finishes this one; Close
 * simply finishes.
 */
package com.app.eyepatient.activity.inAppMessage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.ArticleDetailActivity;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.DoctorProfile.SearchDoctorTabActivity;
import com.app.eyepatient.activity.EyeHealthRiskIntroActivity;
import com.app.eyepatient.activity.EyeHealthScoreTestIntroActivity;
import com.app.eyepatient.activity.EyeTestListActivity;
import com.app.eyepatient.activity.Forums.ForumsActivity;
import com.app.eyepatient.activity.Forums.ForumsDetailActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.MedicineReminder.MedReminderActivity;
import com.app.eyepatient.activity.MyPrescriptionNewActivity;
import com.app.eyepatient.activity.ToolsActivity;
import com.app.eyepatient.activity.VideoDetailActivity;
import com.app.eyepatient.activity.WebviewActivity;
import com.app.eyepatient.responseModel.InAppMessageAPIResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.app.eyepatient.utils.PrefPer;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InAppMessageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageView;
    private TextView textView;
    private WebView webView;
    private Button buttonClose, buttonView;
    /**
     * Id sent to the details API; stays 0 when the launch intent carries no extras.
     */
    private int InAppPushLogID;
    /**
     * Code read from the response that picks the target screen in onClick; 0 until a response
     * arrives, which routes to home.
     */
    private int contentID = 0;
    private int ArticleID = 0;
    private String ExternalURL = "";

    private String SessionId;
    private String DUID;

    private void initView() {

        try {
            // A missing extras bundle throws here and is caught, leaving InAppPushLogID at 0,
            // which is then still sent to the API.
            InAppPushLogID = getIntent().getExtras().getInt("InAppPushLogID");
        } catch (Exception e) {
            e.printStackTrace();
        }



        // getting Session ID and DUID from SharedPref
        SessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        // The device id comes from PrefPer while the session id comes from Pref, so they are read
        // from two different stores, each falling back to "0".
        DUID = PrefPer.getValue(activity, PrefKey.DUID, "0");

        imageView = findViewById(R.id.imageView);
        textView = findViewById(R.id.textView);
        webView = findViewById(R.id.webView);
        buttonView = findViewById(R.id.buttonView);
        buttonView.setOnClickListener(this);
        buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(this);

        // When the check fails no request is made, and the fields keep their initial values, so a
        // View tap still routes by contentID 0.
        if (InternetUtils.checkAndShowAlert(activity)) {
            callGetAPI();
        }
    }

    public void callGetAPI() {

        progressUtils.showProgressDialog("Please wait...");

        Call<InAppMessageAPIResponse> call = ApiClient.getClient()
                .getInAppPushDetails(SessionId, DUID, InAppPushLogID);


        // Retrofit on Android delivers these callbacks on the main thread, so views are updated
        // directly here.
        call.enqueue(new Callback<InAppMessageAPIResponse>() {
            @Override
            public void onResponse(Call<InAppMessageAPIResponse> callData, Response<InAppMessageAPIResponse> response) {
                if (response.isSuccessful()) {
                    progressUtils.dismissProgressDialog();

                    textView.setText(response.body().getPushTitle());
                    // Content is loaded as raw HTML with a null base URL, so relative links inside
                    // it have no base to resolve against.
                    webView.loadDataWithBaseURL(null, response.body().getPushContent(), "text/html", "UTF-8", null);
                    contentID = response.body().getContentID();
                    ArticleID = response.body().getArticleID();
                    // These three values are only read later by onClick; a tap before the response
                    // arrives uses their initial values.
                    ExternalURL = response.body().getExternalURL();


                    // Exactly one of the two buttons is left visible: Close when the server asks
                    // for it, otherwise View.
                    if (response.body().getShowCloseButton()) {
                        buttonClose.setVisibility(View.VISIBLE);
                        buttonView.setVisibility(View.GONE);
                    } else {
                        buttonClose.setVisibility(View.GONE);
                        buttonView.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.isEmpty(response.body().getPushThumbnailURL())) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        // The no-cache policies make Picasso skip its memory and disk caches, so
                        // the thumbnail is fetched again on each open; a failed load shows the
                        // placeholder.
                        Picasso.with(activity).load(response.body().getPushThumbnailURL())
                                .error(R.drawable.placeholder_image).networkPolicy(NetworkPolicy.NO_CACHE)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(imageView);
                    }

                } else {
                    // On an error status only the dialog is closed; the views keep whatever the
                    // layout defines.
                    progressUtils.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<InAppMessageAPIResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                // Network failures are only logged; the screen stays open with the layout
                // defaults.
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonClose:
                // Breaking out of the switch reaches finish(), so Close just dismisses this
                // screen.
                break;

            case R.id.buttonView:
                // Set before routing, so the refresh flag is stored even when an unknown contentID
                // makes the method return below.
                Pref.setValueboolean(activity, PrefKey.ISHomeRefresh, true);
                Intent intent;
                // Each contentID opens one screen, e.g. 5 opens prescriptions with type "0" and 6
                // the same screen with type "1"; note that "from" is passed as a String for some
                // targets and an int for others, so each receiver must read the matching type.
                if (contentID == 0) {
                    // home
                    intent = new Intent(InAppMessageActivity.this, HomeActivity.class);
                } else if (contentID == 1) {
                    // score test
                    intent = new Intent(InAppMessageActivity.this, EyeHealthScoreTestIntroActivity.class);
                    intent.putExtra("from", "2");
                } else if (contentID == 2) {
                    // risk test
                    intent = new Intent(InAppMessageActivity.this, EyeHealthRiskIntroActivity.class);
                    intent.putExtra("from", "2");
                } else if (contentID == 3) {
                    intent = new Intent(InAppMessageActivity.this, HomeActivity.class);
                    intent.putExtra("type", "3");
                } else if (contentID == 4) {
                    // Medication Reminders
                    intent = new Intent(InAppMessageActivity.this, MedReminderActivity.class);
                    intent.putExtra("from", 1); // medSchedule
                } else if (contentID == 5) {
                    // open my prescription
                    intent = new Intent(InAppMessageActivity.this, MyPrescriptionNewActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("type", "0");   // CurrentMedication
                } else if (contentID == 6) {
                    // Past Medications
                    intent = new Intent(InAppMessageActivity.this, MyPrescriptionNewActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("type", "1");   // PastMedication
                } else if (contentID == 7) {
                    // doctors grid
                    intent = new Intent(InAppMessageActivity.this, SearchDoctorTabActivity.class);
                    intent.putExtra("from", 1);
                } else if (contentID == 8) {
                    // Tools List
                    intent = new Intent(InAppMessageActivity.this, ToolsActivity.class);
                    intent.putExtra("from", 1);
                } else if (contentID == 9) {
                    // eye test screen
                    intent = new Intent(InAppMessageActivity.this, EyeTestListActivity.class);
                    intent.putExtra("from", 1);
                } else if (contentID == 10) {
                    // articles
                    intent = new Intent(InAppMessageActivity.this, ArticleDetailActivity.class);
                    intent.putExtra("from", "1");
                    intent.putExtra("moduleID", ArticleID);
                } else if (contentID == 20) {
                    // article (video)
                    intent = new Intent(InAppMessageActivity.this, VideoDetailActivity.class);
                    intent.putExtra("from", "1");
                    intent.putExtra("moduleID", ArticleID);
                } else if (contentID == 30) {
                    // ExternalURL
                    intent = new Intent(InAppMessageActivity.this, WebviewActivity.class);
                    intent.putExtra("from", "3");
                    intent.putExtra("url", ExternalURL);
                } else if (contentID == 40) {
                    //for forum
                    if (ArticleID == 0) {
                        intent = new Intent(InAppMessageActivity.this, ForumsActivity.class);
                        intent.putExtra("moduleID", "150");
                    } else {
                        intent = new Intent(InAppMessageActivity.this, ForumsDetailActivity.class);
                        intent.putExtra("moduleID", ArticleID);
                    }
                    intent.putExtra("from", "1");

                } else {
                    // An unmapped contentID returns before finish(), so the message screen stays
                    // open.
                    return;
                }
                // With CLEAR_TOP, if the target is already in the task, the activities above it
                // are removed and it comes to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            default:
                // Clicks from any other view return here without closing the screen.
                return;
        }
        // Reached only after Close or after a target screen has been started.
        finish();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls would otherwise return
        // null.
        setContentView(R.layout.activity_in_app_message);
        initView();
    }


}
