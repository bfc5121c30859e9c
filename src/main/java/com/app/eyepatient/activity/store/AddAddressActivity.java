/*
 * Collects a new address in a form and sends it to the server. Country and state come from picker
 * screens started for a result (codes 1000 and 2000). Their ids arrive in onActivityResult, and
 * the three type tiles set addressTypeId. On submit, the required fields are checked and
 * updateData sends everything with AddressMasterLogID "0". On a 2xx response it sets the
 * isAddressUpdated preference and closes, and AddressActivity.onResume reads that flag to reload
 * its list.
 */
package com.app.eyepatient.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.responseModel.CommonResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Show the chosen country and state names; tapping either opens the matching picker screen.
     */
    private TextView textViewCountry, textViewState;


    /**
     * Address type tiles: the tapped one is highlighted and the other two are reset, so at most
     * one looks selected.
     */
    LinearLayout llHome, llOffice, llOther;

    /**
     * Container around the three tiles; it gets the tab background and padding the first time any
     * tile is tapped.
     */
    LinearLayout llBottom;

    private EditText edtTextTownName, edtTextPostalcode, edtTextLocality, edtTextAddress;
    private CheckBox checkBoxDefault;
    private TextView textViewHome, textViewOffice, textViewOther;

    private final boolean isDefaultAddress = true;
    /**
     * "0" means no country has been picked yet, and onClick will not open the state picker while
     * it is "0"; the same holds for stateId. Either may still be "0" when the form is submitted,
     * since submit does not check them.
     */
    private String countryId = "0";
    private String stateId = "0";
    /**
     * Home is "0", office "1" and other "2". It starts at "0", so a form sent without tapping any
     * tile carries the home value.
     */
    private String addressTypeId = "0";

    /**
     * Looks up the views and registers this activity as the click listener for back, submit,
     * country, state and the three tiles; the locality field and the default checkbox are only
     * read at submit time.
     */
    private void initView() {
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        Button buttonSubmit = findViewById(R.id.buttonSubmit);

        buttonSubmit.setOnClickListener(this);

        textViewCountry = findViewById(R.id.textViewCountry);
        textViewCountry.setOnClickListener(this);
        textViewState = findViewById(R.id.textViewState);
        textViewState.setOnClickListener(this);

        edtTextAddress = findViewById(R.id.edtTextAddress);
        edtTextLocality = findViewById(R.id.edtTextLocality);
        edtTextPostalcode = findViewById(R.id.edtTextPostalcode);
        edtTextTownName = findViewById(R.id.edtTextTownName);

        llBottom = findViewById(R.id.llBottom);

        llHome = findViewById(R.id.llHome);
        llHome.setOnClickListener(this);
        llOffice = findViewById(R.id.llOffice);
        llOffice.setOnClickListener(this);
        llOther = findViewById(R.id.llOther);
        llOther.setOnClickListener(this);

        textViewHome = findViewById(R.id.textViewHome);
        textViewOffice = findViewById(R.id.textViewOffice);
        textViewOther = findViewById(R.id.textViewOther);
        checkBoxDefault = findViewById(R.id.checkBoxDefault);
    }


    /**
     * Sends the address with the session id from preferences, or "0000" when none is stored, and
     * shows a progress dialog until the callback runs.
     */
    private void updateData(String Postalcode, String TownName, String addressTypeId, String AddressMasterLogID,
                            String Locality, String Address, String stateId, String countryId, boolean isDefault) {
        progressUtils.showProgressDialog("Please wait...");

        Call<CommonResponse> call = ApiClient.getClient().IU_UserAddress(Pref.getValue(activity, PrefKey.SessionID, "0000"),
                Postalcode, TownName, addressTypeId, AddressMasterLogID, Locality, Address,
                stateId, countryId, isDefault);

        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                Log.e("response:", "--" + response.body());
                progressUtils.dismissProgressDialog();
                // isSuccessful only checks for an HTTP status of 200-299; the CommonResponse body
                // is not inspected before the screen is closed.
                if (response.isSuccessful()) {
                    // Tells AddressActivity.onResume to fetch the list again once this screen
                    // finishes.
                    Pref.setValueboolean(activity, PrefKey.isAddressUpdated, true);
                    Toasty.success(activity, "", Toast.LENGTH_SHORT, true).show();
                    finish();
                } else {
                    // On a non-2xx status the form stays open with its entries, so the user can
                    // submit again.
                    Toasty.info(activity, "", Toast.LENGTH_SHORT, true).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                // Network or conversion failure: the dialog is dismissed and the throwable's
                // message is shown.
                progressUtils.dismissProgressDialog();
                Toasty.error(activity, t.getMessage(), Toast.LENGTH_SHORT, true).show();
            }
        });

    }

    /**
     * requestCode 1000 is the country picker and 2000 the state picker; resultCode is not checked.
     * A missing result intent leaves the earlier selection in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        switch (requestCode) {
            case 1000:
                countryId = data.getStringExtra("countryId");
                textViewCountry.setText(data.getStringExtra("countryName"));
                break;
            case 2000:
                stateId = data.getStringExtra("stateId");
                textViewState.setText(data.getStringExtra("stateName"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        initView();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Shared by the country and state cases, each of which starts its picker for a result.
        Intent intent;
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;

            // Checks address, then postal code, then town name; the first empty one shows a toast
            // and nothing is sent. The request goes out only when checkAndShowAlert returns true.
            case R.id.buttonSubmit:
                if (TextUtils.isEmpty(edtTextAddress.getText().toString()))
                    Toasty.info(activity, "Please enter Address!", Toast.LENGTH_SHORT, true).show();
                else if (TextUtils.isEmpty(edtTextPostalcode.getText().toString()))
                    Toasty.info(activity, "Please enter Postal code", Toast.LENGTH_SHORT, true).show();
                else if (TextUtils.isEmpty(edtTextTownName.getText().toString()))
                    Toasty.info(activity, "Please enter Town name", Toast.LENGTH_SHORT, true).show();
                else if ((InternetUtils.checkAndShowAlert(activity))) {
                    String Address = edtTextAddress.getText().toString();
                    String Locality = edtTextLocality.getText().toString();
                    // Locality is optional; an empty entry is sent as the literal "Locality", so
                    // the server always gets a non-empty value.
                    if (Locality.isEmpty())
                        Locality = "Locality";

                    // AddressMasterLogID is always "0" from this screen, and the default flag
                    // comes from the checkbox rather than isDefaultAddress.
                    updateData(edtTextPostalcode.getText().toString(), edtTextTownName.getText().toString()
                            , addressTypeId, "0", Locality,
                            Address, stateId, countryId, checkBoxDefault.isChecked());
                }
                break;
            case R.id.textViewCountry:
                intent = new Intent(activity, StoreCountryActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.textViewState:
                // A state can only be picked after a country. The country id goes out under the
                // key "countryID", while the country picker returns it under "countryId".
                if (countryId.equals("0"))
                    Toasty.info(activity, "Please select Country First", Toast.LENGTH_SHORT, true).show();
                else {
                    intent = new Intent(activity, StoreStateActivity.class);
                    intent.putExtra("countryID", countryId);
                    startActivityForResult(intent, 2000);
                }
                break;
            // Each tile case repaints all three tiles: the chosen one gets a colorPrimary
            // background and white text, the others a white background and colorPrimary text. For
            // example, tapping Office highlights Office and sets addressTypeId to "1".
            case R.id.llHome:
                llBottom.setBackgroundResource(R.drawable.forum_tab_bg);
                llBottom.setPadding(2, 2, 2, 2);

                textViewHome.setTextColor(getResources().getColor(R.color.white));
                llHome.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                textViewOffice.setTextColor(getResources().getColor(R.color.colorPrimary));
                llOffice.setBackgroundColor(getResources().getColor(R.color.white));

                textViewOther.setTextColor(getResources().getColor(R.color.colorPrimary));
                llOther.setBackgroundColor(getResources().getColor(R.color.white));
                addressTypeId = "0";
                break;
            case R.id.llOffice:
                llBottom.setBackgroundResource(R.drawable.forum_tab_bg);
                llBottom.setPadding(2, 2, 2, 2);

                textViewHome.setTextColor(getResources().getColor(R.color.colorPrimary));
                llHome.setBackgroundColor(getResources().getColor(R.color.white));

                textViewOther.setTextColor(getResources().getColor(R.color.colorPrimary));
                llOther.setBackgroundColor(getResources().getColor(R.color.white));

                textViewOffice.setTextColor(getResources().getColor(R.color.white));
                llOffice.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                addressTypeId = "1";
                break;
            case R.id.llOther:
                llBottom.setBackgroundResource(R.drawable.forum_tab_bg);
                llBottom.setPadding(2, 2, 2, 2);

                textViewOther.setTextColor(getResources().getColor(R.color.white));
                llOther.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                textViewHome.setTextColor(getResources().getColor(R.color.colorPrimary));
                llHome.setBackgroundColor(getResources().getColor(R.color.white));

                textViewOffice.setTextColor(getResources().getColor(R.color.colorPrimary));
                llOffice.setBackgroundColor(getResources().getColor(R.color.white));
                addressTypeId = "2";
                break;
        }
    }
}
