/*
 * Loads the 3D library entries for the stored session and shows them in a list, with an info popup
 * and a back button. onCreate sets the layout, then initView wires the two buttons and starts the
 * load only when the connectivity check passes. The response callback appends the entries to the
 * field list and attaches a new adapter over it. Pressing back when this screen is the root of its
 * task first opens HomeActivity.
 */
package com.app.eyepatient.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.adapter.ThreeDLibraryListAdapter;
import com.app.eyepatient.responseModel.ThreeDListResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreeDLibraryActivity extends BaseActivity {
    private RecyclerView rvList;
    /**
     * Entries are appended to this list and never cleared, so a second successful load would show
     * each entry twice.
     */
    private ArrayList<ThreeDListResponse.DataBean> threeDListResponses = new ArrayList<>();

    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");

        // Uses "0000" as the session id when none is stored.
        Call<ThreeDListResponse> call = ApiClient.getClient().
                i3DLibraryList(Pref.getValue(activity, PrefKey.SessionID, "0000"));

        call.enqueue(new Callback<ThreeDListResponse>() {
            @Override
            public void onResponse(Call<ThreeDListResponse> call, Response<ThreeDListResponse> response) {
                Log.e("response:", "--" + response.body());
                // A null body or null data throws, and the exception is caught and logged, so the
                // list stays unchanged and the code after the try still dismisses the progress
                // dialog.
                try {

                    threeDListResponses.addAll(response.body().getData());
                    Log.e("Size", ":" + threeDListResponses.size());

                    rvList.setLayoutManager(new LinearLayoutManager(activity));
                    ThreeDLibraryListAdapter adapter = new ThreeDLibraryListAdapter(activity, activity, threeDListResponses);
                    rvList.setAdapter(adapter);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ThreeDListResponse> call, Throwable t) {
                // On network failure only the progress dialog is closed; the list is not touched.
                progressUtils.dismissProgressDialog();


            }
        });
    }

    private void initView() {
        rvList = findViewById(R.id.rvList);

        findViewById(R.id.imageViewInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoPopup();
            }
        });

        findViewById(R.id.imageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Loads data only when checkAndShowAlert returns true.
        if (InternetUtils.checkAndShowAlert(activity))
            getallData();

    }

    public void infoPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_3dlib);
        // Not cancelable, so back presses and outside taps are ignored and only the OK button
        // closes it.
        dialog.setCancelable(false);


        dialog.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public void onBackPressed() {
        // When no other activity is below this one, HomeActivity is started first, so leaving this
        // screen lands on the home screen instead of exiting the app.
        if (isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_d_library);
        initView();
    }
}
