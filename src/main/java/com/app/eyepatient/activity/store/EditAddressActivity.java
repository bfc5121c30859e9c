/*
 * Shows a form filled from the launching intent so an existing address can be edited and sent back
 * to the server. initView reads the extras into fields and the form. onClick validates input,
 * opens the country and state pickers and switches the Home/Office/Other tab. onActivityResult
 * writes picked ids back into countryId and stateId, and updateData sends the text fields with
 * those ids and addressTypeId. The state picker needs countryId, so a country must be known, from
 * the extras or a pick, before a state can be chosen.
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

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Form inputs; their text is read only when Submit is pressed, so edits need no listeners.
     */
    private EditText edtTextAddress, edtTextLocality, edtTextPostalcode, edtTextTownName;
    private TextView textViewCountry, textViewState;
    private CheckBox checkBoxDefault;
    /**
     * Taken from the extras and passed to the server as is; no control on this screen changes it.
     */
    private boolean isDefaultAddress = false;
    /**
     * Id of the address being edited, sent as the addID argument; it stays 0 if the extra is
     * absent.
     */
    private int AddressMasterLogID;
    /**
     * Kept as strings because they go to the API as strings. addressTypeId is "0" for Home, "1"
     * for Office and "2" for Other, as set by the tab clicks. A countryId of "0" means no country
     * is chosen and blocks the state picker.
     */
    private String addressTypeId = "0", countryId = "0", stateId = "0";
    /**
     * Values of the address as received; they are used only to fill the form in initView.
     */
    private String PostalCode, AddressLine1, TownName, StateName, CountryName, Locality;

    private LinearLayout llBottom, llHome, llOffice, llOther;
    private TextView textViewHome, textViewOffice, textViewOther;

    /**
     * Binds views and listeners, then loads the address from the extras and highlights its type
     * tab. It must run after setContentView, which onCreate ensures.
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

        // Any exception here, for example when the activity was started without extras, is printed
        // and the form keeps the field defaults. A missing int extra reads as 0 and a missing
        // string extra as null.
        try {
            AddressMasterLogID = getIntent().getExtras().getInt("AddressMasterLogID");
            // The type arrives as an int but is compared as text below and in onClick, so it
            // becomes "0", "1" or "2" here.
            addressTypeId = String.valueOf(getIntent().getExtras().getInt("AddressTypeID"));
            PostalCode = getIntent().getExtras().getString("PostalCode");
            AddressLine1 = getIntent().getExtras().getString("AddressLine1");
            TownName = getIntent().getExtras().getString("TownName");
            StateName = getIntent().getExtras().getString("StateName");
            CountryName = getIntent().getExtras().getString("CountryName");
            Locality = getIntent().getExtras().getString("Locality");
            isDefaultAddress = getIntent().getExtras().getBoolean("isDefaultAddress");
            // These replace the "0" defaults, so the state picker is enabled at once when the
            // address already has a country.
            countryId = getIntent().getExtras().getString("countryId");
            stateId = getIntent().getExtras().getString("stateId");

            edtTextPostalcode.setText(PostalCode);
            edtTextAddress.setText(AddressLine1);
            edtTextLocality.setText(Locality);
            edtTextTownName.setText(TownName);
            textViewCountry.setText(CountryName);
            textViewState.setText(StateName);

            // Uses the same styling as the matching onClick case, so the tab of the saved type
            // shows as selected. A type other than 0, 1 or 2 leaves the tabs as the layout draws
            // them.
            if (addressTypeId.equals("0")) {
                llBottom.setBackgroundResource(R.drawable.forum_tab_bg);
                llBottom.setPadding(2, 2, 2, 2);
                textViewHome.setTextColor(getResources().getColor(R.color.white));
                llHome.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                textViewOffice.setTextColor(getResources().getColor(R.color.colorPrimary));
                llOffice.setBackgroundColor(getResources().getColor(R.color.white));
                textViewOther.setTextColor(getResources().getColor(R.color.colorPrimary));
                llOther.setBackgroundColor(getResources().getColor(R.color.white));

            } else if (addressTypeId.equals("1")) {
                llBottom.setBackgroundResource(R.drawable.forum_tab_bg);
                llBottom.setPadding(2, 2, 2, 2);
                textViewHome.setTextColor(getResources().getColor(R.color.colorPrimary));
                llHome.setBackgroundColor(getResources().getColor(R.color.white));
                textViewOther.setTextColor(getResources().getColor(R.color.colorPrimary));
                llOther.setBackgroundColor(getResources().getColor(R.color.white));
                textViewOffice.setTextColor(getResources().getColor(R.color.white));
                llOffice.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            } else if (addressTypeId.equals("2")) {
                llBottom.setBackgroundResource(R.drawable.forum_tab_bg);
                llBottom.setPadding(2, 2, 2, 2);
                textViewOther.setTextColor(getResources().getColor(R.color.white));
                llOther.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                textViewHome.setTextColor(getResources().getColor(R.color.colorPrimary));
                llHome.setBackgroundColor(getResources().getColor(R.color.white));
                textViewOffice.setTextColor(getResources().getColor(R.color.colorPrimary));
                llOffice.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the edited address with the stored session ID, or "0000" when no session is saved. A
     * successful response sets isAddressUpdated, so AddressActivity reloads its list, and closes
     * the screen. A non-2xx response shows a toast and keeps the form open so the user can submit
     * again.
     */
    private void updateData(String postalCode, String town, String addressType, String addID, String locality, String address, String stateId, String countryId, boolean isdefaultAddress) {

        progressUtils.showProgressDialog("Please wait...");
        // The session id is read from preferences each time a submit is sent.
        Call<CommonResponse> updateAddressCall = ApiClient.getClient().IU_UserAddress(Pref.getValue(activity, PrefKey.SessionID, "0000"), postalCode,
                town, addressType, addID, locality, address, stateId, countryId, isdefaultAddress);

        updateAddressCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Log.e("response:", "--" + response.body());
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // The flag is stored before finish, so it is already set when the previous
                    // screen resumes.
                    Pref.setValueboolean(activity, PrefKey.isAddressUpdated, true);
                    Toasty.success(activity, "", Toast.LENGTH_SHORT, true).show();
                    finish();
                } else {
                    Toasty.info(activity, "", Toast.LENGTH_SHORT, true).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                // Network and conversion failures land here. The dialog is dismissed and the
                // message shown, and the form stays filled for another try.
                Toasty.error(activity, t.getMessage(), Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    /**
     * Receives the picker results. Request 1000 comes from the country picker and 2000 from the
     * state picker, the codes used in onClick. Only the id is kept for submission; the name only
     * updates the label. Picking a new country leaves stateId and the state label as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Picker closed without a selection
        if (data == null) {
            return;
        }
        if (requestCode == 1000) {
            countryId = data.getStringExtra("countryId");
            textViewCountry.setText(data.getStringExtra("countryName"));
        } else if (requestCode == 2000) {
            stateId = data.getStringExtra("stateId");
            textViewState.setText(data.getStringExtra("stateName"));
        }
    }

    /**
     * Closes the screen without sending a result or an update.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Handles every registered click: back, submit, the two pickers and the three type tabs.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.buttonSubmit:
                // Checks run in form order and stop at the first empty field, so only one message
                // shows per tap. Whitespace-only text counts as filled, because TextUtils.isEmpty
                // checks only for null or zero length.
                if (TextUtils.isEmpty(edtTextAddress.getText().toString())) {
                    Toasty.info(activity, "Please enter Address!", Toast.LENGTH_SHORT, true).show();
                } else if (TextUtils.isEmpty(edtTextLocality.getText().toString())) {
                    Toasty.info(activity, "Please enter Locality", Toast.LENGTH_SHORT, true).show();
                } else if (TextUtils.isEmpty(edtTextPostalcode.getText().toString())) {
                    Toasty.info(activity, "Please enter Postal code", Toast.LENGTH_SHORT, true).show();
                } else if (TextUtils.isEmpty(edtTextTownName.getText().toString())) {
                    Toasty.info(activity, "Please enter Town name", Toast.LENGTH_SHORT, true).show();
                } else {
                    // Nothing is sent unless checkAndShowAlert returns true.
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        String EnterAddress = edtTextAddress.getText().toString();
                        String EnterLocality = edtTextLocality.getText().toString();
                        String EnterTownname = edtTextTownName.getText().toString();
                        // Arguments follow updateData's parameter order, postal code first. The
                        // int record id is turned into a String here.
                        updateData(edtTextPostalcode.getText().toString(), EnterTownname,
                                String.valueOf(addressTypeId), String.valueOf(AddressMasterLogID),
                                EnterLocality, EnterAddress, stateId, countryId, isDefaultAddress);
                    }
                }
                break;
            case R.id.textViewCountry:
                intent = new Intent(activity, StoreCountryActivity.class);
                // Request code 1000 tells onActivityResult that this result carries a country.
                startActivityForResult(intent, 1000);
                break;
            case R.id.textViewState:
                // The state picker receives countryId as its countryID extra, so a country must be
                // chosen first. Request code 2000 marks its result as a state.
                if (countryId.equals("0")) {
                    Toasty.info(activity, "Please select Country First", Toast.LENGTH_SHORT, true).show();
                } else {
                    intent = new Intent(activity, StoreStateActivity.class);
                    intent.putExtra("countryID", countryId);
                    startActivityForResult(intent, 2000);
                }
                break;
            // Each tab case restyles all three tabs. The tapped tab gets a colorPrimary fill with
            // white text and the others get the reverse, then the type is recorded. llBottom gets
            // the tab background with a 2 px padding border.
            case R.id.llHome:
                llBottom.setBackgroundResource(R.drawable.forum_tab_bg);
                llBottom.setPadding(2, 2, 2, 2);
                textViewHome.setTextColor(getResources().getColor(R.color.white));
                llHome.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                textViewOffice.setTextColor(getResources().getColor(R.color.colorPrimary));
                llOffice.setBackgroundColor(getResources().getColor(R.color.white));
                textViewOther.setTextColor(getResources().getColor(R.color.colorPrimary));
                llOther.setBackgroundColor(getResources().getColor(R.color.white));
                // Only this value is sent on submit; the colours are for display only.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        initView();
    }
}
