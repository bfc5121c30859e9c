/*
 * Shows a map of nearby doctors, each pinned with a round thumbnail of their photo. Once the map
 * is ready, the activity gets coarse location permission if needed, takes one location fix,
 * centers the camera there and calls the doctor search API with that position. Each page of
 * results goes into doctorList and into a LoadMarker task, which downloads and crops the photos
 * off the main thread and then adds the markers. When the first page reports more pages,
 * callListAPIMore fetches exactly one further page. mMap is set in onMapReady before location
 * starts, so the later callbacks can use it.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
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

public class GoogleMapActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, OnLocationUpdatedListener, OnActivityUpdatedListener {
    /**
     * Assigned in onMapReady. The location callback and LoadMarker.onPostExecute both draw on it,
     * and both can only run after the map is ready.
     */
    private GoogleMap mMap;
    /**
     * Raw list holding DoctorListResponse items, plus a temporary null entry while callListAPIMore
     * waits for its page.
     */
    List doctorList = new ArrayList<>();
    String sessionId;
    private final int PAGE_START = 1;
    /**
     * Page count taken from the first item of the latest non-empty response.
     */
    private int TOTAL_PAGES;
    /**
     * Starts at page 1 and is raised by one in callListAPIMore before the request goes out, so it
     * always names the page most recently asked for.
     */
    private int currentPage = PAGE_START;
    /**
     * Stays 0.0 until the one-shot fix in startLocationListener arrives.
     */
    private double StartLat = 0.0;
    private double StartLng = 0.0;
    /**
     * Kept in a field so onActivityResult can pass the location settings result to it and
     * onDestroy can stop it.
     */
    private LocationGooglePlayServicesProvider provider_home;


    /**
     * Turns a list of doctors into marker models off the main thread and then adds the markers to
     * mMap on the main thread.
     */
    private class LoadMarker extends AsyncTask<Void, Void, ArrayList<MyMarkerModel>> {

        ArrayList doctors = new ArrayList();

        /**
         * The list is copied here, so later changes to doctorList, such as adding the placeholder
         * or appending the next page, do not affect a task that is already running.
         */
        public LoadMarker(List<DoctorListResponse> doctorListResponseslist) {
            doctors.addAll(doctorListResponseslist);
        }

        @Override
        protected ArrayList<MyMarkerModel> doInBackground(Void... voids) {
            // Entries whose photo cannot be loaded add nothing, so the result can be shorter than
            // the input.
            ArrayList<MyMarkerModel> markerArrayList = new ArrayList<>();
            for (int i = 0; i < doctors.size(); i++) {
                // Lifts StrictMode limits on the worker thread before each network download.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                try {

                    DoctorListResponse doctorListResponse = (DoctorListResponse) doctors.get(i);
                    URL url = null;
                    // The image URL is picked per entry: a fixed URL when the entry is null,
                    // otherwise the doctor's own image URL.
                    if (doctorListResponse == null) {
                        url = new URL("https://images.pexels.com/photos/220453/pexels-photo-220453.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=100");
                    } else {
                        url = new URL(doctorListResponse.getDoctorImageURL());
                    }


                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    // decodeStream returns null for data it cannot decode, and that doctor is
                    // skipped rather than given an empty icon.
                    if (bitmap == null) {
                        continue;
                    }
                    // Every photo is forced to 125x125 before rounding, so all markers are the
                    // same size whatever the source dimensions.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 125, 125, true);
                    markerArrayList.add(new MyMarkerModel(doctorListResponse.getDisplayName(),
                            getRoundedCornerBitmap(resizedBitmap),
                            new LatLng(doctorListResponse.getLAT(), doctorListResponse.getLONG())));

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed image download or connection skips only that doctor's marker.
                    continue;
                }
            }
            return markerArrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<MyMarkerModel> markerModelArrayList) {
            super.onPostExecute(markerModelArrayList);

            // Guard against a missing result list
            if (markerModelArrayList == null) {
                return;
            }

            // Runs on the main thread, as GoogleMap requires. Markers are only added here, never
            // removed, so each page adds to the markers already on the map.
            for (int i = 0; i < markerModelArrayList.size(); i++) {

                MyMarkerModel myMarkerModel = markerModelArrayList.get(i);
                mMap.addMarker(new MarkerOptions()
                        .position(myMarkerModel.getLatLng())
                        .title(myMarkerModel.getTitle())
                        .icon(BitmapDescriptorFactory.fromBitmap(myMarkerModel.getBitmap())));

            }
        }
    }

    private void addMarkerToMap(List<DoctorListResponse> doctorListResponseslist) {
        try {
            // Each call builds a new task because an AsyncTask instance can run only once.
            // Exceptions thrown while starting it are logged, not passed on.
            new LoadMarker(doctorListResponseslist).execute();

        } catch (Exception e) {
            Log.e("addMarkerToMap", e.getMessage());
        }
    }

    /**
     * Center-crops the image to a square of its shorter side and masks it to an oval. For example,
     * a 200x150 source becomes a 150x150 circle.
     */
    public static Bitmap getCircleBitmap(Bitmap sourceBitmap) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int initSize = Math.min(width, height);
        Bitmap mbitmap = ThumbnailUtils.extractThumbnail(sourceBitmap, initSize, initSize);

        Bitmap outputBitmap = Bitmap.createBitmap(mbitmap.getWidth(), mbitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvasBitmap = new Canvas(outputBitmap);
        final Paint mPaint = new Paint();
        final Rect mRect = new Rect(0, 0, mbitmap.getWidth(), mbitmap.getHeight());
        final RectF mRectF = new RectF(mRect);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);

        // Clears the output to fully transparent, so pixels outside the oval stay see-through.
        canvasBitmap.drawARGB(0, 0, 0, 0);
        mPaint.setColor(Color.RED);
        // Only the oval's alpha matters. Under SRC_IN the red color never shows, because the
        // bitmap drawn next keeps its own colors wherever the oval is opaque.
        canvasBitmap.drawOval(mRectF, mPaint);
        mPaint.setColor(Color.BLUE);
        // Style and stroke width do not affect drawBitmap, so no outline is drawn by these
        // settings.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvasBitmap.drawBitmap(mbitmap, mRect, mRect, mPaint);
        return outputBitmap;
    }

    /**
     * Both SDK branches do the same thing: start location right away if coarse permission is held,
     * otherwise ask for it and start only when every requested permission is granted.
     */
    private void getDeviceLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionActivity.requestPermissions(new Permission[]{Permission.COARSE_LOCATION}, new MultiplePermissionCallback() {
                    // On denial the counts are read but nothing starts, so no fix, camera move or
                    // search happens.
                    @Override
                    public void onPermissionDenied(List<Permission> permissionDeniedList, List<Permission> permissionNeverAskedList) {
                        int deniedSize = permissionDeniedList.size();
                        int neverAskSize = permissionNeverAskedList.size();
                    }

                    @Override
                    public void onPermissionGranted(boolean allPermissionGranted, List<Permission> permission) {
                        if (allPermissionGranted) startLocation();
                    }
                });
            } else startLocation();
        } else {
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionActivity.requestPermissions(new Permission[]{Permission.COARSE_LOCATION}, new MultiplePermissionCallback() {
                    @Override
                    public void onPermissionDenied(List<Permission> permissionDeniedList, List<Permission> permissionNeverAskedList) {
                        int deniedSize = permissionDeniedList.size();
                        int neverAskSize = permissionNeverAskedList.size();
                    }

                    @Override
                    public void onPermissionGranted(boolean allPermissionGranted, List<Permission> permission) {
                        if (allPermissionGranted) startLocation();
                    }
                });
            } else startLocation();
        }
    }

    /**
     * Makes a circular image with a blue ring, padded by 4 pixels per side so the stroke is not
     * cut off at the edges. For the 125x125 marker photo, the output is 133x133, the radius is 62
     * and the center is at (66, 66).
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int halfHeight = height / 2;
        int halfWidth = width / 2;
        int radius = Math.min(halfHeight, halfWidth);

        Bitmap output = Bitmap.createBitmap(width + 8, height + 8, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(output);
        // Transparent background, so the alpha drawn next works as the mask for SRC_IN.
        canvas.drawARGB(0, 0, 0, 0);

        // Draw the circular mask
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2 + 4, height / 2 + 4, radius, paint);

        // Draw the bitmap clipped to the circle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The 4-pixel offset lines the photo up with the circle center shifted by the same
        // padding.
        canvas.drawBitmap(bitmap, 4, 4, paint);

        // Reset the Xfermode and draw a stroke around the circle
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(3);
        canvas.drawCircle(width / 2 + 4, height / 2 + 4, radius, paint);

        return output;
    }

    private void initView() {
        // The stored session id goes with every search request, with "0" as the default when none
        // is saved.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        findViewById(R.id.imageBack).setOnClickListener(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Map setup and everything after it, including location and search, waits for onMapReady.
        mapFragment.getMapAsync(this);
    }

    /**
     * The provider checks device location settings and may show a system dialog whose result comes
     * back through onActivityResult.
     */
    private void startLocation() {
        provider_home = new LocationGooglePlayServicesProvider();
        provider_home.setCheckLocationSettings(true);
        // Starts continuous updates delivered to this activity's own onLocationUpdated, which does
        // nothing. The search is driven by the separate one-shot request that follows.
        new SmartLocation.Builder(activity).logging(true).build().location(provider_home).start(GoogleMapActivity.this);
        startLocationListener();
    }

    private void startLocationListener() {
        // This dialog is closed by the first fix below, or by onActivityResult when the settings
        // result is not RESULT_OK.
        progressUtils.showProgressDialog("Getting Current Location...");
        LocationAccuracy currentAcc = LocationAccuracy.MEDIUM;
        new LocationParams.Builder().setAccuracy(currentAcc).setDistance(0).setInterval(500);
        // oneFix delivers a single location. The explicit stop at the end of the callback ends the
        // request after use.
        SmartLocation.with(activity).location().oneFix().start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {
                Log.v("Location:::", "--" + location.getLatitude() + "," + location.getLongitude());
                StartLat = location.getLatitude();
                StartLng = location.getLongitude();
                LatLng loc = new LatLng(StartLat, StartLng);
                mMap.moveCamera(CameraUpdateFactory.newLatLng(loc));
                // Zoom level 12 is applied after centering, so the view stays on the user's
                // position.
                mMap.animateCamera(CameraUpdateFactory.zoomTo(12));
                progressUtils.dismissProgressDialog();

                if (InternetUtils.checkAndShowAlert(activity)) {

                    // Empty strings leave the first name, last name, town and area code
                    // filters unset. Only the position is sent.
                    callListAPI("", "", "", "", String.valueOf(StartLat), String.valueOf(StartLng));
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
                SmartLocation.with(activity).location().stop();
            }
        });
    }

    /**
     * Loads the page in currentPage (page 1 on the first call). The two "0" arguments are sent as
     * given. The progress dialog is closed on success, on a non-successful response and on
     * failure.
     */
    public void callListAPI(String firstName, String lastName, String cityTown, String areaCode, String mobileUserLatitude, String mobileUserLongitude) {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().searchDoctorV2(sessionId, firstName, lastName, cityTown,
                areaCode, mobileUserLatitude,
                mobileUserLongitude, "0", "0", currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Clearing first means a repeated first-page search replaces the list
                        // instead of adding to it.
                        doctorList.clear();
                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        doctorList.addAll(response.body());
                        // Markers are queued before the next page request adds its null
                        // placeholder to the list.
                        addMarkerToMap(doctorList);
                        // The nested checks come down to TOTAL_PAGES > currentPage. For example, a
                        // pagesCount of 3 on page 1 triggers one request for page 2.
                        if (TOTAL_PAGES != 0) {
                            if (TOTAL_PAGES > 1) {
                                if (TOTAL_PAGES > currentPage) {
                                    // The position sent here is SmartLocation's last known
                                    // location, not StartLat and StartLng.
                                    callListAPIMore("", "", "", "",
                                            String.valueOf(SmartLocation.with(activity).location().getLastLocation().getLatitude()),
                                            String.valueOf(SmartLocation.with(activity).location().getLastLocation().getLongitude()));
                                }
                            }
                        }
                    } else {
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }
                }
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
     * currentPage is raised before the request, so with currentPage at 1 this asks for page 2. Its
     * response does not ask for any later page.
     */
    public void callListAPIMore(String firstName, String lastName, String cityTown, String areaCode, String mobileUserLatitude, String mobileUserLongitude) {
        currentPage += 1;
        // The null placeholder is taken out only when a non-empty successful page arrives. After a
        // failure or an empty page it stays in doctorList.
        doctorList.add(null);
        ApiClient.getClient().searchDoctorV2(sessionId, firstName, lastName, cityTown,
                areaCode, mobileUserLatitude,
                mobileUserLongitude, "0", "0", currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        // remove(null) takes out the first null entry, which is the placeholder
                        // added above.
                        doctorList.remove(null);
                        doctorList.addAll(response.body());
                        // Only the new page goes to LoadMarker, because markers for earlier
                        // entries are already on the map.
                        addMarkerToMap(response.body());
                    } else {
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                LogM.e("errrrrrr" + t);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location provider needs the settings dialog result to go on after the user answers.
        if (provider_home != null) provider_home.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK means no fix may come, so the waiting dialog is closed
        // here.
        if (resultCode != RESULT_OK) progressUtils.dismissProgressDialog();
    }

    /**
     * Required by OnActivityUpdatedListener. Detected activity plays no part in this screen.
     */
    @Override
    public void onActivityUpdated(DetectedActivity detectedActivity) {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);
        initView();
    }

    /**
     * Receives the continuous updates started in startLocation. The camera and search are driven
     * by the one-shot listener in startLocationListener.
     */
    @Override
    public void onLocationUpdated(Location location) {

    }

    @Override
    protected void onDestroy() {
        // Stops the updates started in startLocation. provider_home is null when location never
        // started, for example after permission was denied.
        if (provider_home != null) provider_home.stop();
        super.onDestroy();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;

        mMap.getUiSettings().setZoomControlsEnabled(true);

        // The my-location layer needs fine location permission. Below API 23, permissions are
        // granted at install time.
        if (Build.VERSION.SDK_INT < 23 ||
                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            mMap.setMyLocationEnabled(true);
        }
        // Called only after mMap is assigned, so the location callback and the marker task can
        // draw on the map.
        getDeviceLocation();
    }
}
