/*
 * Builds a doctor's own dashboard: a header with name, degree, credentials, verification state and
 * photo fetched from the server, above a two-column grid of six fixed menu entries handed to
 * DoctorViewListAdapter. onCreate calls initView, which reads the "doctorId" extra and the session
 * id, starts the profile request when online and then builds the grid regardless, so the menu
 * appears even offline or before the server answers. The profile response fills the header and
 * switches between the verified and not-verified layouts, attaching a dialog to the photo or to
 * the info icon. The not-verified dialog can lead on to RequestVerificationActivity.
 */
package com.app.eyepatient.activity.DoctorProfile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.RequestVerificationActivity;
import com.app.eyepatient.adapter.DoctorViewListAdapter;
import com.app.eyepatient.responseModel.DoctorDetailResponse;
import com.app.eyepatient.responseModel.DoctorViewModel;
import com.app.eyepatient.utils.CircleTransform;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorViewActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rvList;
    private TextView textViewDoctorName, textViewDoctorProfile;
    private ImageView imageView, imageViewInfo;
    private String doctorId;
    private RelativeLayout rlHeader;
    LinearLayout verifyLayout, notVerifyLayout;
    DoctorViewListAdapter adapter;
    ArrayList<DoctorViewModel> viewModels = new ArrayList<>();

    private void initView() {
        try {
            // Read first because both the profile request and the grid adapter use it; with no
            // extras the exception is caught and doctorId stays null.
            doctorId = getIntent().getExtras().getString("doctorId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sessionId is the field declared below setData; "0" is used when no session is stored.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        verifyLayout = findViewById(R.id.llVerify);
        notVerifyLayout = findViewById(R.id.llNotVerify);
        rlHeader = findViewById(R.id.rlHeader);
        rvList = findViewById(R.id.rvList);
        // Takes the grid out of nested scrolling with its parent.
        rvList.setNestedScrollingEnabled(false);
        textViewDoctorName = findViewById(R.id.textViewDoctorName);
        textViewDoctorProfile = findViewById(R.id.textViewDoctorProfile);
        imageView = findViewById(R.id.imageView);
        imageViewInfo = findViewById(R.id.imageViewInfo);
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        // enqueue returns at once, so setData below always runs before the response callback fills
        // the header.
        if (InternetUtils.isNetworkConnected(activity)) {
            callGetProfileAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }

        setData();

    }

    private void setData() {
        // Cleared first so that a repeated call rebuilds the six entries instead of appending
        // another six.
        viewModels.clear();
        DoctorViewModel model = new DoctorViewModel();
        model.setId(1);
        model.setTitle("Preview  Profile");
        viewModels.add(model);

        DoctorViewModel model1 = new DoctorViewModel();
        model1.setId(2);
        model1.setTitle("Edit Profile");
        viewModels.add(model1);

        DoctorViewModel model2 = new DoctorViewModel();
        model2.setId(3);
        model2.setTitle("Manage Practice Locations");
        viewModels.add(model2);

        DoctorViewModel model3 = new DoctorViewModel();
        model3.setId(4);
        model3.setTitle("Blogs");
        viewModels.add(model3);

        DoctorViewModel model4 = new DoctorViewModel();
        model4.setId(5);
        model4.setTitle("Messages");
        viewModels.add(model4);

        DoctorViewModel model5 = new DoctorViewModel();
        model5.setId(6);
        model5.setTitle("Analytics");
        viewModels.add(model5);

        // Two columns give three rows for the six entries, with ids 1 to 6 in the order they were
        // added.
        rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        // Besides the entries, the adapter also receives doctorId and mFirebaseAnalytics.
        adapter = new DoctorViewListAdapter(activity, activity, doctorId, mFirebaseAnalytics, viewModels);
        rvList.setAdapter(adapter);

    }

    String sessionId;

    public void callGetProfileAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorDetailResponse> call = ApiClient.getClient().getDoctorProfile4PublicView(sessionId, doctorId);
        call.enqueue(new Callback<DoctorDetailResponse>() {
            // The dialog is dismissed before the header is filled, so it closes even if filling
            // the header throws.
            @Override
            public void onResponse(Call<DoctorDetailResponse> call, Response<DoctorDetailResponse> response) {
                if (response.isSuccessful()) {

                    progressUtils.dismissProgressDialog();

                    // An empty or null degree shows the name alone; otherwise a name "A" with
                    // degree "MD" becomes "A, MD".
                    if (TextUtils.isEmpty(response.body().getMedicalDegree())) {
                        textViewDoctorName.setText(response.body().getDoctorName());
                    } else {
                        textViewDoctorName.setText(response.body().getDoctorName() + ", " + response.body().getMedicalDegree());
                    }
                    // Role, subspecialty and position fill the first line, separated by spaces;
                    // degree and university follow on a second line, joined by a comma.
                    textViewDoctorProfile.setText(response.body().getRoleCategory() + " " +
                            response.body().getSubSpecialty() + " " +
                            response.body().getPositionTitle()
                            + "\n" + response.body().getMedicalDegree() + "," + response.body().getUniversityName());

                    // Any exception in the verification block is printed and skipped, so the photo
                    // below still loads.
                    try{
                        if (response.body().isIsVerified()) {
                            verifyLayout.setVisibility(View.VISIBLE);
                            notVerifyLayout.setVisibility(View.GONE);
                            // Only a verified doctor's photo opens the verified dialog; for an
                            // unverified doctor, the info icon opens the verification prompt
                            // instead.
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    verifiedPopup();
                                }
                            });
                        } else {
                            verifyLayout.setVisibility(View.GONE);
                            notVerifyLayout.setVisibility(View.VISIBLE);
                            imageViewInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    verifyInfo();
                                }
                            });
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    // Skipped for a null or empty address, which leaves the photo view as the
                    // layout defines it.
                    if (!TextUtils.isEmpty(response.body().getProfileImage())) {
                        // Both cache policies are disabled, so the photo is downloaded each time
                        // and a changed picture shows at once. CircleTransform crops it round, and
                        // the default person drawable stands in while loading and on error.
                        Picasso
                                .with(activity)
                                .load(response.body().getProfileImage())
                                .placeholder(R.drawable.ic_default_person)
                                .transform(new CircleTransform())
                                .error(R.drawable.ic_default_person)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE).into(imageView);
                    }

                } else {
                    // An unsuccessful response only closes the dialog and leaves the header texts
                    // unset.
                    progressUtils.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<DoctorDetailResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    /**
     * The default back handling runs first; finish and the reverse slide animation follow it.
     */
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
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_view);
        initView();
    }

    /**
     * Shows a title-less dialog whose OK button only dismisses it.
     */
    public void verifiedPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);

        TextView tvOk = dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Cancel only dismisses. OK dismisses and then opens RequestVerificationActivity with the
     * forward slide animation pair, the reverse of the pair used when leaving this screen.
     */
    public void verifyInfo() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_verify_info);

        TextView tvOk = dialog.findViewById(R.id.tvOk);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, RequestVerificationActivity.class);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        dialog.show();
    }
}
