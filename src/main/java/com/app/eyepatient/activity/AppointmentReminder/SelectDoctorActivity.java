/*
 * Shows a doctor picker that loads paged doctor lists from the server into one RecyclerView and
 * returns the chosen doctor to the caller. Two request families share the doctors list,
 * currentPage and TOTAL_PAGES. The location search (searchDoctorV2) feeds
 * DoctorSelectListAdapterAppointment, and the filter search (getAndSearchDoctor) feeds
 * DoctorListAdapterAppointment. Each first-page call resets the page and builds a fresh adapter
 * whose load-more listener calls the matching load-more method, which appends a null placeholder
 * row and then swaps it for the next page. "Near Me" gets coarse location permission and takes one
 * location fix before searching. The picked doctor reaches the caller as DoctorName and DoctorId
 * extras, either relayed from the search screen (request 700) or sent on back navigation.
 */
package com.app.eyepatient.activity.AppointmentReminder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.OnLoadMoreListener;
import com.app.eyepatient.permission.MultiplePermissionCallback;
import com.app.eyepatient.permission.Permission;
import com.app.eyepatient.responseModel.DoctorListResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.KeyboardUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationAccuracy;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectDoctorActivity extends BaseActivity implements View.OnClickListener, OnLocationUpdatedListener {
   NestedScrollView nestedScrollSearch;
    DoctorSelectListAdapterAppointment searchAdapter;
    private Button buttonNearMe, buttonRecent, buttonAll;
    private LinearLayoutManager linearLayoutManager;
    private LocationGooglePlayServicesProvider provider_home;
    String sessionId;
    RecyclerView recyclerList;
    /**
     * Page count taken from the first item of the latest response. The filter calls set it to 0 on
     * an empty page, which stops further load-more requests.
     */
    int TOTAL_PAGES;
    private final int PAGE_START = 1;
    DoctorListAdapterAppointment listAdapter;
    /**
     * One-based page number shared by both request families. The first-page calls reset it to
     * PAGE_START, the load-more calls raise it before sending, and failures roll it back.
     */
    int currentPage=PAGE_START;
    /**
     * Backing list handed to whichever adapter is current, so both adapters and the callbacks
     * change the same items. While a page is loading it holds one extra null entry at the end that
     * stands for the loading row.
     */
    List doctors = new ArrayList();
    boolean isAllDoctors=false;
    /**
     * Passed as the recent argument of the filter callListAPI and never reassigned here, so it
     * stays "0".
     */
    String searchName="0";
    /**
     * Passed as the rate argument of the filter callListAPI: "0" after the All button and "10"
     * after the Recent button.
     */
    String recentFilter="0";
    /**
     * Coordinates of the last one-time fix taken in startLocationListener, sent as strings to the
     * location search.
     */
    private double StartLat = 0.0;
    private double StartLng = 0.0;
    private boolean isClear = false;
    /**
     * Name from the launching intent, returned unchanged when the user leaves without picking;
     * stays "" if the extra is absent.
     */
    private String doctorName = "";
    private int DoctorId = 0;

    /**
     * Loads page 1 of the location-based search. The last two searchDoctorV2 arguments before the
     * page are fixed at "0". A non-empty success replaces the list, installs a new adapter and
     * hides the keyboard. An empty success hides the list and shows a toast. The progress dialog
     * is dismissed on every response and on failure.
     */
    public void callListAPI(String firstName,String lastName,String cityTown,String areaCode,String lat,String lon)
    {
        currentPage = PAGE_START;
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().searchDoctorV2(sessionId,firstName,lastName,cityTown,areaCode,lat,lon,"0","0",currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    if(response.body().size()>0){
                        recyclerList.setVisibility(View.VISIBLE);
                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        doctors.clear();
                        // Every item carries the total page count, so the first one is read. For
                        // example, with 3 pages, load-more fires while currentPage is 1 or 2 and
                        // stops at 3.
                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        doctors.addAll(response.body());
                        // A fresh adapter replaces the earlier one, so a load-more listener bound
                        // to a previous search no longer fires.
                        searchAdapter = new DoctorSelectListAdapterAppointment(activity, activity, nestedScrollSearch, recyclerList, doctors);
                        // Clearing the last-page and loading flags lets the first scroll to the
                        // bottom trigger a load.
                        searchAdapter.isLastpage = false;
                        searchAdapter.loading = false;
                        searchAdapter.setLoaded();
                        // call the Load More interface.
                        searchAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {

                            @Override
                            public void onLoadMore() {
                                if(TOTAL_PAGES!=0){
                                    // Requests the next page only when more than one page exists
                                    // and the current page is below the total. For example,
                                    // TOTAL_PAGES 2 and currentPage 2 does nothing.
                                    if(TOTAL_PAGES>1 && (TOTAL_PAGES>currentPage)) {
                                        // Uses SmartLocation's last known location rather than the
                                        // coordinates given to the first-page call, and empty
                                        // name, city and area fields.
                                        callListAPIMore("", "", "", "",String.valueOf(SmartLocation.with(activity).location().getLastLocation().getLatitude()),String.valueOf(SmartLocation.with(activity).location().getLastLocation().getLongitude()));
                                    }
                                }

                            }

                            @Override
                            public void noDataAvailable() {

                            }
                        });
                        // The list sits inside nestedScrollSearch, which the adapter also
                        // receives, so the RecyclerView does not scroll on its own.
                        recyclerList.setNestedScrollingEnabled(false);
                        recyclerList.setAdapter(searchAdapter);}
                        else{    recyclerList.setVisibility(View.GONE);
                        Toast.makeText(activity,"No Result found!",Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs for unsuccessful HTTP responses too, so the dialog never stays up after a
                // reply.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr"+t.toString());
            }
        });
    }

    /**
     * Loads page 1 of the filter search with session, find, rate, recent, the all flag and the
     * page. Unlike the location variant, an empty success still shows the list, now empty, and
     * sets TOTAL_PAGES to 0, so nothing more loads.
     */
    public void callListAPI(String find, String recent, String rate, boolean isall)
    {
        currentPage = PAGE_START;
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().getAndSearchDoctor(sessionId,find,rate,recent,isall,currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    recyclerList.setVisibility(View.VISIBLE);
                    doctors.clear();
                    // An empty body gives 0 pages. This also avoids get(0) on an empty list.
                    TOTAL_PAGES = response.body().isEmpty() ? 0 : response.body().get(0).getPagesCount();
                    doctors.addAll(response.body());
                    listAdapter = new DoctorListAdapterAppointment(activity, activity, nestedScrollSearch, recyclerList, doctors);
                    listAdapter.isLastpage = false;
                    listAdapter.loading = false;
                    listAdapter.setLoaded();
                    // load the next page with the same filter
                    listAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {

                        @Override
                        public void onLoadMore() {
                            if(TOTAL_PAGES!=0){
                                if(TOTAL_PAGES>1 && (TOTAL_PAGES>currentPage)) {
                                    // Later pages reuse the captured recent, rate and all values,
                                    // but always send an empty find.
                                    callListAPILoadMore("", recent, rate, isall);
                                }
                            }
                        }

                        @Override
                        public void noDataAvailable() {

                        }
                    });
                    recyclerList.setNestedScrollingEnabled(false);
                    recyclerList.setAdapter(listAdapter);
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr"+t.toString());
            }
        });
    }

    /**
     * Fetches the next filter page. currentPage is raised first, so the request asks for the new
     * value, and a null row is appended and announced so the adapter can show a loading row at the
     * end.
     */
    public void callListAPILoadMore(String find, String recent, String rate, boolean isall)
    {
        currentPage++;
        doctors.add(null);
        listAdapter.notifyItemInserted(doctors.size() - 1);
        ApiClient.getClient().getAndSearchDoctor(sessionId,find,rate,recent,isall,currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                // remove(null) drops the first null, which is the placeholder, before new items
                // are appended. The results then follow the last real row.
                doctors.remove(null);
                if (response.isSuccessful()) {
                    TOTAL_PAGES = response.body().isEmpty() ? 0 : response.body().get(0).getPagesCount();
                    doctors.addAll(response.body());
                }
                // A full refresh is used because one row was removed and a whole page may have
                // been added at other positions.
                listAdapter.notifyDataSetChanged();
                // setLoaded clears the adapter's loading state so the next scroll to the bottom
                // can fire again. It runs on both success and failure.
                listAdapter.setLoaded();
                progressUtils.dismissProgressDialog();

            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                // Rolling the page back means the next scroll retries the same page instead of
                // skipping it.
                currentPage--;
                doctors.remove(null);
                listAdapter.notifyDataSetChanged();
                listAdapter.setLoaded();
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr"+t.toString());
            }
        });

    }

    /**
     * Fetches the next page of the location search into searchAdapter, with the same placeholder
     * row and page increment as callListAPILoadMore. It does not touch the progress dialog.
     */
    public void callListAPIMore(String firstName,String lastName,String cityTown,String areaCode,String lat,String lon)
    {
        currentPage++;
        doctors.add(null);
        searchAdapter.notifyItemInserted(doctors.size() - 1);
        ApiClient.getClient().searchDoctorV2(sessionId,firstName,lastName,cityTown,areaCode,lat,lon,"0","0",currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    if(response.body().size()>0){
                        recyclerList.setVisibility(View.VISIBLE);
                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        // The placeholder is removed only here, once the page has items, and the
                        // new items are then appended after the existing rows.
                        doctors.remove(null);
                        doctors.addAll(response.body());
                        searchAdapter.notifyDataSetChanged();
                        searchAdapter.setLoaded();
                    }
                    else{    recyclerList.setVisibility(View.GONE);
                        Toast.makeText(activity,"No Result found!",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                // Same rollback as the filter load-more: page back down, placeholder out, adapter
                // released for another try.
                currentPage--;
                doctors.remove(null);
                searchAdapter.notifyDataSetChanged();
                searchAdapter.setLoaded();
                LogM.e("errrrrrr"+t.toString());
            }
        });

    }

    /**
     * Starts location tracking at once when coarse location is already granted. Otherwise it asks
     * through permissionActivity and starts only if every requested permission was granted. A
     * denial does nothing, so the list hidden by the Near Me click stays hidden.
     */
    private void getDeviceLocation() {
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                permissionActivity.requestPermissions(new Permission[]{Permission.COARSE_LOCATION},
                        new MultiplePermissionCallback() {
                            @Override
                            public void onPermissionGranted(boolean allGranted, List<Permission> grantedList) {
                                if (allGranted) {
                                    startLocation();
                                }
                            }

                            @Override
                            public void onPermissionDenied(List<Permission> permissionDeniedList, List<Permission> permissionDisabledList) {

                                if (permissionDeniedList.size() > 0) {
                                }

                                if (permissionDisabledList.size() > 0) {
                                }
                            }
                        });
            } else {
                startLocation();
            }
        }else{

            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                permissionActivity.requestPermissions(new Permission[]{Permission.COARSE_LOCATION},
                        new MultiplePermissionCallback() {
                            @Override
                            public void onPermissionGranted(boolean allGranted, List<Permission> grantedList) {
                                if (allGranted) {
                                    startLocation();
                                }
                            }

                            @Override
                            public void onPermissionDenied(List<Permission> permissionDeniedList, List<Permission> permissionDisabledList) {

                                if (permissionDeniedList.size() > 0) {
                                }

                                if (permissionDisabledList.size() > 0) {
                                }

                            }
                        });
            } else {
                startLocation();
            }
        }

    }

    /**
     * A missing extras bundle throws inside the try and leaves doctorName as "". The session id
     * defaults to "0" when no preference is stored. searchView must run after setContentView
     * because it looks up the views.
     */
    private void initView() {
        try {
            doctorName = getIntent().getExtras().getString("DoctorName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sessionId = Pref.getValue(activity,PrefKey.SessionID,"0");
        searchView();
    }

    /**
     * Reads the system LOCATION_MODE setting and treats any mode other than off as enabled. A
     * missing setting counts as disabled.
     */
    public static boolean isLocationEnabled(Context context) {
        try {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Binds the filter buttons, back and search icons, and sets up the list with a vertical
     * LinearLayoutManager. It then picks the first load: the location search with the last known
     * coordinates when location is on, otherwise the filter search with the initial filter values.
     * Nothing loads without a network connection.
     */
    private void searchView()
    {
        buttonAll=findViewById(R.id.buttonAll);
        buttonAll.setOnClickListener(this);
        buttonNearMe=findViewById(R.id.buttonNearMe);
        buttonNearMe.setOnClickListener(this);
        buttonRecent=findViewById(R.id.buttonRecent);
        buttonRecent.setOnClickListener(this);
        ImageView imageBack=findViewById(R.id.imageBack);
        ImageView imageSearch=findViewById(R.id.imageSearch);
        imageBack.setOnClickListener(this);
        imageSearch.setOnClickListener(this);
        nestedScrollSearch = findViewById(R.id.nestedScrollSearch);
        recyclerList=findViewById(R.id.rvList);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerList.setLayoutManager(linearLayoutManager);
        recyclerList.setItemAnimator(new DefaultItemAnimator());
        try {
            Log.e("gps_enabled:","--"+ isLocationEnabled(activity));
            if (isLocationEnabled(activity))
            {
                if (InternetUtils.isNetworkConnected(activity))
                {
                    callListAPI("","","","", String.valueOf(SmartLocation.with(activity).location().getLastLocation().getLatitude()),String.valueOf(SmartLocation.with(activity).location().getLastLocation().getLongitude()));
                }
            }
            else {
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI("", searchName, recentFilter, isAllDoctors);
                }
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stops any earlier provider so two do not run at once. setCheckLocationSettings lets the
     * provider ask the user to turn on location, and the answer comes back through
     * onActivityResult.
     */
    private void startLocation() {
        if (provider_home != null) {
            provider_home.stop();
        }
        provider_home = new LocationGooglePlayServicesProvider();
        provider_home.setCheckLocationSettings(true);

        SmartLocation smartLocation = new SmartLocation.Builder(activity).logging(true).build();
        // Registers this activity as the provider's listener, whose onLocationUpdated is empty.
        // The search itself is started from the one-fix listener below.
        smartLocation.location(provider_home).start(SelectDoctorActivity.this);

        startLocationListener();
    }
    private void startLocationListener() {

        // This dialog is dismissed when a fix arrives, or in onActivityResult when the settings
        // prompt returns a non-OK result.
        progressUtils.showProgressDialog("Getting Current Location...");
        LocationParams.Builder builder = new LocationParams.Builder()
                .setAccuracy(LocationAccuracy.MEDIUM)
                .setDistance(0)
                .setInterval(500);

        // oneFix delivers a single location. The callback stores it, runs the location search if
        // checkAndShowAlert returns true, shows the offline toast otherwise, and then stops
        // location updates.
        SmartLocation.with(activity).location().oneFix().start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {
                Log.v("Location:::", "--" + location.getLatitude() + "," + location.getLongitude());

                StartLat = location.getLatitude();
                StartLng = location.getLongitude();

                progressUtils.dismissProgressDialog();

                if (InternetUtils.checkAndShowAlert(activity)) {
                    callListAPI("", "", "", "", String.valueOf(StartLat), String.valueOf(StartLng));
                }
                else
                    {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
                SmartLocation.with(activity).location().stop();
            }
        });

    }

    /**
     * The result is forwarded to the provider first so that its settings prompt can finish. A
     * non-OK result closes the location progress dialog. Request 700 comes from the search screen,
     * and its choice is passed straight back to this screen's caller before finishing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (provider_home != null) {
            provider_home.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode != RESULT_OK) {
            progressUtils.dismissProgressDialog();
        }
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case 700: {
                    String TempDoctorName = data.getStringExtra("DoctorName");
                    // The id defaults to 0 when the search screen returns no DoctorId extra.
                    int TempDoctorId = data.getIntExtra("DoctorId", 0);
                    Intent intent = new Intent();
                    intent.putExtra("DoctorName", TempDoctorName);
                    intent.putExtra("DoctorId", TempDoctorId);
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }
        }
    }


    /**
     * Left empty because location results are handled by the one-fix listener in
     * startLocationListener.
     */
    @Override
    public void onLocationUpdated(Location location) {

    }

    @Override
    protected void onDestroy() {
        // Stops the provider when the screen is destroyed so location updates do not continue
        // afterwards.
        if (provider_home != null) {
            provider_home.stop();
        }
        super.onDestroy();
    }

    /**
     * Returns RESULT_OK with the original name and id 0 so the caller can tell that no new doctor
     * was picked.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("DoctorName", doctorName);
        intent.putExtra("DoctorId", 0);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                // The back icon returns only the name, with no DoctorId extra, so a caller reading
                // the id sees its own default.
                Intent intent = new Intent();
                intent.putExtra("DoctorName", doctorName);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;

            case R.id.imageSearch:
                Intent intent_Home = new Intent(activity, SearchDoctorAppointmentActivity.class);
                // Request code 700 is the one handled in onActivityResult, which relays the chosen
                // doctor.
                startActivityForResult(intent_Home, 700);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.buttonAll:

                // The All filter sends rate "0" with the all flag set. The list is hidden until
                // the response shows it again, and the selected button is highlighted while the
                // other two are reset.
                recentFilter="0";
                isAllDoctors=true;
                recyclerList.setVisibility(View.GONE);
                buttonRecent.setBackgroundResource(R.drawable.button_bg_search);
                buttonRecent.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonAll.setBackgroundResource(R.drawable.button_bg);
                buttonAll.setTextColor(getResources().getColor(R.color.white));
                buttonNearMe.setBackgroundResource(R.drawable.button_bg_search);
                buttonNearMe.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI("", searchName, recentFilter, isAllDoctors);
                }
                break;
            case R.id.buttonRecent:
                // The Recent filter sends rate "10" with the all flag cleared.
                recentFilter="10";
                isAllDoctors=false;
                recyclerList.setVisibility(View.GONE);
                buttonRecent.setBackgroundResource(R.drawable.button_bg);
                buttonRecent.setTextColor(getResources().getColor(R.color.white));
                buttonAll.setBackgroundResource(R.drawable.button_bg_search);
                buttonAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonNearMe.setBackgroundResource(R.drawable.button_bg_search);
                buttonNearMe.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI("", searchName, recentFilter, isAllDoctors);
                }
                break;
            // Near Me sends no request here. The list reloads only after permission, a location
            // fix and the location search succeed.
            case R.id.buttonNearMe:
                recyclerList.setVisibility(View.GONE);
                buttonRecent.setBackgroundResource(R.drawable.button_bg_search);
                buttonRecent.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonAll.setBackgroundResource(R.drawable.button_bg_search);
                buttonAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonNearMe.setBackgroundResource(R.drawable.button_bg);
                buttonNearMe.setTextColor(getResources().getColor(R.color.white));
                isClear = false;
                getDeviceLocation();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, because initView looks up its views with
        // findViewById.
        setContentView(R.layout.activity_select_doctor);
        initView();
    }
}
