/*
 * Shows the doctor the patient picked earlier and offers login, signup, guest access, the terms
 * page and a way back to doctor selection. initView fills the doctor card from values kept in
 * Pref, and onResume fetches the Firebase messaging token into deviceToken. callLoginAPI sends
 * that token with the credentials and the stored invite code. On success it saves the session
 * fields in Pref before moving to the signup or home screen. The guest path runs through
 * skipDialog, which calls callLoginAPI with login type "0".
 */
package com.app.eyepatient.activity.SelectDoctor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.LoginActivity;
import com.app.eyepatient.activity.SignupActivity;
import com.app.eyepatient.activity.WebviewActivity;
import com.app.eyepatient.responseModel.LoginResponse;
import com.app.eyepatient.utils.AlertUtils;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartLoginActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llDoctor;
    private TextView textTitle,textInviteCode,textDesc,textStatus;
    private ImageView Image;
    private ImageView imageViewVerify,imageViewPremium;
    /**
     * Set asynchronously by the token listener in onResume; until that listener fires, a login
     * request carries the empty string.
     */
    private String deviceToken = "";

    private void initView() {
        findViewById(R.id.buttonLogin).setOnClickListener(this);
        findViewById(R.id.buttonSignup).setOnClickListener(this);
        findViewById(R.id.textViewSkip).setOnClickListener(this);
        findViewById(R.id.textViewBack).setOnClickListener(this);

        findViewById(R.id.textViewTerms).setOnClickListener(this);

        llDoctor = findViewById(R.id.llDoctor);
        textTitle = findViewById(R.id.textTitle);
        textDesc = findViewById(R.id.textDesc);
        textStatus = findViewById(R.id.textStatus);
        textInviteCode = findViewById(R.id.textInviteCode);
        Image = findViewById(R.id.Image);
        imageViewVerify = findViewById(R.id.imageViewVerify);
        imageViewPremium = findViewById(R.id.imageViewPremium);

        // The doctor card is built only from Pref values written before this screen opened; a
        // missing key shows as empty text.
        textTitle.setText(Pref.getValue(activity,PrefKey.selectDoctorName,""));
        textDesc.setText(Pref.getValue(activity,PrefKey.selectDoctorCity,""));
        textInviteCode.setText(Pref.getValue(activity,PrefKey.selectDoctorInviteCode,""));

        // The distance row appears only when a distance was stored, and the value is shown with "
        // miles" appended, so "2.5" becomes "2.5 miles".
        if(!TextUtils.isEmpty(Pref.getValue(activity,PrefKey.selectDoctorDistance,"")))
        {
            textStatus.setVisibility(View.VISIBLE);
            textStatus.setText(Pref.getValue(activity,PrefKey.selectDoctorDistance,"")+" miles");
        }
        else
        {
            textStatus.setVisibility(View.GONE);
        }

        if (Pref.getValueboolean(activity,PrefKey.selectDoctorIsVerified,false)) {
            imageViewVerify.setVisibility(View.VISIBLE);
        } else {
            imageViewVerify.setVisibility(View.GONE);
        }

        if (Pref.getValueboolean(activity,PrefKey.selectDoctorIsPremium,false)) {
            imageViewPremium.setVisibility(View.VISIBLE);
        } else {
            imageViewPremium.setVisibility(View.GONE);
        }
        // A stored image URL is loaded through Glide with a circle crop, and the default person
        // drawable is used while loading and on error.
        if(!TextUtils.isEmpty(Pref.getValue(activity,PrefKey.selectDoctorImage,""))) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_default_person);
            requestOptions.error(R.drawable.ic_default_person);
            requestOptions.circleCrop();

            Glide.with(activity)
                    .setDefaultRequestOptions(requestOptions)
                    .load(Pref.getValue(activity,PrefKey.selectDoctorImage,"")).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(Image);
        }
        else
        {
            // Without a stored image URL, the view ends up showing the default person drawable
            // through Picasso's placeholder and error settings.
            Picasso.with(activity)
                    .load("http")
                    .placeholder(R.drawable.ic_default_person)   // optional
                    .error(R.drawable.ic_default_person)      // optional
                    .into(Image);
        }
    }


    /**
     * Sends the login form as string parameters, with a progress dialog shown until the response
     * or failure arrives. loginTypeId selects the kind of login, and socialId and the names may be
     * empty, as in the guest call.
     */
    public void callLoginAPI(String username, String password,String firstName,String lastName,String loginTypeId,String socialId) {
        progressUtils.showProgressDialog("Please wait...");

        LogM.e("name:","--"+firstName+","+lastName);

        HashMap<String, String> params = new HashMap<>();
        params.put("platformID", "20");
        params.put("firstName", firstName);
        params.put("lastName", lastName);
        params.put("email", username);
        params.put("userPwd", password);
        params.put("userName", username);
        params.put("loginTypeID", loginTypeId);
        params.put("SocialID", socialId);
        // The invite code comes from the selected doctor saved in Pref, not from the caller's
        // arguments.
        params.put("InviteCode", Pref.getValue(activity, PrefKey.selectDoctorInviteCode,""));

        try {
            params.put("deviceToken",deviceToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getClient().login(params).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                progressUtils.dismissProgressDialog();

                LogM.v("responseLogin:true");
                // An unsuccessful HTTP status only dismisses the dialog, with no alert or
                // navigation.
                if (response.isSuccessful()) {

                    // errorCode 0 means success; the session ID, role, profile image, names and
                    // login type are saved, and ISLOGIN is set, before any screen change.
                    if (response.body().getErrorCode() == 0) {
                        Pref.setValue(activity, PrefKey.SessionID, response.body().getAppSessionID());
                        Pref.setValueInt(activity, PrefKey.RoleID, response.body().getRoleID());
                        Pref.setValue(activity, PrefKey.ProfileImage, response.body().getProfileImage());
                        Pref.setValue(activity, PrefKey.FirstName, response.body().getFirstName());
                        Pref.setValue(activity, PrefKey.LastName, response.body().getLastName());
                        Pref.setValueboolean(activity, PrefKey.ISLOGIN, true);
                        Pref.setValue(activity, PrefKey.LoginWith, loginTypeId);

                        // A new user who logged in with type "10" or "20" is sent to signup with
                        // from "1" to finish the profile, and this screen stays on the back stack.
                        // Every other success goes home and finishes this activity.
                        if(response.body().isIsNewUser()&&(loginTypeId.equals("10")||loginTypeId.equals("20"))) {
                            Intent intent = new Intent(activity, SignupActivity.class);
                            intent.putExtra("from", "1");
                            startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(activity, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    } else {
                        // A non-zero errorCode shows the server's message and leaves the user on
                        // this screen.
                        AlertUtils.showSimpleAlert(activity, "", response.body().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A network or parsing failure is only logged; the user gets no message.
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();
            }
        });
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        // Login, signup and terms break out of the switch so the slide transition below runs.
        // Login and signup also finish this screen, but terms keeps it open underneath the web
        // view.
        switch (v.getId()) {
            case R.id.buttonLogin:
                intent = new Intent(activity, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.buttonSignup:
                intent = new Intent(activity, SignupActivity.class);
                intent.putExtra("from", "0");
                startActivity(intent);
                finish();
                break;
                case R.id.textViewTerms:
                    intent = new Intent(activity, WebviewActivity.class);
                    intent.putExtra("from", "0");
                    intent.putExtra("url", "https://clinic.example/PrivacyPolicy");
                    startActivity(intent);
                break;

                // Skip and back return early, so they skip the shared transition; skip leaves this
                // screen open behind the dialog.
                case R.id.textViewSkip:
                    skipDialog();
                return;
                case R.id.textViewBack:
                    startActivity(new Intent(activity, SelectDoctorStartActivity.class));
                    finish();
                    return;

            default:
                return;
        }
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }


    @Override
    protected void onCreate(Bundle savedInstatnceState) {
        super.onCreate(savedInstatnceState);
        setContentView(R.layout.activity_start_login);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so deviceToken is refreshed each time the screen returns. The
        // listener is tied to this activity and is dropped once it stops.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(activity, new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                deviceToken = s;
                Log.e("newToken", deviceToken);
            }
        });

    }

    /**
     * Builds a title-less dialog with two choices. Cancel marks the user as a guest and, when the
     * connectivity check passes, runs a guest login. OK opens signup instead.
     */
    public void skipDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_skip);

        TextView tvOk = dialog.findViewById(R.id.tvOk);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The guest flag is stored before the connectivity check, so it stays set even
                // when no login request is sent.
                Pref.setValueboolean(activity, PrefKey.isGuestUser, true);
                if (InternetUtils.checkAndShowAlert(activity)) {
                    callLoginAPI("guestuser@clinic.example", "GUEST_PASSWORD","","","0","");
                }

            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(activity, SignupActivity.class);
                intent.putExtra("from", "0");
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        dialog.show();
    }
}
