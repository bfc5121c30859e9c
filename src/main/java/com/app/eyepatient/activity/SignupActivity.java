/*
 * Runs account signup for a patient or doctor. It checks the form fields one at a time, posts them
 * to the signup endpoint, and stores the returned session and profile values in Pref. It then
 * sends a second submission through getClientEHB and opens the home or doctor-selection screen.
 * The "from" extra, read in initView, decides whether the full form is shown ("0" or "3") or
 * hidden. When the form is hidden, the signup button skips validation and either links the typed
 * invite code using the stored session ID, or just sets a login flag and moves on. deviceToken is
 * filled asynchronously from Firebase Messaging, and callSignupAPI sends whatever value it holds
 * at that moment.
 */
package com.app.eyepatient.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.store.StoreCountryActivity;
import com.app.eyepatient.responseModel.InviteDoctorResponse;
import com.app.eyepatient.responseModel.SignupResponse;
import com.app.eyepatient.utils.AlertUtils;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.app.eyepatient.utils.ValidationManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivity extends BaseActivity implements View.OnClickListener {

    EditText firstNameEditText;
    EditText lastNameEditText;
    EditText emailEditText;
    EditText passwordEditText;
    EditText confirmPasswordEditText;
    EditText inviteCodeEditText;
    TextView countryTextView;
    TextView termsTextView;
    LinearLayout inviteCodeLayout;
    /**
     * "0" marks that no country has been picked yet: validateCountry rejects it until
     * onActivityResult stores the picker's ID. The current value is also passed to the picker
     * under "countryID".
     */
    String countryId = "0";

    private RadioGroup radioGroup;
    private RadioButton radioButton;
    /**
     * Only filled when the form is hidden, from PrefKey.SessionID with "123456" as the fallback.
     * It is sent as appSessionId by callInviteCodeAPI.
     */
    String sessionId="";
    LinearLayout mainLayout;

    ImageButton confirmPasswordToggle,passwordToggle;
    // whether the password fields currently show their text
    boolean passwordVisible =false, confirmPasswordVisible = false;
    /**
     * RoleID is reset on every signup click: "4" when the checked button's text equals
     * signup_patient_text, otherwise "5". from holds the launching intent's "from" extra.
     */
    private String RoleID="4",from;
    LinearLayout alreadyLoginLayout;
    String countryName;
    /**
     * Stays empty until a Firebase token success listener fires, so a signup sent before then
     * carries an empty deviceToken.
     */
    private String deviceToken="";

    private String InviteCode="";
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The password toggles, back and default return directly, so they skip the forward slide
        // at the end. The terms, country and non-form signup paths break out of the switch and
        // reach it.
        switch (v.getId()) {
            case R.id.imageButton2:

                // Each toggle keeps its own visibility flag. A click flips the flag, swaps the eye
                // icon and changes the field's input type, so the two password fields can be shown
                // or hidden independently.
                if (confirmPasswordVisible) {
                    confirmPasswordVisible = false;
                    confirmPasswordToggle.setBackgroundResource(R.mipmap.eye_a);
                    // hide password
                    confirmPasswordEditText.setInputType(129);
                }
                else {
                    confirmPasswordVisible = true;
                    confirmPasswordToggle.setBackgroundResource(R.mipmap.eye_i);
                    // show password
                    confirmPasswordEditText.setInputType(144);
                }
                return;

            case R.id.imageButton1:

                if (passwordVisible) {
                    passwordVisible = false;
                    passwordToggle.setBackgroundResource(R.mipmap.eye_a);
                    // hide password
                    passwordEditText.setInputType(129);
                }
                else {
                    passwordVisible = true;
                    passwordToggle.setBackgroundResource(R.mipmap.eye_i);
                    // show password
                    passwordEditText.setInputType(144);
                }
                return;

            case R.id.textViewTerms:
                // The web view is opened with from "0" and the privacy policy address; what
                // WebviewActivity does with "from" is decided there.
                Intent term = new Intent(SignupActivity.this, WebviewActivity.class);
                term.putExtra("from","0");
                term.putExtra("url","https://app.example/PrivacyPolicy");
                startActivity(term);
                break;

            case R.id.buttonSignup:

                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                radioButton = findViewById(selectedId);
                // Captured on each click so callSignupAPI sends the invite code as it was when the
                // button was pressed, even though the request is built later.
                InviteCode=inviteCodeEditText.getText().toString();

                // The role comes from matching the checked button's label against the patient
                // string resource. Any other checked button, such as the doctor option, yields
                // "5".
                if(radioButton.getText().equals(getResources().getString(R.string.signup_patient_text)))
                    RoleID="4";
                else
                    RoleID="5";

                // With from "0" or "3" the form is visible, so it is validated and submitted.
                // Otherwise, a patient with a typed code goes through callInviteCodeAPI. A patient
                // with no code is marked logged in with role 4 and sent home. A doctor is marked
                // ISLOGIN_DOCTOR and sent to doctor selection. Example: from "1", patient checked,
                // code "AB12" calls the link API; the same with an empty code goes straight to
                // HomeActivity.
                if(from.equals("0") || from.equals("3")) {
                    signupForm();
                    // Returning here skips the slide, because sendDataEvaber applies its own
                    // transition when it opens the next screen.
                    return;
                }else {
                    if (RoleID.equals("4")) {
                        if(!TextUtils.isEmpty(inviteCodeEditText.getText().toString())){
                            callInviteCodeAPI(inviteCodeEditText.getText().toString());
                            return;
                        }else {
                            Pref.setValueboolean(activity, PrefKey.ISLOGIN, true);
                            Pref.setValueInt(activity, PrefKey.RoleID, 4);
                            Intent home = new Intent(SignupActivity.this, HomeActivity.class);
                            startActivity(home);
                            finish();
                        }
                    } else {
                        Pref.setValueboolean(activity, PrefKey.ISLOGIN_DOCTOR, true);
                        Intent selectDoctor = new Intent(SignupActivity.this, SignupSelectDoctorActivity.class);
                        startActivity(selectDoctor);
                        finish();
                    }
                }
                break;

            case R.id.textViewBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return;

            case R.id.textViewCountry:
                Intent countryIntent = new Intent(SignupActivity.this, StoreCountryActivity.class);
                countryIntent.putExtra("countryID", countryId);
                // Request code 2 is the only one onActivityResult handles, which is how the chosen
                // country gets back to this screen.
                startActivityForResult(countryIntent, 2);
                break;

            default:
                return;
        }
        // The forward slide pair runs after starting the terms, country, home or doctor-selection
        // activity.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        Window window = this.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.white));
        // initView must run after setContentView, because every findViewById there looks up views
        // in activity_signup.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A token is requested on every resume. Because the listener is registered with the
        // activity, it is removed when the activity stops, so a late result does not update a
        // stopped screen.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(activity, new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String newToken) {
                deviceToken = newToken;
                Log.e("newToken", deviceToken);
            }
        });
    }

    private void initView() {

        try {
            // The "from" extra controls the back link, the form visibility, the signup button
            // branch and the "already have an account" link. Any exception while reading it is
            // printed and not rethrown.
            from = getIntent().getExtras().getString("from");
        }catch (Exception e){
            e.printStackTrace();
        }

        TextView txt_back=findViewById(R.id.textViewBack);
        txt_back.setOnClickListener(this);

        Button btnSignup = findViewById(R.id.buttonSignup);
        btnSignup.setOnClickListener(this);

        inviteCodeLayout=findViewById(R.id.llInviteCode);

        firstNameEditText=findViewById(R.id.edtTextFirstname);
        lastNameEditText=findViewById(R.id.edtTextLastname);
        inviteCodeEditText=findViewById(R.id.edtTextInviteCode);

        // A code stored earlier under selectDoctorInviteCode prefills the invite field. An empty
        // stored value leaves the field as laid out.
        if(!TextUtils.isEmpty(Pref.getValue(activity, PrefKey.selectDoctorInviteCode, ""))){
            inviteCodeEditText.setText(Pref.getValue(activity, PrefKey.selectDoctorInviteCode, ""));
        }
        emailEditText=findViewById(R.id.edtTextEmail);
        passwordEditText=findViewById(R.id.edtTextPassword);
        confirmPasswordEditText=findViewById(R.id.edtTextConfirmPassword);

        radioGroup = findViewById(R.id.radioGroup);

        // The invite code field is only shown for the patient option. Choosing the doctor option
        // removes it from the layout with GONE.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==R.id.radioPatient){
                inviteCodeLayout.setVisibility(View.VISIBLE);
            }else if(checkedId==R.id.radioDoctor){
                inviteCodeLayout.setVisibility(View.GONE);
            }
        });

        countryTextView=findViewById(R.id.textViewCountry);
        countryTextView.setOnClickListener(this);

        termsTextView=findViewById(R.id.textViewTerms);
        termsTextView.setOnClickListener(this);

        confirmPasswordToggle=findViewById(R.id.imageButton2);
        confirmPasswordToggle.setOnClickListener(this);

        passwordToggle=findViewById(R.id.imageButton1);
        passwordToggle.setOnClickListener(this);

        mainLayout=findViewById(R.id.llMain);
        alreadyLoginLayout=findViewById(R.id.llAlreadyLogin);

        // When from is "3" the back text is hidden; for any other value it is shown.
        if(from.equals("3")){
            txt_back.setVisibility(View.GONE);
        }else {
            txt_back.setVisibility(View.VISIBLE);
        }
        // The form and the "already have an account" row share one rule. When both are hidden, the
        // session ID is loaded for the invite-code path.
        if(from.equals("0") || from.equals("3")){
            mainLayout.setVisibility(View.VISIBLE);
            alreadyLoginLayout.setVisibility(View.VISIBLE);
        }else {
            mainLayout.setVisibility(View.GONE);
            alreadyLoginLayout.setVisibility(View.GONE);
            try {
                sessionId=Pref.getValue(activity, PrefKey.SessionID, "123456");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // clickable "already have an account" link, starting at character 24
        SpannableString ss = new SpannableString(getResources().getString(R.string.already_have_account));
        // Tapping the link opens LoginActivity first only when from is "3". In every case it then
        // finishes this screen with the backward slide.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(from.equals("3")){
                    Intent login = new Intent(activity, LoginActivity.class);
                    startActivity(login);
                }
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The underline is turned off, so only the colour span marks the link text.
                ds.setUnderlineText(false);
            }
        };
        // Both spans run from index 24 to the end, so the already_have_account string must be at
        // least 24 characters long, or setSpan throws.
        ss.setSpan(clickableSpan, 24, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 24, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView signupTextView = findViewById(R.id.textViewSignup);
        signupTextView.setText(ss);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps. The transparent
        // highlight removes the tap flash.
        signupTextView.setMovementMethod(LinkMovementMethod.getInstance());
        signupTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Only request code 2 with RESULT_OK updates the country. A cancelled picker leaves
        // countryId and the label unchanged.
        switch (requestCode) {
            case (2):
                if (resultCode == Activity.RESULT_OK) {
                    countryId = returnIntent.getStringExtra("countryId");
                    countryName=returnIntent.getStringExtra("countryName");
                    countryTextView.setText(countryName);
                }
                break;
        }
    }

    // function to sign up user
    private void signupForm() {

        // The checks run in form order, and the first failure shows its alert and stops. Example:
        // an empty first name and a bad email show only the first-name alert.
        if (!validateFirstname()) {
            return;
        }

        if (!validateLastname()) {
            return;
        }

        if (!validateCountry()) {
            return;
        }

        if (!validateEmail()) {
            return;
        }

        if (!validatePassword()) {
            return;
        }

        if (!validateRePassword()) {
            return;
        }

        if (!validateMatchPassword()) {
            return;
        }
        try {
            // The token request completes asynchronously, so the signup call below can be sent
            // before this listener updates deviceToken.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(activity, new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String newToken) {
                    deviceToken = newToken;
                    Log.e("newToken", deviceToken);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        // checkAndShowAlert shows its own alert when there is no connection; signup only proceeds
        // when it returns true.
        if (InternetUtils.checkAndShowAlert(activity)) {
            callSignupAPI();
        }
    }

    /**
     * Runs two checks in order: first that the field is filled, then the name format check. Each
     * failure has its own message.
     */
    private boolean validateFirstname() {

        if (!ValidationManager.isEditTextValid(firstNameEditText)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_firstname));
            return false;
        }

        if (!ValidationManager.isValidFullName(firstNameEditText)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_valid_firstname));
            return false;
        }

        return true;
    }

    private boolean validateLastname() {

        if (!ValidationManager.isEditTextValid(lastNameEditText)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_lastname));
            return false;
        }

        if (!ValidationManager.isValidFullName(lastNameEditText)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_valid_lastname));
            return false;
        }

        return true;
    }

    /**
     * An empty field reports err_msg_email; a filled but malformed one reports
     * err_msg_valid_email.
     */
    private boolean validateEmail() {

        if (!ValidationManager.isEditTextValid(emailEditText)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_email));
            return false;
        }

        if (!ValidationManager.isValidEmail(emailEditText)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_valid_email));
            return false;
        }

        return true;
    }

    /**
     * The format rule for passwords lives in ValidationManager.isValidPassWord; this method only
     * maps failures to alerts.
     */
    private boolean validatePassword() {

        if (!ValidationManager.isEditTextValid(passwordEditText)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_password));
            return false;
        }

        // validate password valid

        if (!ValidationManager.isValidPassWord(passwordEditText)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_valid_password));
            return false;
        }

        return true;
    }

    /**
     * Only checks that the confirm field is filled. Comparing it with the password is left to
     * validateMatchPassword, which runs next.
     */
    private boolean validateRePassword() {

        if (!ValidationManager.isEditTextValid(confirmPasswordEditText)) {

            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_confirm_password));

            return false;

        }

        return true;
    }

    private boolean validateMatchPassword() {

        // validate password must be same
        if (!ValidationManager.isMatchPassword(passwordEditText,confirmPasswordEditText)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_do_not_match_password));
            return false;
        }
        return true;
    }

    private boolean validateCountry() {

        // Compares against the "0" default, so any ID returned by the picker passes.
        if (countryId.equals("0")) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_country));
            return false;
        }

        return true;
    }

    /**
     * Links the typed code to the account identified by sessionId. Success requires an HTTP
     * success, a body and errorCode 0; the user is then marked logged in and sent home. Any other
     * outcome, including a network failure, only closes the dialog and leaves the user on this
     * screen.
     */
    public void callInviteCodeAPI(String inviteCode) {

        progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appSessionId", sessionId);
        map.put("InviteCode", inviteCode);

        Call<InviteDoctorResponse> call = ApiClient.getClient().linkInviteCode(map);
        call.enqueue(new Callback<InviteDoctorResponse>() {

            @Override
            public void onFailure(Call<InviteDoctorResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t);
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onResponse(Call<InviteDoctorResponse> call, retrofit2.Response<InviteDoctorResponse> response) {
                progressUtils.dismissProgressDialog();
                LogM.e("responseForgotPass:" + response);
                if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 0) {

                    Pref.setValueboolean(activity, PrefKey.ISLOGIN, true);
                    Intent home = new Intent(SignupActivity.this, HomeActivity.class);
                    startActivity(home);
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                }

            }
        });

    }

    public void callSignupAPI() {

    progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> map = new HashMap<String, String>();

        // platformID "20" and loginTypeID "0" are fixed for every request. roleID, InviteCode and
        // deviceToken take the values captured on the signup click.
        map.put("platformID",  "20");
        map.put("roleID", RoleID);

        map.put("firstName", firstNameEditText.getText().toString());
        map.put("lastName", lastNameEditText.getText().toString());
        map.put("email", emailEditText.getText().toString());
        map.put("password", passwordEditText.getText().toString());
        map.put("countryID", String.valueOf(countryId));

        map.put("loginTypeID", "0");
        map.put("InviteCode", InviteCode);
        try {
            map.put("deviceToken", deviceToken);
        }catch (Exception e){
            e.printStackTrace();
        }

        Call<SignupResponse> call = ApiClient.getClient().signup(map);

        call.enqueue(new Callback<SignupResponse>() {

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t);
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onResponse(Call<SignupResponse> call, retrofit2.Response<SignupResponse> response) {
                progressUtils.dismissProgressDialog();
                LogM.e("response:","--Signup"+ response);
                // With errorCode 0, the session ID, the server's role, the profile image and the
                // names are stored, plus the country label when it is not empty, before
                // sendDataEvaber continues the flow. A non-zero code shows the server's message
                // and keeps the user here. A non-success HTTP response only closes the dialog.
                if (response.isSuccessful()) {
                    if (response.body().getErrorCode() == 0) {
                        Pref.setValue(activity, PrefKey.SessionID, response.body().getAppSessionID());
                        Pref.setValue(activity, PrefKey.SessionID, response.body().getAppSessionID());
                        Pref.setValueInt(activity, PrefKey.RoleID, response.body().getRoleID());
                        Pref.setValue(activity, PrefKey.ProfileImage, response.body().getProfileImage());
                        Pref.setValue(activity, PrefKey.FirstName, response.body().getFirstName());
                        Pref.setValue(activity, PrefKey.LastName, response.body().getLastName());
                        if (!TextUtils.isEmpty(countryTextView.getText().toString()))
                            Pref.setValue(activity, PrefKey.UserCountryName, countryTextView.getText().toString());

                        // The full name is first and last joined by one space: "Ann" and "Lee"
                        // give "Ann Lee". Both referral fields are the literal "user".
                        sendDataEvaber(firstNameEditText.getText().toString() + " " + lastNameEditText.getText().toString(), emailEditText.getText().toString(), firstNameEditText.getText().toString(), lastNameEditText.getText().toString(), "user", "user", countryName);

                    } else {
                        AlertUtils.showSimpleAlert(activity, "", response.body().getErrorMessage());
                    }
                }
            }
        });

    }

    // submits the new user to the mailing list, then opens the next screen
    private void sendDataEvaber(String name, String email, String firstName, String lastName, String referralSource, String referralName, String countryName) {

        // Shown again because the signup callback has already dismissed its own dialog.
        progressUtils.showProgressDialog("Please wait...");

        Call<ResponseBody> call = ApiClient.getClientEHB().iSubmitToAweber_userlist(name,email,firstName,lastName,referralSource,referralName,countryName);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure is routed into onResponse with a null response. Navigation therefore
                // happens whether or not this submission succeeds; the response itself is never
                // read.
                onResponse(call, null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressUtils.dismissProgressDialog();

                // Routing uses the RoleID chosen on the click, not the role stored from the signup
                // response.
                if(RoleID.equals("4")){
                    Pref.setValueboolean(activity, PrefKey.ISLOGIN, true);
                    Intent home = new Intent(SignupActivity.this, HomeActivity.class);
                    startActivity(home);
                }else {
                    Pref.setValueboolean(activity, PrefKey.ISLOGIN_DOCTOR, true);
                    Intent selectDoctor = new Intent(SignupActivity.this, SignupSelectDoctorActivity.class);
                    startActivity(selectDoctor);
                }

                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });
    }

    @Override
    public void onBackPressed(){
        // The backward slide pair is added so the system back key animates like the back text.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

}
