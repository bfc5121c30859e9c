/*
 * Reuses StartLoginActivity's request and session handling but swaps in its own layout and click
 * handling. onClick checks the email first, then the password, then connectivity. It shows one
 * alert for the first failure and calls callLoginAPI only when all checks pass.
 */
package com.app.eyepatient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.SelectDoctor.StartLoginActivity;
import com.app.eyepatient.utils.AlertUtils;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.ValidationManager;

/**
 * Login screen for logged-out users. Email and password go through StartLoginActivity's login
 * request (loginTypeID "0"), which stores the session and opens Home; Sign up opens the form.
 */
public class LoginActivity extends StartLoginActivity {

    private EditText edtTextEmail, edtTextPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The start screen's own layout is set by super and replaced here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The fields must be bound after the new layout is set, since findViewById searches the
        // current content view.
        initLoginView();
    }

    private void initLoginView() {
        edtTextEmail = findViewById(R.id.edtTextEmail);
        edtTextPassword = findViewById(R.id.edtTextPassword);
        // This activity is the listener, so the onClick override below handles these buttons in
        // place of the parent's handling.
        findViewById(R.id.buttonLogin).setOnClickListener(this);
        findViewById(R.id.buttonSignup).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonLogin) {
            if (!ValidationManager.isValidEmail(edtTextEmail)) {
                AlertUtils.showSimpleAlert(activity, getString(R.string.app_name), getString(R.string.err_msg_valid_email));
            } else if (!ValidationManager.isEditTextValid(edtTextPassword)) {
                AlertUtils.showSimpleAlert(activity, getString(R.string.app_name), getString(R.string.err_msg_password));
            } else if (InternetUtils.checkAndShowAlert(activity)) {
                // The email goes through getEditTextValue, but the password is taken straight from
                // the field, so any spaces in it are kept. The empty strings and "0" fill the
                // other login parameters.
                callLoginAPI(ValidationManager.getEditTextValue(edtTextEmail), edtTextPassword.getText().toString(), "", "", "0", "");
            }
        } else if (v.getId() == R.id.buttonSignup) {
            Intent intent = new Intent(activity, SignupActivity.class);
            // Signup receives "0" as its route code.
            intent.putExtra("from", "0");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }
}
