/*
 * Shows a store tab with a horizontal strip of item categories and a vertical, paged list of store
 * items for the chosen category and search text. onCreateView inflates the layout and calls
 * initView, which wires refresh, search and clear controls and then loads categories. The category
 * response selects the first entry and calls getData, which loads page one and builds a new
 * adapter whose load-more callback calls getDataLoadMore for later pages. beanList, currentPage
 * and filterId are shared by these callbacks. The options menu hides unrelated actions, draws a
 * cart count badge from preferences, and opens the cart or order screens.
 */
package com.app.eyepatient.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.store.StoreCartActivity;
import com.app.eyepatient.activity.store.StoreOrderActivity;
import com.app.eyepatient.adapter.OnLoadMoreListener;
import com.app.eyepatient.adapter.StoreFilterAdapter;
import com.app.eyepatient.adapter.StoreItemsAdapter;
import com.app.eyepatient.responseModel.StoreCategoryResponse;
import com.app.eyepatient.responseModel.StoreItemsListResponse;
import com.app.eyepatient.utils.CountDrawable;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabStoreFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView rvList;
    private RecyclerView rvListCategory;
    String selectedCategory = "0";
    String selectedSubCategory = "0";
    private String mParam1;
    private String mParam2;
    private View rootview;
    private final String moduleID= "270",articleTypeId= "0";
    /**
     * currentPage is the last page requested, starting at PAGE_START (1); filterId is the category
     * ID that refresh and search reuse, and stays 0 until the category list arrives.
     */
    private int PAGE_START = 1, TOTAL_PAGES, currentPage = PAGE_START, filterId = 0;
    /**
     * The same list object is handed to each StoreItemsAdapter, so every change here must be
     * followed by a notify call; a null entry marks the loading row while a further page is
     * fetched.
     */
    final List<StoreItemsListResponse.DataBean.ListItemsBean> beanList = new ArrayList<>();
    StoreItemsAdapter itemsAdapter;
    /**
     * Holds local copies of the categories, each carrying a selected flag for the filter strip.
     */
    private final List<StoreCategoryResponse.DataBean> filterBeanList = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    String sessionId;
    private LinearLayout llClear;
    private EditText editTextSearch;

    /**
     * The two strings travel in the argument bundle and are read back into mParam1 and mParam2 in
     * onCreate.
     */
    public static TabStoreFragment newInstance(String param1, String param2) {
        TabStoreFragment fragment = new TabStoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public TabStoreFragment() {
        // Required empty public constructor
    }

    /**
     * Fetches categories with the stored session ID (or "0" if none), rebuilds the filter strip,
     * and then starts the first item load for the first category.
     */
    private void getCategoryData() {
        progressHelper.showProgressDialog("Please wait...");
        ApiClient.getClient().GetItemCategoryList(Pref.getValue(activity, PrefKey.SessionID,"0")).enqueue(new Callback<StoreCategoryResponse>() {
            @Override
            public void onResponse(Call<StoreCategoryResponse> call, final Response<StoreCategoryResponse> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses; here only the
                // progress dialog is closed and the existing strip is kept.
                if (response.body() == null) {
                    progressHelper.dismissProgressDialog();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                progressHelper.dismissProgressDialog();
                filterBeanList.clear();
                // Only ID, name and image are copied; i == 0 marks the first category selected so
                // the strip matches the filterId set after the loop.
                for (int i = 0; i < response.body().getData().size(); i++) {
                    StoreCategoryResponse.DataBean dataBean = new StoreCategoryResponse.DataBean();
                    dataBean.setItemCategoryID(response.body().getData().get(i).getItemCategoryID());
                    dataBean.setItemCategory(response.body().getData().get(i).getItemCategory());
                    dataBean.setItemCategoryImage(response.body().getData().get(i).getItemCategoryImage());
                    dataBean.setSelected(i == 0);
                    filterBeanList.add(dataBean);
                }
                rvListCategory.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                final StoreFilterAdapter filterAdapter = new StoreFilterAdapter(activity, activity, filterBeanList);
                filterAdapter.setOnItemClickListener(new StoreFilterAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int pos, View v) {
                        // Selection is matched by category ID, not by position. For example,
                        // tapping position 2 in IDs [5, 8, 9] leaves only 9 selected.
                        for (int j = 0; j < filterBeanList.size(); j++) {
                            filterBeanList.get(j).setSelected(filterBeanList.get(j).getItemCategoryID().equals(filterBeanList.get(pos).getItemCategoryID()));
                        }
                        filterAdapter.notifyDataSetChanged();
                        // Storing the tapped ID makes later refreshes and searches stay in this
                        // category; the tap itself loads with an empty search even if text remains
                        // in the box.
                        filterId = filterBeanList.get(pos).getItemCategoryID();
                        currentPage = 1;
                        getData("",filterBeanList.get(pos).getItemCategoryID());
                   }
                });
                rvListCategory.setAdapter(filterAdapter);
                filterId = filterBeanList.get(0).getItemCategoryID();
                // When offline only a toast is shown, so the item list stays empty until a refresh
                // or search loads it.
                if (InternetUtils.isNetworkConnected(activity)) {
                    getData("",filterBeanList.get(0).getItemCategoryID());
                } else {
                    Toast.makeText(activity,activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StoreCategoryResponse> call, Throwable t) {
                progressHelper.dismissProgressDialog();
            }
        });
    }

    /**
     * Always fetches page PAGE_START with a page size of 10, passing the category ID in two
     * argument positions; the parameter filterId shadows the field of the same name.
     */
    private void getData(final String search,final int filterId) {
        currentPage = PAGE_START;
        // During a swipe refresh the layout already shows its own spinner, so the dialog is shown
        // only for other callers.
        if (!swipeRefreshLayout.isRefreshing()) {
            progressHelper.showProgressDialog("Please wait...");
        }
        ApiClient.getClient().getStoreItemList(Pref.getValue(activity,PrefKey.SessionID,"0"),filterId, currentPage, 10,filterId,search).enqueue(new Callback<StoreItemsListResponse>() {
            @Override
            public void onResponse(Call<StoreItemsListResponse> call, final Response<StoreItemsListResponse> response) {
                if (response.body() == null) {
                    progressHelper.dismissProgressDialog();
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                progressHelper.dismissProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Every call replaces the whole list and builds a fresh adapter and listener.
                beanList.clear();
                beanList.addAll(response.body().getData().getListItems());
                // Drops scroll listeners left on rvList before a new adapter, which is given
                // rvList, is built.
                rvList.clearOnScrollListeners();
                rvList.setLayoutManager(new LinearLayoutManager(activity));
                itemsAdapter = new StoreItemsAdapter(activity, activity, rvList, beanList);
                // The new adapter starts with its paging flags cleared so the fresh list can ask
                // for more rows.
                itemsAdapter.isLastpage = false;
                itemsAdapter.loading = false;
                itemsAdapter.setLoaded();
                itemsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void noDataAvailable() {
                    }

                    @Override
                    public void onLoadMore() {
                        // This reads the pagination flag from the response that built this
                        // adapter. When a later page ends the list, getDataLoadMore marks the
                        // adapter's last page instead.
                        if (!response.body().getData().getPagination().getResultEnded()) {
                            // search and filterId are the values captured by this getData call, so
                            // later pages keep the same query even if the field or text box
                            // changes afterwards.
                            getDataLoadMore(search,filterId);
                        }
                    }
                });
                // Nested scrolling is turned off on the item list before the new adapter is
                // attached.
                rvList.setNestedScrollingEnabled(false);
                rvList.setAdapter(itemsAdapter);
            }

            @Override
            public void onFailure(Call<StoreItemsListResponse> call, Throwable t) {
                progressHelper.dismissProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Advances currentPage, then appends a null placeholder and reports its insertion so the
     * adapter has a row for the loading state while the request runs. Example: after page 1 loads,
     * the first call requests page 2 with the same search and category.
     */
    final void getDataLoadMore(final String search,final int filterId) {
        currentPage++;
        beanList.add(null);
        itemsAdapter.notifyItemInserted(beanList.size() - 1);
        ApiClient.getClient().getStoreItemList(Pref.getValue(activity,PrefKey.SessionID,"0"),filterId,currentPage, 10,filterId,search).enqueue(new Callback<StoreItemsListResponse>() {
            @Override
            public void onResponse(Call<StoreItemsListResponse> call, Response<StoreItemsListResponse> response) {
                if (response.body() == null) {
                    // List.remove(Object) drops the first null, which is the placeholder;
                    // decrementing currentPage makes the next load-more retry the same page, and
                    // setLoaded lets the adapter trigger loading again.
                    beanList.remove(null);
                    currentPage--;
                    itemsAdapter.notifyDataSetChanged();
                    itemsAdapter.setLoaded();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                // The placeholder must go before the new items are appended so it does not end up
                // in the middle of the list.
                beanList.remove(null);
                beanList.addAll(response.body().getData().getListItems());
                itemsAdapter.notifyDataSetChanged();
                itemsAdapter.setLoaded();
                // Once the server reports the end of results, the adapter is marked as on its last
                // page.
                if (response.body().getData().getPagination().getResultEnded()) {
                    itemsAdapter.setLastpage();
                }
            }

            @Override
            public void onFailure(Call<StoreItemsListResponse> call, Throwable t) {
                beanList.remove(null);
                currentPage--;
                itemsAdapter.notifyDataSetChanged();
                itemsAdapter.setLoaded();
                progressHelper.dismissProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Finds the views, wires refresh, clear and search, and only then loads categories, because
     * the category and item callbacks use rvListCategory, rvList and swipeRefreshLayout.
     */
    private void initView() {
        sessionId = Pref.getValue(activity,PrefKey.SessionID,"0");
        rvList = rootview.findViewById(R.id.rvList);
        rvListCategory = rootview.findViewById(R.id.rvListCategory);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(rvList.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider));
        rvList.addItemDecoration(itemDecorator);
        swipeRefreshLayout = rootview.findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads page one of the current category without search text, then
                // empties the search box.
                swipeRefreshLayout.setRefreshing(true);
                currentPage = 1;
                getData("",filterId);
                editTextSearch.setText("");
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent);
        final ImageView imageViewClear = rootview.findViewById(R.id.imageViewClear);
        imageViewClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextSearch.setText("");
            }
        });
        llClear = rootview.findViewById(R.id.llClear);
        editTextSearch = rootview.findViewById(R.id.editTextSearch);
        // The keyboard search action sends the full text at any length, unlike typing, which needs
        // at least three characters.
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData(editTextSearch.getText().toString(),filterId);
                    return true;
                }
                return false;
            }
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The clear icon is shown only while the box holds text.
                if (charSequence.length() > 0) {
                    imageViewClear.setVisibility(View.VISIBLE);
                } else {
                    imageViewClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text hides llClear and reloads the unfiltered list; otherwise llClear is
                // shown and a search is sent only from the third character on. For example, typing
                // "ab" sends nothing and "abc" sends a request. In both cases a request goes out
                // only when InternetUtils.checkAndShowAlert returns true.
                if (editable.length() == 0) {
                    llClear.setVisibility(View.GONE);
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        getData("",filterId);
                     }
                } else {
                    llClear.setVisibility(View.VISIBLE);
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        if (editable.length() > 2) {
                            getData(editable.toString(),filterId);
                        }
                    }
                }
            }
        });
        if (InternetUtils.isNetworkConnected(activity)) {
            getCategoryData();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts into the options menu so that onPrepareOptionsMenu and onOptionsItemSelected are
        // called for this fragment.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Store");
        // rootview must be set before initView, which looks up every view through it.
        rootview = inflater.inflate(R.layout.fragment_tab_store, container, false);
        initView();
        return rootview;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cart item opens StoreCartActivity with a slide animation and consumes the event; the
        // filter item opens StoreOrderActivity but still returns the superclass result.
        if (item != null && item.getItemId() == R.id.action_cart) {
            Intent intent = new Intent(activity, StoreCartActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            return true;
        } else if (item != null && item.getItemId() == R.id.action_store_filter) {
            Intent intentSort = new Intent(activity, StoreOrderActivity.class);
            startActivity(intentSort);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is shared with other screens, so actions that do not apply to the store are
        // hidden before the cart badge is drawn.
        menu.findItem(R.id.action_share).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_notification).setVisible(false);
        menu.findItem(R.id.action_password).setVisible(false);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_sort).setVisible(false);
        menu.findItem(R.id.action_filter).setVisible(false);
        menu.findItem(R.id.action_search_doctor).setVisible(false);
        menu.findItem(R.id.action_forum).setVisible(false);
        menu.findItem(R.id.action_invite_doctor).setVisible(false);
        menu.findItem(R.id.action_add_medicine_rx).setVisible(false);
        setCount(activity, menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Invalidating the menu makes onPrepareOptionsMenu run again, so the badge is re-read from
        // CartCount when the screen resumes, for example after returning from the cart.
        activity.invalidateOptionsMenu();
    }

    /**
     * Draws the cart count onto the cart icon, which must be a LayerDrawable with an ic_cart_count
     * layer for the cast and lookup to work. context is used only when a new CountDrawable is
     * created, while the count is read through activity.
     */
    public void setCount(Context context, Menu menu) {
        int mCartItemCount = Pref.getValueInt(activity,PrefKey.CartCount, 0);
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        Drawable badge;
        CountDrawable badgeDrawable;
        // Reuse drawable if possible
        badge = icon.findDrawableByLayerId(R.id.ic_cart_count);
        // An existing CountDrawable in the layer is reused; any other drawable there is replaced
        // by a new one.
        if (badge != null && badge instanceof CountDrawable) {
            badgeDrawable = (CountDrawable) badge;
        } else {
            badgeDrawable = new CountDrawable(context);
        }
        // A count of 0 leaves the icon as it is. Otherwise mutate keeps the change from spreading
        // to other users of the same icon resource before the badge layer is set.
        if (mCartItemCount != 0) {
            badgeDrawable.setCount(String.valueOf(mCartItemCount));
            icon.mutate();
            icon.setDrawableByLayerId(R.id.ic_cart_count, badgeDrawable);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab becomes visible after its view exists, the menu is rebuilt so that this
        // tab's hidden actions and cart badge apply; the null checks skip calls made before the
        // fragment is attached or inflated.
        if (isVisibleToUser) {
            if (getActivity() != null && rootview != null) {
                activity.invalidateOptionsMenu();
            }
        }
    }
}
