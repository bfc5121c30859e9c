/*
 * Verifies an emailed one-time code. The email arrives through the launching Intent and the code
 * is read from the PinView. When the code has at least six characters and a network is available,
 * the email and code are posted to the verification endpoint. A zero error code in the reply marks
 * the user as logged in and replaces this screen with HomeActivity; any other code shows the
 * server's message in a toast.
 */
package com.app.eyepatient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.OTPVerificationResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.chaos.view.PinView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends BaseActivity implements View.OnClickListener {

    private PinView otpView;

    private String email;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_otp);
        initView();
    }

    private void initView() {
        try {
            // If the Intent has no extras, getExtras() returns null and the resulting exception is
            // caught and printed, which leaves email null for verifyData.
            email = getIntent().getExtras().getString("email");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Button buttonSend = findViewById(R.id.buttonSend);
        otpView = findViewById(R.id.otpView);

        buttonSend.setOnClickListener(this);
    }

    private String getOtp() {
        // Returns the trimmed text, or an empty string when the view holds no text, so callers can
        // check the length without a null check.
        return otpView.getText() != null ? otpView.getText().toString().trim() : "";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonSend) {
            String otp = getOtp();

            // A code shorter than six characters, such as "12345", gets a toast before any network
            // check is made; six or more characters pass this check.
            if (TextUtils.isEmpty(otp) || otp.length()<6)
                Toast.makeText(activity, "Please enter OTP!", Toast.LENGTH_SHORT).show();
            else if (InternetUtils.isNetworkConnected(activity))
                verifyData();
            else
                Toast.makeText(activity, getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void verifyData() {
        progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> map = new HashMap<>();
        map.put("email", email);
        // getOtp() is read again here, so the request sends whatever the view holds when
        // verifyData runs.
        map.put("OTP", getOtp());

        ApiClient.getClient().verifyEmailOTP(map).enqueue(new Callback<OTPVerificationResponse>() {
            @Override
            public void onResponse(Call<OTPVerificationResponse> call, Response<OTPVerificationResponse> response) {
                Log.e("response:", "--" + response.body());
                progressUtils.dismissProgressDialog();
                // The dialog is already closed, so a null body ends the callback with no message
                // to the user.
                if (response.body() == null)
                    return;

                if (response.body().getErrorCode() == 0) {
                    // ISLOGIN is written before navigating so later launches can read the
                    // logged-in state; finish() takes this screen off the back stack.
                    Pref.setValueboolean(activity, PrefKey.ISLOGIN, true);
                    Intent intent = new Intent(activity, HomeActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    finish();
                } else {
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OTPVerificationResponse> call, Throwable t) {
                // A failed call only closes the dialog and shows nothing, so the user can simply
                // press send again.
                progressUtils.dismissProgressDialog();
            }
        });
    }
}
