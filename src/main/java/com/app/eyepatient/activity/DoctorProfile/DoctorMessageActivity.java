/*
 * Lets the patient type a message, confirm it, and post it to the server with the stored session
 * id. The send button checks for text and opens a confirmation dialog. Its Yes button checks the
 * network and calls sendMessage. The response callback shows the server's message and closes the
 * screen only when the server returns error code 0.
 */
package com.app.eyepatient.activity.DoctorProfile;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.responseModel.SendMessageResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorMessageActivity extends BaseActivity implements View.OnClickListener {

    private EditText edtTextMessage;
    /**
     * Read from preferences with "0" as the fallback when no session is stored.
     */
    String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_message);
        initView();
    }

    private void initView() {
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        edtTextMessage = findViewById(R.id.edtTextMessage);
        ImageView imageBack = findViewById(R.id.imageBack);
        Button buttonSend = findViewById(R.id.buttonSend);
        imageBack.setOnClickListener(this);
        buttonSend.setOnClickListener(this);
    }

    /**
     * The message text is read from the field at call time, so what is sent is what the field held
     * when Yes was pressed.
     */
    private void sendMessage() {
        progressUtils.showProgressDialog("Please wait...");
        Call<SendMessageResponse> call = ApiClient.getClient().sendMessage(sessionId,
                edtTextMessage.getText().toString());
        call.enqueue(new Callback<SendMessageResponse>() {
            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                // A transport failure only removes the dialog; the user sees no message and the
                // typed text stays in the field.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                // Retrofit gives a null body for non-2xx responses, so those and empty bodies just
                // dismiss the dialog and leave the screen open.
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                progressUtils.dismissProgressDialog();
                // The server's message is toasted for both success and error codes.
                Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                // Error code 0 marks success: the field is cleared and the screen closes with the
                // slide-back animation. Any other code keeps the text so the user can retry.
                if (response.body().getErrorCode() == 0) {
                    edtTextMessage.setText("");
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }
        });
    }

    /**
     * Reuses the dialog_remove_doctor layout with its title and body text replaced. Because it is
     * not cancelable, only Yes or No can close it.
     */
    private void sendMessageDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remove_doctor);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.textViewTitle)).setText("Send Message");
        ((TextView) dialog.findViewById(R.id.textView)).setText("Please confirm to send message. ");
        dialog.findViewById(R.id.textViewYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Connectivity is checked when Yes is pressed, not when the send button is
                // pressed, so an offline user still sees the confirmation first.
                if (InternetUtils.isNetworkConnected(activity)) {
                    sendMessage();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.findViewById(R.id.textViewNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.buttonSend:
                // isEmpty checks only the length, so a message of spaces alone passes this check
                // and reaches the dialog.
                if (TextUtils.isEmpty(edtTextMessage.getText().toString())) {
                    Toast.makeText(activity, "Please enter Message!", Toast.LENGTH_SHORT).show();
                } else {
                    sendMessageDialog();
                }
                break;
        }
    }
}
