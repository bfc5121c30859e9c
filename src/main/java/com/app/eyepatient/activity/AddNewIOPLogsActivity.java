/*
 * Shows one IOP log record, chosen by the "LogId" intent extra, and lets the user edit, save or
 * remove it. On open it fetches the record and fills in the date, the right and left values and
 * the keep-record checkbox. Submit checks the inputs and sends a save request. Remove sends the
 * same save request with keepRecord forced to false. Either path closes the screen only when the
 * HTTP response is successful.
 */
package com.app.eyepatient.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.CommonResponse;
import com.app.eyepatient.responseModel.IOPLogDetailResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.MyDatePickerDialog;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewIOPLogsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from preferences in onCreate. It falls back to "0" when nothing is stored.
     */
    String sessionId;
    EditText rightIopInput, leftIopInput;
    TextView dateView;
    private Toolbar toolbar;
    Button submitButton, removeButton;
    CheckBox keepRecordCheckBox;
    /**
     * Day, three-letter month and year joined by dashes. The day is not zero-padded. Only the date
     * picker sets it, while the request reads the date text view directly.
     */
    public String dateTime = "";

    /**
     * "0" means a new record. Remove is hidden and the fetched IOP values are cleared.
     */
    public String LogId = "";
    /**
     * Mirrors the checkbox and is sent with every save request.
     */
    boolean keepRecord = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ioplogs);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("IOP Record");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // With no extras bundle, getExtras() returns null. The exception is caught, so LogId keeps
        // its initial "".
        try {
            LogId = getIntent().getExtras().getString("LogId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        dateView = findViewById(R.id.textViewDate);
        dateView.setOnClickListener(this);
        rightIopInput = findViewById(R.id.edtTextRightIOP);
        leftIopInput = findViewById(R.id.edtTextLeftIOP);
        keepRecordCheckBox = findViewById(R.id.checkBox);
        keepRecordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                keepRecord = isChecked;
            }
        });
        removeButton = findViewById(R.id.buttonRemove);
        removeButton.setOnClickListener(this);
        submitButton = findViewById(R.id.buttonSubmit);
        submitButton.setOnClickListener(this);
        // Only exactly "0" hides Remove. Any other id, including "", shows it.
        if (LogId.equals("0")) {
            removeButton.setVisibility(View.GONE);
        } else {
            removeButton.setVisibility(View.VISIBLE);
        }
        // The record is fetched even for a new entry, so the server's date and keep-record flag
        // still become the defaults.
        if (InternetUtils.isNetworkConnected(activity)) {
            callGetIOPAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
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
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonRemove:
                // Forced to false so the save request built inside callAddIOPAPI carries false.
                // Its arguments are evaluated before that method returns.
                keepRecord = false;
                if (InternetUtils.isNetworkConnected(activity)) {
                    callAddIOPAPI();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
                // Restores the checkbox state right after the request is enqueued, so a later
                // Submit sends the user's real choice.
                keepRecord = keepRecordCheckBox.isChecked();
                break;
            case R.id.buttonSubmit:
                // The view still shows its placeholder until a date is picked or one arrives from
                // the server.
                if (dateView.getText().toString().equals("Select Date")) {
                    Toasty.error(activity, "Please select date!").show();
                } else if (TextUtils.isEmpty(rightIopInput.getText().toString())) {
                    Toasty.error(activity, "Please enter Right IOP!").show();
                } else if (TextUtils.isEmpty(leftIopInput.getText().toString())) {
                    Toasty.error(activity, "Please enter Left IOP!").show();
                } else if (InternetUtils.isNetworkConnected(activity)) {
                    callAddIOPAPI();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.textViewDate:
                new MyDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        // DatePicker months are 0-based. For example, m=2 becomes 3 and maps to
                        // "Mar".
                        m = m + 1;
                        String month = m == 1 ? "Jan" : m == 2 ? "Feb" : m == 3 ? "Mar" : m == 4 ? "Apr" : m == 5 ? "May" : m == 6 ? "Jun" : m == 7 ? "Jul" : m == 8 ? "Aug" : m == 9 ? "Sep" : m == 10 ? "Oct" : m == 11 ? "Nov" : m == 12 ? "Dec" : "";
                        dateTime = d + "-" + month + "-" + y;
                        dateView.setText(dateTime);
                    }
                }).show();
                break;
        }
    }

    public void callGetIOPAPI() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().getUserIOPLogRecord(sessionId, LogId).enqueue(new Callback<IOPLogDetailResponse>() {
            @Override
            public void onResponse(Call<IOPLogDetailResponse> call, Response<IOPLogDetailResponse> response) {
                if (response.isSuccessful()) {
                    // No time zone is in the pattern, so the server timestamp is read in the
                    // device's default zone. On a parse failure date stays null and the date view
                    // keeps its current text.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    Date date = null;
                    try {
                        date = inputFormat.parse(response.body().getIOPDateTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Gives a zero-padded day and a month abbreviation in the default locale. The
                    // picker path does not pad the day, so the same field can be sent in either
                    // form.
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    if (date != null) {
                        String dateValue = outputFormat.format(date);
                        dateView.setText(dateValue);
                    }
                    // For a new record the inputs are cleared even though the response had values.
                    // The date and checkbox still come from the response.
                    if (LogId.equals("0")) {
                        leftIopInput.setText("");
                        rightIopInput.setText("");
                    } else {
                        leftIopInput.setText(response.body().getLeftEyeIOP() + "");
                        rightIopInput.setText(response.body().getRightEyeIOP() + "");
                    }
                    keepRecordCheckBox.setChecked(response.body().isDoKeepRecord());
                }
                // Runs for both 2xx and error statuses. A non-2xx response just leaves the form as
                // it was, with no message.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<IOPLogDetailResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    public void callAddIOPAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // All values are sent as the displayed text, so the date goes in whichever format the view
        // currently shows. The IOP values are unparsed strings.
        ApiClient.getClient().saveUserIOPLogRecord(sessionId, LogId, dateView.getText().toString(), rightIopInput.getText().toString(), leftIopInput.getText().toString(), keepRecord).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()) {
                    // Only the HTTP status is checked. The body is never inspected before the
                    // screen closes.
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A network failure only logs. The form stays open with its inputs intact, so the
                // user can retry.
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

}
