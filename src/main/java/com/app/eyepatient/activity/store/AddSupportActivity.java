/*
 * Lets the user report a problem with an order by picking a reason and writing a note. initView
 * reads orderId from the intent and, when online, calls getallData. getallData fills two parallel
 * lists, reason names for the spinner and reason ids read back by position, and selecting an item
 * stores selectedReasonId. Done checks the note and connectivity, then sendData posts the order
 * id, reason id and note. A 2xx response sets isStoreSupportRefresh and closes the screen.
 */
package com.app.eyepatient.activity.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.responseModel.CommonResponse;
import com.app.eyepatient.responseModel.StoreSupportReasonListResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSupportActivity extends BaseActivity {

    /**
     * Read from the "orderId" extra; it stays 0 when the extras are missing, because initView
     * catches that exception.
     */
    private int orderId;
    private EditText edtTextNoteContent;

    Spinner typeSpinner;
    /**
     * reasonNames and reasonIds are parallel: index i in both lists is the same reason, so a
     * spinner position maps straight to its id.
     */
    ArrayList reasonNames= new ArrayList();
    ArrayList reasonIds= new ArrayList();
    /**
     * Stays 0 until the spinner reports a selection, which needs the reason list to have loaded.
     */
    int selectedReasonId = 0;

    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");

        Call<StoreSupportReasonListResponse> call = ApiClient.getClient().GetReasonList(Pref.getValue(activity, PrefKey.SessionID, "0000"));
        call.enqueue(new Callback<StoreSupportReasonListResponse>() {
            @Override
            public void onResponse(Call<StoreSupportReasonListResponse> call, Response<StoreSupportReasonListResponse> response) {
                Log.e("response:", "--" + response.body());
                // A null body or null data throws inside this try and is only printed; the dismiss
                // call after the catch still runs, so the dialog never stays up.
                try {
                    if (response.isSuccessful()) {
                        // Appends without clearing first, so each call adds to the lists;
                        // getallData is called once, from initView.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            reasonNames.add(response.body().getData().get(i).getReasonName());
                            reasonIds.add(response.body().getData().get(i).getReasonID());
                        }
                        // The spinner is looked up only here, after data arrives, so typeSpinner
                        // is null until the first successful load.
                        typeSpinner = findViewById(R.id.spinnerType);
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                                android.R.layout.simple_spinner_item,
                                reasonNames);
                        // Rows in the open drop-down use the app's spinner_item layout, while the
                        // closed spinner uses the platform's simple_spinner_item.
                        adapter.setDropDownViewResource(R.layout.spinner_item);
                        typeSpinner.setAdapter(adapter);
                        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view,
                                                       int position, long id) {
                                // The raw list holds boxed values, and the (int) cast unboxes
                                // them, so this depends on getReasonID values having been stored
                                // as Integer.
                                selectedReasonId = (int)reasonIds.get(position);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<StoreSupportReasonListResponse> call, Throwable throwable) {
                // On failure the spinner stays empty and no message is shown.
                progressUtils.dismissProgressDialog();
            }
        });

    }
    private void initView() {
        try {
            orderId = getIntent().getExtras().getInt("orderId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        edtTextNoteContent = findViewById(R.id.edtTextNoteContent);
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddSupportActivity.this.finish();
            }
        });

        Button buttonDone = findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the note is required. The reason is not checked, so selectedReasonId can
                // still be 0 if the list never loaded.
                if (TextUtils.isEmpty(edtTextNoteContent.getText().toString()))
                    Toasty.info(activity, "Please enter Note!", Toast.LENGTH_SHORT, true).show();
                else if ((InternetUtils.checkAndShowAlert(activity))) {
                    sendData();
                }
            }
        });
        // Reasons are fetched only when the connectivity check passes; otherwise the spinner stays
        // empty for the life of the screen.
        if ((InternetUtils.checkAndShowAlert(activity)))
            getallData();
    }

    /**
     * Posts the session id (default "0000"), orderId, selectedReasonId and the note text.
     */
    private void sendData() {
        progressUtils.showProgressDialog("Please wait...");

        Call<CommonResponse> call = ApiClient.getClient().UpdateReportedOrder(Pref.getValue(activity, PrefKey.SessionID, "0000"),
                orderId, selectedReasonId,edtTextNoteContent.getText().toString());
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Log.e("response:", "--" + response.body());
                try {
                    // A non-2xx status leaves the screen open without a message; a 2xx status sets
                    // the refresh flag before finishing.
                    if (response.isSuccessful()) {
                        Pref.setValueboolean(activity, PrefKey.isStoreSupportRefresh, true);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable throwable) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_support);
        initView();
    }
}
