/*
 * Shows the details of one clinic location, fetched from the server with the location id from the
 * launching intent and the stored session id. onCreate calls initView, which binds the views,
 * checks the network and then starts callLocationAPI. The asynchronous callback fills the text
 * views and hides each optional row whose field is empty. It also attaches tap handlers that place
 * a phone call, open an email chooser or open MapDisplayActivity. Each handler reads its values
 * from the captured response when it is tapped.
 */
package com.app.eyepatient.activity.DoctorProfile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.MapDisplayActivity;
import com.app.eyepatient.permission.MultiplePermissionCallback;
import com.app.eyepatient.permission.Permission;
import com.app.eyepatient.responseModel.DoctorLocationDetailResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener only for the toolbar back image; the call, email and map rows
 * get their own anonymous listeners inside the response callback.
 */
public class DoctorLocationRecordActivity extends BaseActivity implements View.OnClickListener {

    TextView clinicNameText;
    TextView addressText;
    TextView emailText;
    TextView callText;
    TextView cityText;
    TextView stateText;
    TextView countryText;
    LinearLayout locationLayout;
    LinearLayout emailLayout;
    LinearLayout callLayout;
    LinearLayout addressLayout;
    LinearLayout phoneLayout;
    LinearLayout mailLayout;
    LinearLayout cityLayout;
    LinearLayout stateLayout;
    LinearLayout countryLayout;
    /**
     * Taken from the "locationId" intent extra and sent with the session id as the request
     * parameters.
     */
    String locationId;
    String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_location_detail);
        initView();
    }

    private void initView() {
        // If the intent carries no extras, getExtras returns null and the resulting
        // NullPointerException is caught here, so locationId stays null and is still passed to the
        // request.
        try {
            Bundle extras = getIntent().getExtras();
            locationId = extras.getString("locationId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to "0" when no session id has been stored.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        ImageView imageBack = findViewById(R.id.imageBack);
        ((TextView) findViewById(R.id.textViewTitleToolbar)).setText("Locations");
        clinicNameText = findViewById(R.id.textTitle);
        addressText = findViewById(R.id.textViewAddress);
        emailText = findViewById(R.id.textViewEmail);
        callText = findViewById(R.id.textViewCall);
        cityText = findViewById(R.id.textViewCity);
        stateText = findViewById(R.id.textViewState);
        countryText = findViewById(R.id.textViewCountry);
        emailLayout = findViewById(R.id.llEmail);
        callLayout = findViewById(R.id.llCall);
        locationLayout = findViewById(R.id.llLocation);
        addressLayout = findViewById(R.id.llAddress);
        phoneLayout = findViewById(R.id.llPhone);
        mailLayout = findViewById(R.id.llMail);
        cityLayout = findViewById(R.id.llCity);
        stateLayout = findViewById(R.id.llState);
        countryLayout = findViewById(R.id.llCountry);

        imageBack.setOnClickListener(this);
        // When offline only a toast is shown, no request is made, and every view keeps whatever
        // its layout defines.
        if (InternetUtils.isNetworkConnected(activity)) {
            callLocationAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }
    }

    public void callLocationAPI() {
        // The dialog stays up until one of the two callbacks dismisses it.
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorLocationDetailResponse> call = ApiClient.getClient().getRecordDoctorLocation(sessionId, locationId);
        call.enqueue(new Callback<DoctorLocationDetailResponse>() {
            @Override
            public void onFailure(Call<DoctorLocationDetailResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }

            @Override
            public void onResponse(Call<DoctorLocationDetailResponse> call, Response<DoctorLocationDetailResponse> response) {
                // Only a 2xx response fills the views; for any other status the views are left as
                // laid out, and the dialog is still dismissed after this block.
                if (response.isSuccessful()) {
                    // TextUtils.isEmpty treats both null and "" as empty, so either one shows the
                    // fallback text.
                    if(!TextUtils.isEmpty(response.body().getClinicName())){
                        clinicNameText.setText(response.body().getClinicName());
                    }else{
                        clinicNameText.setText("Clinic name not available!");
                    }

                    // Both address parts are always joined with a comma and the address row is
                    // never hidden; for example "12 Main St" and "" become "12 Main St,".
                    addressText.setText(response.body().getAddress1()+","+response.body().getAddress2());
                    // City, state and country follow the same rule: a non-empty value is shown and
                    // its row made visible, otherwise the row is set to GONE so it takes no space.
                    if(!TextUtils.isEmpty(response.body().getCityTown())){
                        cityText.setText(response.body().getCityTown());
                        cityLayout.setVisibility(View.VISIBLE);
                    }else{
                        cityLayout.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(response.body().getStateName())) {
                        stateText.setText(response.body().getStateName());
                        stateLayout.setVisibility(View.VISIBLE);
                    }else{
                        stateLayout.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(response.body().getCountryName())) {
                        countryLayout.setVisibility(View.VISIBLE);
                        countryText.setText(response.body().getCountryName());
                    }else{
                        countryLayout.setVisibility(View.GONE);
                    }

                    // Visibility is toggled on phoneLayout, while the tap handler is attached to
                    // callLayout.
                    if(!TextUtils.isEmpty(response.body().getWorkNumber())){
                        callText.setText(response.body().getWorkNumber());
                        phoneLayout.setVisibility(View.VISIBLE);
                        callLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ACTION_CALL dials without further user confirmation and needs
                                // the CALL_PHONE runtime permission. When that is not yet granted,
                                // it is requested through permissionActivity and the call is
                                // placed only if every requested permission comes back granted.
                                if(ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                                    Permission[] permissions = {Permission.CALL_PHONE};
                                    permissionActivity.requestPermissions(permissions, new MultiplePermissionCallback() {
                                        @Override
                                        public void onPermissionGranted(boolean allPermissionsGranted, List<Permission> grantedPermissions) {
                                            if (allPermissionsGranted) {
                                                Intent intent = new Intent(Intent.ACTION_CALL);
                                                // The number is read again from the captured
                                                // response at tap time rather than from the text
                                                // view.
                                                intent.setData(Uri.parse("tel:" + response.body().getWorkNumber()));
                                                activity.startActivity(intent);

                                            }
                                        }

                                        @Override
                                        public void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> permanentlyDeniedPermissions) {
                                            // A denial, temporary or permanent, takes no action,
                                            // so the tap simply does nothing.
                                            if (deniedPermissions.size() > 0) {
                                            } else if (permanentlyDeniedPermissions.size() > 0) {
                                            }
                                        }
                                    });
                                }else {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + response.body().getWorkNumber()));
                                    activity.startActivity(intent);
                                }
                            }
                        });
                    }else{
                        phoneLayout.setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(response.body().getWorkEmail())) {
                        mailLayout.setVisibility(View.VISIBLE);
                        emailText.setText(response.body().getWorkEmail());
                        emailLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ACTION_SEND with the address in EXTRA_EMAIL as a one-element
                                // array, plus empty subject and body, opens a compose screen
                                // addressed to the clinic.
                                Intent email = new Intent(android.content.Intent.ACTION_SEND);
                                email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{response.body().getWorkEmail()});
                                email.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                                email.putExtra(android.content.Intent.EXTRA_TEXT, "");
//need this to prompts email client only
                                email.setType("message/rfc822");
                                // The chooser lets the user pick the mail app each time instead of
                                // launching a default handler.
                                activity.startActivity(Intent.createChooser(email, "Send Email"));
                            }
                        });
                    }else{
                        mailLayout.setVisibility(View.GONE);
                    }

                    // The map row is shown only when both coordinates are non-zero. For example,
                    // lat 0.0 with long 77.2 hides it, and 18.5 with 73.8 shows it.
                    if(response.body().getLAT()!=0.0 && response.body().getLONG()!=0.0){
                        locationLayout.setVisibility(View.VISIBLE);
                        locationLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The map screen receives fixed "Place" and "Located here" labels
                                // along with the coordinates as double extras.
                                activity.startActivity(new Intent(activity, MapDisplayActivity.class)
                                        .putExtra("place", "Place")
                                        .putExtra("address", "Located here")
                                        .putExtra("lat", response.body().getLAT())
                                        .putExtra("lng", response.body().getLONG()));
                            }
                        });
                    }else{
                        locationLayout.setVisibility(View.GONE);
                    }
                }
                // Reached for every response, successful or not, so the dialog never stays open
                // after the server answers.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity is finished and the slide-back animation pair is applied so the exit
        // transition is the reverse of the entry.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled; it finishes with the same slide-back transition as the
        // system back key.
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }
}
