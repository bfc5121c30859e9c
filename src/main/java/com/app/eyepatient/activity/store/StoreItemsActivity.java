/*
 * Shows a searchable list of store items and links to the order and cart screens. Each time the
 * screen resumes it loads the unfiltered list and refreshes the cart badge from the stored cart
 * count. The search field drives the same getData call: the keyboard search action sends whatever
 * text is there, typing sends the text once it has at least two characters, and clearing the text
 * reloads the unfiltered list. Each successful response refills the shared beanList and attaches a
 * fresh adapter.
 */
package com.app.eyepatient.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.OnLoadMoreListener;
import com.app.eyepatient.adapter.StoreItemsAdapter;
import com.app.eyepatient.responseModel.StoreItemsListResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreItemsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backing list handed to every adapter this screen creates; it is cleared and refilled in
     * place on each response.
     */
    private final List<StoreItemsListResponse.DataBean.ListItemsBean> beanList = new ArrayList<>();
    /**
     * Assigned in initView from onCreate, which runs before onResume reads it.
     */
    public TextView textViewCartCount;
    private RecyclerView recyclerView;
    private LinearLayout llClear;
    private EditText editTextSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_items);
        initView();
    }

    @Override
    protected void onResume() {
        // Runs on first display and on every return from the order or cart screens, so the list
        // and badge reflect changes made there.
        super.onResume();
        if (InternetUtils.checkAndShowAlert(activity))
            getData("");
        // A stored count of zero, or no stored count at all, hides the badge rather than showing
        // "0".
        if (Pref.getValueInt(activity, PrefKey.CartCount, 0) == 0) {
            textViewCartCount.setVisibility(View.GONE);
        } else {
            textViewCartCount.setVisibility(View.VISIBLE);
            textViewCartCount.setText(String.valueOf(Pref.getValueInt(activity, PrefKey.CartCount, 0)));
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        textViewCartCount = findViewById(R.id.textViewCartCount);
        findViewById(R.id.imageViewMyOrder).setOnClickListener(this);
        findViewById(R.id.imageViewCart).setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);

        final ImageView clearImage = findViewById(R.id.imageViewClear);
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires afterTextChanged with length 0, which hides llClear and
                // reloads the unfiltered list.
                editTextSearch.setText("");
            }
        });

        llClear = findViewById(R.id.llClear);
        editTextSearch = findViewById(R.id.editTextSearch);
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Sends the current text even when it has one character, which typing alone
                    // never does.
                    getData(editTextSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Toggles only the clear icon; llClear and the request are handled once the edit
                // is applied, in afterTextChanged.
                if (s.length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    clearImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Typing "ab" shows llClear at "a" without a request, then requests with "ab";
                // deleting back to "" requests the full list again.
                if (s.length() == 0) {
                    llClear.setVisibility(View.GONE);
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        getData("");
                    }
                } else {
                    llClear.setVisibility(View.VISIBLE);
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        // A single character shows the clear row but sends no request; each edit
                        // that leaves two or more characters sends one.
                        if (s.length() > 1)
                            getData(s.toString());
                    }
                }
            }
        });
    }

    private void getData(String searchKey) {
        // The dialog is dismissed in both callbacks, including when the body is null.
        progressUtils.showProgressDialog("Please wait...");
        Call<StoreItemsListResponse> call =
                ApiClient.getClient().getStoreItemList(Pref.getValue(activity,
                        PrefKey.SessionID, "0"), 0, 1, 100, 0, searchKey);
        call.enqueue(new Callback<StoreItemsListResponse>() {
            @Override
            public void onResponse(Call<StoreItemsListResponse> call, Response<StoreItemsListResponse> response) {
                progressUtils.dismissProgressDialog();
                // A response without a body, such as an unsuccessful status, leaves the current
                // list and adapter unchanged.
                if (response.body() == null)
                    return;
                Log.e("response:", "--" + response.body().toString());
                // Clearing before adding keeps only the latest result set, so repeated searches do
                // not stack results.
                beanList.clear();
                beanList.addAll(response.body().getData().getListItems());
                // A new layout manager and adapter are built on every response rather than
                // updating the existing adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                StoreItemsAdapter adapter = new StoreItemsAdapter(activity, activity, recyclerView, beanList);
                // The one request above asks for the whole list, so there is never a next page.
                adapter.setLastpage();
                adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                    }

                    @Override
                    public void noDataAvailable() {
                    }
                });
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<StoreItemsListResponse> call, Throwable t) {
                // Network failures only close the dialog; the previous list stays on screen and no
                // message is shown.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * The lint suppression allows resource IDs as switch case labels.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Views not listed here do nothing, because only the three handled IDs were given this
        // listener.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.imageViewMyOrder:
                intent = new Intent(activity, StoreOrderActivity.class);
                startActivity(intent);
                break;

            case R.id.imageViewCart:
                intent = new Intent(activity, StoreCartActivity.class);
                startActivity(intent);
                break;

            case R.id.imageBack:
                finish();
                break;
        }
    }

}
