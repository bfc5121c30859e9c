/*
 * Shows a searchable, sortable and filterable list of articles for one module, loaded from the
 * remote API with the stored session id. initView reads the session and intent extras, wires the
 * search box, clear icon and pull-to-refresh, then starts the first list load along with the
 * category filter list, and the article-type list when moduleId is "80". The fields sortType,
 * categoryId and articleTypeId hold the current choices, so a pick made in one bottom sheet
 * carries into later searches and refreshes. The two filter lists are cached in fields by their
 * loaders and read only when the matching options-menu item opens its dialog.
 */
package com.app.eyepatient.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.adapter.SortListAdapter;
import com.app.eyepatient.adapter.SortPatientEducationListAdapter;
import com.app.eyepatient.adapter.WebviewArticleListAdapter;
import com.app.eyepatient.responseModel.GetAndSearchArticleResponse;
import com.app.eyepatient.responseModel.SortListPatientEducationResponse;
import com.app.eyepatient.responseModel.SortListResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveysListActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    WebviewArticleListAdapter webviewArticleListAdapter;
    private SortPatientEducationListAdapter patientEducationListAdapter;
    private SortListAdapter adapterSortList;
    RecyclerView rvList, rvListSort;
    SwipeRefreshLayout swipeRefreshLayout;
    BottomSheetDialog sortDialog;
    /**
     * Request parameters kept between calls; "0" is the starting value for sort, category and
     * article type until the extras or a dialog choice replace it.
     */
    String moduleId, sessionId, sortType = "0", categoryId = "0", articleTypeId = "0";
    /**
     * Filled only by a successful response from the loaders below; null until then.
     */
    List<SortListPatientEducationResponse> patientEducationList;
    List<SortListResponse> sortCategoryList;

    private EditText edt_search;


    private void initView() {
        // Falls back to "0" when no session id is stored.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");

        // If the intent has no extras, the exception is logged and these fields keep their current
        // values.
        try {
            moduleId = getIntent().getExtras().getString("moduleID");
            articleTypeId = getIntent().getExtras().getString("articleTypeId");
            // Replaces the fixed title set in onCreate, which is why onCreate must install the
            // toolbar before calling initView.
            getSupportActionBar().setTitle(getIntent().getExtras().getString("title"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        rvList = findViewById(R.id.rvList);
        edt_search = findViewById(R.id.edt_search);
        // The keyboard search action sends the request at any text length, unlike the text
        // watcher, which waits for three characters.
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Turning the spinner on first makes callListAPI skip its blocking progress
                    // dialog, so only one indicator shows.
                    swipeRefreshLayout.setRefreshing(true);
                    if (InternetUtils.isNetworkConnected(activity)) {
                        callListAPI(edt_search.getText().toString(), sortType, categoryId, articleTypeId);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the search action so the keyboard does not handle it
                    // further.
                    return true;
                }
                return false;
            }
        });
        final ImageView clearEdtImage = findViewById(R.id.clear_edt);
        clearEdtImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box runs afterTextChanged with empty text, which reloads the
                // unfiltered list.
                edt_search.setText("");

            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text.
                if (s.length() > 0) {
                    (clearEdtImage).setVisibility(View.VISIBLE);
                } else {
                    (clearEdtImage).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text reloads the full list, and three or more characters start a search:
                // typing "ab" sends nothing, while "abc" sends a request. Each further keystroke
                // sends another request.
                if (editable.toString().length() == 0) {
                    if (InternetUtils.isNetworkConnected(activity)) {
                        callListAPI("",sortType,categoryId, articleTypeId);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                    }

                } else if (editable.length() > 2) {

                    swipeRefreshLayout.setRefreshing(true);
                    if (InternetUtils.isNetworkConnected(activity)) {
                        callListAPI(edt_search.getText().toString(),sortType,categoryId, articleTypeId);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // Assigned after the listeners above reference it, which works because those listeners
        // only run after initView has finished.
        swipeRefreshLayout = findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI("", sortType, categoryId, articleTypeId);
                } else {
                    // No request is sent when offline, so the spinner must be stopped here because
                    // no callback will stop it.
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
                // Clearing the box also runs the text watcher, whose empty-text branch issues
                // another unfiltered list request.
                edt_search.setText("");
            }
        });
// Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent);

        // Initial load. The category list is always fetched; the article-type list only for module
        // "80", the only case where it is requested.
        if (InternetUtils.isNetworkConnected(activity)) {
            callListAPI("",sortType,categoryId, articleTypeId);
            if (moduleId.equals("80"))
                callPatientEducationArticleListAPI();
            callSortListAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Builds a new bottom sheet each time and stores it in sortDialog, the field shared with the
     * two filter dialogs. Each option dismisses it, stores its sort code in sortType and reloads
     * with the current search text, category and article type.
     */
    private void openSortDialog() {

        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_sort, null);
        sortDialog = new BottomSheetDialog(activity);
        sortDialog.setContentView(dialogView);

        TextView cancel = sortDialog.findViewById(R.id.txt_answerplay_cancel);
        TextView txt_report_1 = sortDialog.findViewById(R.id.txt_report_1);
        TextView txt_report_2 = sortDialog.findViewById(R.id.txt_report_2);
        TextView txt_report_3 = sortDialog.findViewById(R.id.txt_report_3);
        TextView txt_report_4 = sortDialog.findViewById(R.id.txt_report_4);

        txt_report_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortDialog.dismiss();
                // Stored in the field so later searches and refreshes reuse this sort order.
                sortType = "0";
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI(edt_search.getText().toString(), sortType, categoryId, articleTypeId);
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
            }
        });
        txt_report_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortDialog.dismiss();
                sortType = "10";
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI(edt_search.getText().toString(), sortType, categoryId, articleTypeId);
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
            }
        });
        txt_report_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortDialog.dismiss();
                sortType = "20";
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI(edt_search.getText().toString(), sortType, categoryId, articleTypeId);
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
            }
        });
        txt_report_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortDialog.dismiss();
                sortType = "30";
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI(edt_search.getText().toString(), sortType, categoryId, articleTypeId);
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortDialog.dismiss();
            }
        });
        sortDialog.show();
    }

    /**
     * Lists the cached categories. A tap stores the chosen category id and reloads with the
     * current search, sort and article type. The list passed in is whatever callSortListAPI last
     * stored.
     */
    private void openReportDialog(List<SortListResponse> sortCategoryList) {

        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_filter, null);
        sortDialog = new BottomSheetDialog(activity);
        sortDialog.setContentView(dialogView);

        rvListSort = sortDialog.findViewById(R.id.rvListSort);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                rvList.getContext(),
                DividerItemDecoration.VERTICAL);
        // The custom divider replaces DividerItemDecoration's default drawable.
        Drawable verticalDivider = ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test);
        dividerItemDecoration.setDrawable(verticalDivider);
        rvListSort.addItemDecoration(dividerItemDecoration);
        rvListSort.setLayoutManager(new LinearLayoutManager(activity));
        adapterSortList = new SortListAdapter(activity, activity, sortCategoryList);
        rvListSort.setAdapter(adapterSortList);
        adapterSortList.setOnItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LogM.e("Sel ID:" + sortCategoryList.get(position).getCategoryID());
                sortDialog.dismiss();
                // Concatenating with "" turns the numeric id into the string the request expects,
                // for example 5 becomes "5".
                categoryId = sortCategoryList.get(position).getCategoryID() + "";
                callListAPI(edt_search.getText().toString(), sortType, categoryId, articleTypeId);

            }
        });
        sortDialog.show();
    }

    /**
     * Same flow as the category dialog, but a tap sets articleTypeId, replacing the value taken
     * from the intent extras for every later request.
     */
    private void openSortPatientDialog(List<SortListPatientEducationResponse> patientEducationList) {

        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_filter, null);
        sortDialog = new BottomSheetDialog(activity);
        sortDialog.setContentView(dialogView);

        rvListSort = sortDialog.findViewById(R.id.rvListSort);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                rvList.getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable verticalDivider = ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test);
        dividerItemDecoration.setDrawable(verticalDivider);
        rvListSort.addItemDecoration(dividerItemDecoration);
        rvListSort.setLayoutManager(new LinearLayoutManager(activity));
        patientEducationListAdapter = new SortPatientEducationListAdapter(activity, activity, patientEducationList);
        rvListSort.setAdapter(patientEducationListAdapter);
        patientEducationListAdapter.setOnItemClickListener(new SortPatientEducationListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LogM.e("Sel ID:" + patientEducationList.get(position).getArticleTypeID());
                sortDialog.dismiss();
                articleTypeId = patientEducationList.get(position).getArticleTypeID() + "";
                callListAPI(edt_search.getText().toString(), sortType, categoryId, articleTypeId);

            }
        });
        sortDialog.show();
    }


    /**
     * The parameters shadow the fields of the same names, so callers pass the current values
     * explicitly. The blocking progress dialog is shown only when the swipe spinner is not already
     * running, and both outcomes clear whichever indicator is active.
     */
    public void callListAPI(String search, String sortType, String categoryID, String articleTypeId) {

        if (!swipeRefreshLayout.isRefreshing())
            progressUtils.showProgressDialog("Please wait...");

        Call<List<GetAndSearchArticleResponse>> call =
                ApiClient.getClient().getAndSearchArticle(sessionId,
                        "20",
                        moduleId,
                        search,
                        sortType,
                        categoryID,
                        articleTypeId);
        call.enqueue(new Callback<List<GetAndSearchArticleResponse>>() {
            @Override
            public void onResponse(Call<List<GetAndSearchArticleResponse>> call, Response<List<GetAndSearchArticleResponse>> response) {

                // A successful response gets a new layout manager and adapter, replacing the whole
                // list. A non-successful response leaves the previous list on screen.
                if (response.isSuccessful()) {
                    rvList.setLayoutManager(new LinearLayoutManager(activity));
                    // The adapter receives the analytics instance and moduleId along with the
                    // response rows.
                    webviewArticleListAdapter = new WebviewArticleListAdapter(activity, activity, mFirebaseAnalytics, moduleId, response.body());
                    rvList.setAdapter(webviewArticleListAdapter);
                }
                progressUtils.dismissProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<List<GetAndSearchArticleResponse>> call, Throwable t) {
                // On network failure the current list stays as it is; only the indicators are
                // cleared and the error is logged.
                progressUtils.dismissProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    /**
     * Fetches the article types used by the article-type filter dialog. The result is only cached
     * here; nothing is shown until that dialog opens.
     */
    public void callPatientEducationArticleListAPI() {

        progressUtils.showProgressDialog("Please wait...");
        Call<List<SortListPatientEducationResponse>> call =
                ApiClient.getClient().getPatientEducationArticleList4App(sessionId, "");
        call.enqueue(new Callback<List<SortListPatientEducationResponse>>() {
            @Override
            public void onResponse(Call<List<SortListPatientEducationResponse>> call, Response<List<SortListPatientEducationResponse>> response) {

                if (response.isSuccessful()) {
                    // A non-successful response leaves the earlier value in place, which is null
                    // if no call has succeeded.
                    patientEducationList = response.body();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<SortListPatientEducationResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }


    /**
     * Fetches the categories for the category filter dialog. This runs alongside the other initial
     * loads, each of which shows and dismisses the same progress dialog.
     */
    public void callSortListAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<List<SortListResponse>> call =
                ApiClient.getClient().getFilterCategoryList4App(sessionId);
        call.enqueue(new Callback<List<SortListResponse>>() {
            @Override
            public void onResponse(Call<List<SortListResponse>> call, Response<List<SortListResponse>> response) {

                if (response.isSuccessful()) {
                    // Cached for openReportDialog; a non-successful response leaves the previous
                    // value.
                    sortCategoryList = response.body();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<SortListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }


    /**
     * Closes with the reverse slide animation also used by the toolbar home button and the back
     * view.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Only the textViewBack id is handled; any other view id falls through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }

    /**
     * The toolbar must be installed as the action bar before initView, because initView sets the
     * action bar title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_list);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Surveys List");
        initView();
    }

    /**
     * action_filter_1 ends up hidden whichever moduleId is set, so the article-type dialog cannot
     * be opened from this menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news, menu);
        if (moduleId.equals("80"))
            menu.findItem(R.id.action_filter_1).setVisible(false);
        else
            menu.findItem(R.id.action_filter_1).setVisible(false);
        return true;
    }

    /**
     * Maps the home button to closing the screen and each filter item to its bottom sheet;
     * anything else goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // app icon in action bar clicked; go home
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;

        } else if (item != null && item.getItemId() == R.id.action_filter) {
            openSortDialog();
            return true;

        } else if (item != null && item.getItemId() == R.id.action_filter_) {
            // Passes the currently cached category list, which is still null if its request has
            // not succeeded yet.
            openReportDialog(sortCategoryList);
            return true;

        } else if (item != null && item.getItemId() == R.id.action_filter_1) {
            openSortPatientDialog(patientEducationList);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }
}
