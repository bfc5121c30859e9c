/*
 * Shows a doctor search screen that pairs a result list with a map. On creation it loads the map
 * asynchronously and asks for coarse location. The first location fix centres the map and runs a
 * coordinate search, whose results fill the list and are pinned as round photo markers. Three
 * toggle buttons switch between keyword/sort listings (All, Recent) and that location search (Near
 * Me). Both search paths share doctorList, currentPage and TOTAL_PAGES: a fresh search resets to
 * page 1 and installs a new adapter, while load-more appends a null placeholder row, fetches the
 * next page, then swaps the placeholder for the results.
 */
package com.app.eyepatient.activity.DoctorProfile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.adapter.DoctorListAdapterTemp;
import com.app.eyepatient.adapter.DoctorSearchListAdapterTemp;
import com.app.eyepatient.adapter.OnLoadMoreListener;
import com.app.eyepatient.permission.MultiplePermissionCallback;
import com.app.eyepatient.permission.Permission;
import com.app.eyepatient.responseModel.DoctorListResponse;
import com.app.eyepatient.responseModel.MyMarkerModel;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.KeyboardUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.nlopez.smartlocation.OnActivityUpdatedListener;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationAccuracy;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchDoctorTabActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, OnLocationUpdatedListener, OnActivityUpdatedListener {
    /**
     * The three tab buttons; onClick gives the selected one the button_bg background with white
     * text and the other two button_bg_search with colorPrimary text.
     */
    private Button buttonAll, buttonNearMe,buttonRecent;
    /**
     * Sent as the speciality argument of the keyword search; nothing in this class reassigns it.
     */
    String searchMode = "0";
    /**
     * Sent as the sort argument of the keyword search; All sets it to "0" and Recent sets it to
     * "10".
     */
    String searchValue = "10";
    /**
     * Sent as the searchByTerm flag of the keyword search: true after All, false after Recent.
     */
    boolean allDoctors = true;
    RecyclerView recyclerView;
    /**
     * Raw list shared by whichever adapter is installed; during a load-more it briefly ends with a
     * null placeholder row.
     */
    List doctorList = new ArrayList();
    DoctorListAdapterTemp doctorListAdapter;
    DoctorSearchListAdapterTemp searchListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private final String LAT = "0.0";
    private final String LANG = "0.0";
    /**
     * Play Services location provider; startLocation replaces it, onActivityResult forwards
     * results to it and onDestroy stops it.
     */
    private LocationGooglePlayServicesProvider provider_home;
    /**
     * Coordinates of the last one-shot fix; 0,0 is read by onMapReady as "no fix yet".
     */
    private double StartLat = 0, StartLng = 0;
    /**
     * Null until onMapReady runs, so camera moves check it first.
     */
    private GoogleMap mMap;
    private boolean isClear = false;
    /**
     * Intent extra; a nonzero value makes back navigation start HomeActivity before finishing.
     */
    private int from = 0;
    String sessionId;
    /**
     * Pages are numbered from 1; currentPage rises by one per load-more, falls back on failure,
     * and TOTAL_PAGES comes from the first item of each response.
     */
    private final int PAGE_START = 1;
    int TOTAL_PAGES;
    int currentPage = PAGE_START;
    private LinearLayout llMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_doctor_tab);
        // All wiring and the location request happen in initView, after the layout is inflated.
        initView();
    }

    private void initView() {
        // "0" is used when no session has been stored.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        // getExtras can be absent when the screen is opened without extras; the exception is
        // caught and from keeps its default of 0.
        try {
            Bundle bundle = getIntent().getExtras();
            from = bundle.getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView imageBack = findViewById(R.id.imageBack);
        ImageView imageInvite = findViewById(R.id.imageInvite);
        imageBack.setOnClickListener(this);
        imageInvite.setOnClickListener(this);

        buttonAll = findViewById(R.id.buttonAll);
        buttonAll.setOnClickListener(this);
        buttonNearMe = findViewById(R.id.buttonNearMe);
        buttonNearMe.setOnClickListener(this);
        buttonRecent = findViewById(R.id.buttonRecent);
        buttonRecent.setOnClickListener(this);
        ImageView imageSearch = findViewById(R.id.imageSearch);
        imageSearch.setOnClickListener(this);
        recyclerView = findViewById(R.id.rvList);
        // Nested scrolling is turned off on the list.
        recyclerView.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        ImageView imageViewFullScreen = findViewById(R.id.imageViewFullScreen);
        imageViewFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full-screen icon opens a separate map screen; this screen's map and markers
                // stay as they are.
                Intent intent = new Intent(activity, GoogleMapActivity.class);
                startActivity(intent);
            }
        });


        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later, so the location fix may arrive before or after the map, and both
        // paths centre the camera.
        mapFragment.getMapAsync(this);

        // Starts the permission and location flow that ends in the first coordinate search.
        getDeviceLocation();


    }

    /**
     * On both sides of the Android 10 check the flow is the same: if coarse location is already
     * granted, startLocation runs at once; otherwise the permission is requested and startLocation
     * runs only when every requested permission is granted. The denial callbacks take no action,
     * so after a denial no fix is requested and no search runs.
     */
    private void getDeviceLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int resultLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);

            if (resultLocation != PackageManager.PERMISSION_GRANTED) {
                // The request goes through permissionActivity, and its result arrives in the
                // callback below.
                permissionActivity.requestPermissions(new Permission[]
                                {Permission.COARSE_LOCATION},
                        new MultiplePermissionCallback() {
                            @Override
                            public void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> alwaysDeniedPermissions) {
                                if (deniedPermissions.size() > 0) {

                                }
                                if (alwaysDeniedPermissions.size() > 0) {

                                }

                            }

                            @Override
                            public void onPermissionGranted(boolean allPermissionsGranted, List<Permission> permissions) {
                                // allPermissionsGranted must be true; a partial grant does not
                                // start location.
                                if (allPermissionsGranted) {
                                    startLocation();
                                }

                            }
                        });

            } else {
                startLocation();
            }
        } else {
            int resultLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);

            if (resultLocation != PackageManager.PERMISSION_GRANTED) {
                permissionActivity.requestPermissions(new Permission[]
                                {Permission.COARSE_LOCATION},
                        new MultiplePermissionCallback() {
                            @Override
                            public void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> alwaysDeniedPermissions) {
                                if (deniedPermissions.size() > 0) {

                                }
                                if (alwaysDeniedPermissions.size() > 0) {

                                }

                            }

                            @Override
                            public void onPermissionGranted(boolean allPermissionsGranted, List<Permission> permissions) {
                                if (allPermissionsGranted) {
                                    startLocation();
                                }

                            }
                        });

            } else {
                startLocation();
            }
        }


    }

    /**
     * Stops any earlier provider so that repeated Near Me taps do not leave two providers running.
     * The new provider may prompt the user to turn on location settings, and the outcome comes
     * back through onActivityResult. Continuous updates go to onLocationUpdated, which only logs
     * them; the search itself is driven by the one-shot fix in startLocationListener.
     */
    private void startLocation() {

        if (provider_home != null) {
            provider_home.stop();
        }
        provider_home = new LocationGooglePlayServicesProvider();
        // Makes the provider check the device location settings when it starts.
        provider_home.setCheckLocationSettings(true);

        new SmartLocation.Builder(activity).logging(true).build()
                .location(provider_home)
                .start(this);

        startLocationListener();

    }

    private void startLocationListener() {
        // This dialog is dismissed inside the fix callback, or when the location settings dialog
        // is declined.
        progressUtils.showProgressDialog("Getting Current Location...");
        // The built parameters are never applied to the location request
        new LocationParams.Builder()
                .setAccuracy(LocationAccuracy.MEDIUM)
                .setDistance(0)
                .setInterval(500);

        // oneFix delivers a single location. The callback stores it, centres the map if it is
        // ready, closes the dialog, runs the coordinate search when online, and then stops
        // location updates.
        SmartLocation.with(activity).location()
                .oneFix()
                .start(new OnLocationUpdatedListener() {
                    @Override
                    public void onLocationUpdated(Location location) {
                        Log.v("Location:::", "--" + location.getLatitude() + "," + location.getLongitude());

                        // Stored so that onMapReady can centre the camera if the map becomes ready
                        // after this fix.
                        StartLat = location.getLatitude();
                        StartLng = location.getLongitude();

                        LatLng startLatLng = new LatLng(StartLat, StartLng);
                        if (mMap != null) {
                            mMap.moveCamera(CameraUpdateFactory.newLatLng(startLatLng));
                            // Moves the camera to the fix first, then animates the zoom to level
                            // 12 around that point.
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(12));
                        }
                        progressUtils.dismissProgressDialog();
                        if (InternetUtils.checkAndShowAlert(activity)) {
                            // The list search sends only coordinates; first name, last name,
                            // town and area code are empty. The coordinates are sent as their decimal string
                            // form.
                            callListAPI("", "", "", "", String.valueOf(StartLat), String.valueOf(StartLng));
                        } else {
                            // Reached when InternetUtils.checkAndShowAlert returns false; in that
                            // case the offline message is also shown as a toast.
                            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                        }

                        // Stops location updates once the search has been sent, so this listener
                        // handles a single fix.
                        SmartLocation.with(activity).location().stop();

                    }

                });

    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each tab resets the list to hidden and restyles all three buttons; the list becomes
        // visible again only when a search response fills it.
        switch (view.getId()) {
            case R.id.imageBack:
                // When the screen was opened with a nonzero from extra, HomeActivity is started
                // before this one finishes.
                if (from != 0) {
                    startActivity(new Intent(activity, HomeActivity.class));
                }
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageInvite:
                // Shares the invite_message string as plain text through the system share chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.invite_message));
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;

            case R.id.buttonAll:
                // All sends sort "0" with searchByTerm true and an empty keyword.
                searchValue = "0";
                allDoctors = true;
                recyclerView.setVisibility(View.GONE);
                buttonRecent.setBackgroundResource(R.drawable.button_bg_search);
                buttonRecent.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonAll.setBackgroundResource(R.drawable.button_bg);
                buttonAll.setTextColor(getResources().getColor(R.color.white));
                buttonNearMe.setBackgroundResource(R.drawable.button_bg_search);
                buttonNearMe.setTextColor(getResources().getColor(R.color.colorPrimary));
                // When offline, the method returns without a message and the list stays hidden.
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI("", searchMode, searchValue, allDoctors);
                } else {
                    return;
                }

                break;
            // Near Me reruns the permission and location flow; the new fix, not a stored one,
            // feeds the coordinate search.
            case R.id.buttonNearMe:
                recyclerView.setVisibility(View.GONE);
                buttonRecent.setBackgroundResource(R.drawable.button_bg_search);
                buttonRecent.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonAll.setBackgroundResource(R.drawable.button_bg_search);
                buttonAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonNearMe.setBackgroundResource(R.drawable.button_bg);
                buttonNearMe.setTextColor(getResources().getColor(R.color.white));
                isClear=false;
                getDeviceLocation();


                break;
            case R.id.buttonRecent:
                // Recent sends sort "10" with searchByTerm false and an empty keyword.
                searchValue = "10";
                allDoctors = false;
                recyclerView.setVisibility(View.GONE);
                buttonRecent.setBackgroundResource(R.drawable.button_bg);
                buttonRecent.setTextColor(getResources().getColor(R.color.white));
                buttonAll.setBackgroundResource(R.drawable.button_bg_search);
                buttonAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonNearMe.setBackgroundResource(R.drawable.button_bg_search);
                buttonNearMe.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI("", searchMode, searchValue, allDoctors);
                } else {
                    return;
                }

                break;
            case R.id.imageSearch:
                // The search icon opens SearchDoctorActivity with a slide animation.
                Intent int_branch = new Intent(activity, SearchDoctorActivity.class);
                startActivity(int_branch);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

        }
    }

    /**
     * Coordinate search, always for page 1: it calls searchDoctorV2 with empty name, town and area
     * fields. A non-empty success replaces doctorList, installs a new DoctorSearchListAdapterTemp
     * with a load-more listener and adds map markers. An empty success hides the list and shows a
     * toast. The progress dialog is closed in every outcome.
     */
    public void callListAPI(String firstName, String lastName, String cityTown, String areaCode, String latitude, String longitude) {
        currentPage = PAGE_START;

        progressUtils.showProgressDialog("Please wait...");

        ApiClient.getClient().searchDoctorV2(sessionId, firstName, lastName, cityTown, areaCode, latitude, longitude, "0", "0", currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        doctorList.clear();
                        // The page count is read from the first item. For example, pagesCount 3
                        // lets load-more fetch pages 2 and 3.
                        TOTAL_PAGES = response.body().get(0).getPagesCount();

                        doctorList.addAll(response.body());
                        // A new adapter is built for every fresh search, so the load-more listener
                        // of an earlier adapter is no longer attached to the list.
                        searchListAdapter = new DoctorSearchListAdapterTemp(activity, SearchDoctorTabActivity.this.activity, recyclerView, doctorList);
                        searchListAdapter.isLastpage = false;
                        searchListAdapter.loading = false;
                        // The adapter starts in a not-loading state, so the first scroll to the
                        // end can trigger onLoadMore.
                        searchListAdapter.setLoaded();
                        searchListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // Load-more runs only while TOTAL_PAGES > currentPage. For
                                // example, with TOTAL_PAGES 3 and currentPage 1 it requests page
                                // 2; once page 3 is loaded, currentPage is 3 and no more requests
                                // are made.
                                if (TOTAL_PAGES != 0) {
                                    if (TOTAL_PAGES > 1) {
                                        if (TOTAL_PAGES > currentPage) {
                                            // Later pages use SmartLocation's last known location
                                            // rather than StartLat and StartLng.
                                            callListAPIMore("", "", "", "",
                                                    String.valueOf(SmartLocation.with(activity).location().getLastLocation().getLatitude()),
                                                    String.valueOf(SmartLocation.with(activity).location().getLastLocation().getLongitude()));
                                        }

                                    }
                                }
                            }

                            @Override
                            public void noDataAvailable() {
                            }
                        });
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(searchListAdapter);
                        // Markers are built from doctorList, which at this point holds exactly the
                        // items of this response.
                        addMarkerToMap(doctorList);

                    } else {
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }

                }

                // Runs on both success and non-success responses.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Fetches the next page of the coordinate search. currentPage is raised before the request,
     * and a null row is appended and announced at index size-1 so that the adapter can show it
     * while the request runs. On a non-empty success the placeholder is replaced by the results.
     * On failure the page number is rolled back.
     */
    public void callListAPIMore(String firstName, String lastName, String cityTown, String areaCode, String latitude, String longitude) {
        currentPage = currentPage + 1;
        doctorList.add(null);
        searchListAdapter.notifyItemInserted(doctorList.size() - 1);

        ApiClient.getClient().searchDoctorV2(sessionId, firstName, lastName, cityTown, areaCode, latitude, longitude, "0", "0", currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        // remove(null) removes the first null in the list, which is the
                        // placeholder added above.
                        doctorList.remove(null);
                        doctorList.addAll(response.body());
                        searchListAdapter.notifyDataSetChanged();
                        searchListAdapter.setLoaded();
                    } else {
                        // An empty later page hides the whole list, not only the placeholder row.
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                // Rolls the page back, for example from 2 to 1, so the next scroll asks for page 2
                // again.
                currentPage = currentPage - 1;
                doctorList.remove(null);
                searchListAdapter.notifyDataSetChanged();
                // setLoaded lets the adapter fire onLoadMore again.
                searchListAdapter.setLoaded();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Keyword/sort search, always for page 1, through getAndSearchDoctor. The list is made visible
     * and cleared before the size check. An empty success therefore leaves an empty list, and only
     * the existing adapter is notified. A non-empty success installs a new DoctorListAdapterTemp
     * whose load-more uses the same speciality, sort and flag.
     */
    public void callListAPI(String keyword, String speciality, String sort, boolean searchByTerm) {
        currentPage = PAGE_START;

        progressUtils.showProgressDialog("Please wait...");

        ApiClient.getClient().getAndSearchDoctor(sessionId, keyword, sort, speciality, searchByTerm, currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    doctorList.clear();
                    if (response.body().size() > 0) {

                        // For example, pagesCount 4 allows three load-more requests, for pages 2
                        // to 4.
                        TOTAL_PAGES = response.body().get(0).getPagesCount();

                        doctorList.addAll(response.body());
                        doctorListAdapter = new DoctorListAdapterTemp(activity, SearchDoctorTabActivity.this.activity, recyclerView, doctorList);
                        doctorListAdapter.isLastpage = false;
                        doctorListAdapter.loading = false;
                        doctorListAdapter.setLoaded();
                        doctorListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                if (TOTAL_PAGES != 0) {
                                    if (TOTAL_PAGES > 1) {
                                        if (TOTAL_PAGES > currentPage) {
                                            // Later pages reuse the captured speciality, sort and
                                            // searchByTerm, with an empty keyword.
                                            callListAPILoadMore("", speciality, sort, searchByTerm);
                                        }

                                    }
                                }
                            }

                            @Override
                            public void noDataAvailable() {
                            }
                        });
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(doctorListAdapter);

                    } else if (recyclerView.getAdapter() != null) {
                        // Redraws the existing adapter so the cleared list shows as empty.
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                }

                // Closed whether or not the response succeeded.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Fetches the next page of the keyword search. The page number is raised and a null
     * placeholder row is appended before the request. The response handler removes the placeholder
     * before checking success, so the row disappears in every response case. On failure the page
     * number is rolled back as well.
     */
    public void callListAPILoadMore(String keyword, String speciality, String sort, boolean searchByTerm) {
        currentPage = currentPage + 1;
        doctorList.add(null);
        doctorListAdapter.notifyItemInserted(doctorList.size() - 1);

        ApiClient.getClient().getAndSearchDoctor(sessionId, keyword, sort, speciality, searchByTerm, currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                doctorList.remove(null);
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {

                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        doctorList.addAll(response.body());
                    }
                }
                // Called whatever the response, so the adapter both redraws and leaves its loading
                // state.
                doctorListAdapter.notifyDataSetChanged();
                doctorListAdapter.setLoaded();
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {

                // For example, a failed page 3 sets currentPage back to 2, so the next scroll
                // retries page 3.
                currentPage = currentPage - 1;
                doctorList.remove(null);
                doctorListAdapter.notifyDataSetChanged();
                doctorListAdapter.setLoaded();
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Required by OnActivityUpdatedListener; detected activities are ignored.
     */
    @Override
    public void onActivityUpdated(DetectedActivity detectedActivity) {

    }

    /**
     * Same exit path as the back icon: HomeActivity is started when from is nonzero, then the
     * screen finishes with the back-slide animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (from != 0) {
            startActivity(new Intent(activity, HomeActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Passes every result to the location provider so it can handle the location-settings dialog.
     * Any result other than RESULT_OK, whatever the request code, closes the current progress
     * dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (provider_home != null) {
            provider_home.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode != RESULT_OK) {
            progressUtils.dismissProgressDialog();
        }

    }

    @Override
    public void onLocationUpdated(Location location) {
        // Updates from the continuous provider started in startLocation are only logged here.
        Log.v("Location:-->", "--" + location.getLatitude() + "," + location.getLongitude());

    }

    @Override
    protected void onDestroy() {
        // Stops the provider before the activity is torn down, so it does not keep delivering
        // updates to onLocationUpdated.
        if (provider_home != null) {
            provider_home.stop();
        }
        super.onDestroy();
    }

    /**
     * Keeps the map, turns on zoom controls and enables the my-location layer. The layer needs
     * fine location on Android 6.0 and later, while this screen requests only coarse location, so
     * with coarse alone the layer stays off. If a fix has already arrived, the camera is centred
     * on it at zoom 12.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        // A stored 0,0 means no fix has been recorded yet, so the camera is left alone.
        if (StartLat != 0 || StartLng != 0) {
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(StartLat, StartLng)));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(12));
        }

    }

    /**
     * Starts the background marker loader; an exception thrown while starting it is logged and no
     * markers are added.
     */
    private void addMarkerToMap(List<DoctorListResponse> doctors) {
        try {

            new LoadMarker(doctors).execute();

        } catch (Exception e) {
            Log.e("addMarkerToMap", e.getMessage());
        }
    }

    /**
     * Builds map markers in the background: it downloads each doctor's photo, turns it into a
     * round icon and then adds all markers on the main thread.
     */
    private class LoadMarker extends AsyncTask<Void, Void, ArrayList<MyMarkerModel>> {
        ArrayList<DoctorListResponse> doctors;

        public LoadMarker(List<DoctorListResponse> doctors) {
            // The constructor takes its own copy, so later clears or placeholder rows added to
            // doctorList do not change what is iterated.
            this.doctors = new ArrayList<DoctorListResponse>();
            this.doctors.addAll(doctors);
        }

        @Override
        protected ArrayList<MyMarkerModel> doInBackground(Void... voids) {
            ArrayList<MyMarkerModel> listToReturn = new ArrayList<MyMarkerModel>();
            for (int i = 0; i < doctors.size(); i++) {
                try {
                    Bitmap bmImg;
                    // Sets a permissive StrictMode thread policy on the worker thread before it
                    // opens the connection.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);


                    DoctorListResponse doctor = doctors.get(i);

                    URL url = new URL(doctor.getDoctorImageURL());
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    bmImg = BitmapFactory.decodeStream(inputStream);
                    // decodeStream returns null for data it cannot decode, and such a doctor is
                    // skipped.
                    if (bmImg == null) {
                        continue;
                    }
                    // Scales to 125x125 px; the rounding step then adds an 8 px margin, so each
                    // marker icon is 133x133.
                    Bitmap marker = Bitmap.createScaledBitmap(bmImg, 125, 125, true);
                    Bitmap roundedCornerBitmap = getRoundedCornerBitmap(marker);
                    listToReturn.add(new MyMarkerModel(doctor.getDisplayName(),
                            roundedCornerBitmap, new LatLng(doctor.getLAT(), doctor.getLONG())));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return listToReturn;
        }

        @Override
        protected void onPostExecute(ArrayList<MyMarkerModel> myMarkerList) {
            super.onPostExecute(myMarkerList);
            if (myMarkerList != null) {
                for (int i = 0; i < myMarkerList.size(); i++) {
                    MyMarkerModel markerModel = myMarkerList.get(i);
                    mMap.addMarker(new MarkerOptions()
                            .position(markerModel.getLatLng())
                            .title(markerModel.getTitle())
                            .icon(BitmapDescriptorFactory.fromBitmap(markerModel.getBitmap())));
                }
            }
        }
    }

    /**
     * Masks a bitmap into a circle with a blue 3 px ring, on a canvas 8 px larger in each
     * dimension. A filled circle is drawn first, and SRC_IN then keeps the bitmap only where that
     * circle is opaque. For a 125x125 input: output 133x133, centre (66,66), radius min(62,62) =
     * 62, bitmap drawn at (4,4).
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int radius;
        // Integer halves of the smaller side, so the circle fits the shorter dimension of a
        // non-square bitmap.
        radius = Math.min(height / 2, width / 2);
        Bitmap output = Bitmap.createBitmap(width + 8, height + 8, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setAntiAlias(true);
        Canvas c = new Canvas(output);
        // Starts from a fully transparent canvas, so everything outside the circle stays
        // transparent.
        c.drawARGB(0, 0, 0, 0);
        p.setStyle(Paint.Style.FILL);
        c.drawCircle((width / 2) + 4, (height / 2) + 4, radius, p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(bitmap, 4, 4, p);
        // Clears the transfer mode so the ring is drawn normally over the masked image.
        p.setXfermode(null);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.BLUE);
        p.setStrokeWidth(3);
        c.drawCircle((width / 2) + 4, (height / 2) + 4, radius, p);
        return output;
    }

    /**
     * Crops the centre square of the bitmap and masks it to a filled circle. For a 200x120 input,
     * ThumbnailUtils yields a 120x120 square, the oval fills the whole 120x120 rect, and SRC_IN
     * keeps the photo only inside the oval.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        final int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        final Bitmap squareBitmap = ThumbnailUtils.extractThumbnail(bitmap, size, size);
        final int width = squareBitmap.getWidth();
        final int height = squareBitmap.getHeight();
        final Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);



        final Canvas canvas = new Canvas(outputBitmap);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.RED);
        // Only the oval's coverage matters here, because SRC_IN keeps photo pixels where the oval
        // is opaque; the red fill colour is replaced by the photo.
        canvas.drawOval(rectF, paint);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source and destination rects are equal, so the square is copied at 1:1 scale under
        // the oval mask.
        canvas.drawBitmap(squareBitmap, rect, rect, paint);
        return outputBitmap;
    }

}
