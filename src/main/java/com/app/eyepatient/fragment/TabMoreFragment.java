/*
 * Shows the More tab: a divided list of patient-education articles fetched from the server when
 * the view is created, plus a search action in the toolbar. onCreateView calls initView, which
 * logs an analytics view, adds the divider, and then either starts the article request or shows
 * the offline toast. On success the Retrofit callback refills articleList and installs a new
 * adapter. The progress dialog shown before the request is dismissed whatever the outcome.
 * onPrepareOptionsMenu hides the other menu items, and the menu is refreshed on resume and when
 * the tab becomes visible.
 */
package com.app.eyepatient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.MyApplication;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.SearchActivity;
import com.app.eyepatient.adapter.PatientEducationTopListAdapter;
import com.app.eyepatient.fcm.FirebaseAnalyticsConst;
import com.app.eyepatient.responseModel.SortListPatientEducationResponse;
import com.app.eyepatient.responseModel.TestResultModel;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabMoreFragment extends BaseFragment {

    String sessionId;
    RecyclerView articleRecyclerView;
    private Toolbar toolbar;
    private View rootview;
    private PatientEducationTopListAdapter patientEducationTopListAdapter;
    public static TestResultModel testResultModel;
    /**
     * A raw list that is reused across requests. Each successful response clears and refills it,
     * and it is then handed to the new adapter.
     */
    ArrayList articleList = new ArrayList();


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public TabMoreFragment() {
        // Required empty public constructor
    }

    private void initView() {
        // Read once and reused as the request's session argument; it is "0" when none is stored.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        articleRecyclerView = rootview.findViewById(R.id.rvListTop);
        try {
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_Reference, "Reference", "View",
                    Pref.getValue(activity, PrefKey.SessionID, "0"),
                    Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The drawable replaces the default divider drawn between article rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(articleRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(activity, R.drawable.vertical_divider_pe));
        articleRecyclerView.addItemDecoration(dividerItemDecoration);

        // With no connection no request is made, and the list stays empty until the request is
        // started again.
        if (InternetUtils.isNetworkConnected(activity)) {
            callPatientEducationArticleListAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }

    }

    public static TabMoreFragment newInstance(String param1, String param2) {
        TabMoreFragment fragment = new TabMoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets onPrepareOptionsMenu and onOptionsItemSelected run for this fragment.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().setTitle("More");
        rootview = inflater.inflate(R.layout.fragment_tab_more, container, false);
        initView();
        return rootview;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_share).setVisible(false);
        menu.findItem(R.id.action_notification).setVisible(false);
        menu.findItem(R.id.action_password).setVisible(false);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_sort).setVisible(false);
        menu.findItem(R.id.action_filter).setVisible(false);
        menu.findItem(R.id.action_search_doctor).setVisible(false);
        menu.findItem(R.id.action_forum).setVisible(false);
        menu.findItem(R.id.action_invite_doctor).setVisible(false);
        menu.findItem(R.id.action_add_medicine_rx).setVisible(false);
        menu.findItem(R.id.action_store_filter).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        activity.invalidateOptionsMenu();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The rootview check skips the refresh when the hint arrives before onCreateView has run.
        if (isVisibleToUser && getActivity() != null && rootview != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only when search opens. When offline, a toast is shown and the item falls
        // through to the superclass like any other id.
        if (item != null) {
            switch (item.getItemId()) {
                case R.id.action_search:
                    if (InternetUtils.isNetworkConnected(activity)) {
                        Intent intent = new Intent(activity, SearchActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        return true;
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void callPatientEducationArticleListAPI() {
        // Shown before the request is queued and dismissed in both callback methods, including for
        // unsuccessful HTTP responses.
        progressHelper.showProgressDialog("Please wait...");
        // The request is asynchronous. Retrofit on Android delivers callbacks on the main thread,
        // so they can update the RecyclerView directly; "80" is the same module string the
        // eye-test survey tile sends as moduleID.
        ApiClient.getClient().getPatientEducationArticleList4App(sessionId, "80").enqueue(new Callback<List<SortListPatientEducationResponse>>() {
            @Override
            public void onResponse(Call<List<SortListPatientEducationResponse>> call, Response<List<SortListPatientEducationResponse>> response) {
                if (response.isSuccessful()) {
                    articleList.clear();
                    articleList.addAll(response.body());
                    // A new layout manager and adapter are set on each successful response, so a
                    // repeated call replaces the list rather than adding to it.
                    articleRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    patientEducationTopListAdapter = new PatientEducationTopListAdapter(activity, activity, mFirebaseAnalytics, articleList);
                    articleRecyclerView.setAdapter(patientEducationTopListAdapter);
                }
                progressHelper.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<SortListPatientEducationResponse>> call, Throwable t) {
                progressHelper.dismissProgressDialog();
                // Network errors and body conversion failures end here; the dialog is dismissed,
                // the error is logged and the list is left as it was.
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }


}
