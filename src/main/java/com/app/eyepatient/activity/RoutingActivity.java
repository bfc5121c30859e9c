/*
 * Acts as the launcher entry point: it keeps the splash screen up, records device details and the
 * push token in preferences, then forwards to another screen and finishes. onCreate calls
 * initComponent, which asks for the Firebase token asynchronously, reads optional login extras,
 * saves the device model and OS/SDK values, starts an IP lookup and finally calls
 * handleExtraIntent. That method routes by the launch intent. A URI scheme goes to handleDeepLink,
 * push extras pick a target by contentID, and anything else falls to openActivity, which may first
 * resolve the country from a last known location before choosing the start screen. Location
 * listeners registered along the way are kept in a list so onDestroy can unregister them.
 */
package com.app.eyepatient.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.AppointmentReminder.AppointmentReminderActivity;
import com.app.eyepatient.activity.DoctorProfile.SearchDoctorTabActivity;
import com.app.eyepatient.activity.DryEyeScore.DryEyeScoreIntroActivity;
import com.app.eyepatient.activity.Forums.ForumsActivity;
import com.app.eyepatient.activity.Forums.ForumsDetailActivity;
import com.app.eyepatient.activity.MedicineReminder.MedReminderActivity;
import com.app.eyepatient.activity.MyMedicineRx.MyMedicineLogActivity;
import com.app.eyepatient.activity.MyVisionRx.MyVisionRxActivity;
import com.app.eyepatient.activity.SelectDoctor.SelectDoctorStartActivity;
import com.app.eyepatient.activity.calculator.iol_selector.IOLSelectorCalcInstructionActivity;
import com.app.eyepatient.responseModel.IPDataResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoutingActivity extends BaseActivity {
    double latitude, longitude;
    /**
     * Static so other classes can read the last resolved country. getCountry overwrites it for
     * each enabled provider it visits, so the result from the last provider in the list is what
     * remains.
     */
    public static String country = "";
    /**
     * Set only as a side effect of getCountryName, from the admin area of the first geocoder
     * result, and left unchanged when geocoding returns nothing.
     */
    public static String state = "";
    private SharedPreferences prefs;
    /**
     * True only when every login extra was read without an exception. openActivity needs this plus
     * a non-empty ehbId to route to EHBAppGetDataActivity.
     */
    boolean extrasLoaded = false;
    String firstName = "", lastName = "", email = "", ehbId = "";
    boolean isLogin = false, gpsEnabled = false;
    LocationManager locationManager = null;
    /**
     * Holds every listener registered in getCountry so onDestroy can remove each one from
     * locationManager.
     */
    private final List<LocationListener> locationListeners = new ArrayList<>();
    private String DeviceModel = "";
    private String OSVersion = "";
    private String DeviceSDK = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installSplashScreen has to run before super.onCreate so the splash theme is replaced
        // before the activity sets itself up.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        // The condition always returns true, so the splash stays visible until this activity
        // finishes and the next screen is shown.
        splashScreen.setKeepOnScreenCondition(() -> true);
        initComponent();
        // Called on every path. Branches that return without finishing, such as push contentID
        // "30" or a data URI with no scheme, rely on this call to close the activity.
        finish();
    }

    /**
     * Upper-cases the first letter at the start and after each whitespace and leaves all other
     * characters as they are. For example, "acme device" becomes "Acme Device" and "lg-h870"
     * becomes "Lg-h870". Empty or null input is returned unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // A non-letter does not clear the flag, so "1st" becomes "1St": the digit is appended
            // as is and the following 's' is capitalized.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                // continue skips the plain append below, because the upper-cased letter has
                // already been added.
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Avoids repeating the maker when the model already starts with it. Manufacturer "acme" with
     * model "acme X1" gives "Acme X1", while model "X1" gives "Acme X1" through the else branch.
     * The prefix check is case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Scans the public constants of Build.VERSION_CODES by reflection for one whose value equals
     * the running SDK_INT. On a match it stores "release:CONSTANT_NAME" and the SDK number in
     * Pref. Every matching constant rewrites both values, so the last one visited wins. If none
     * match, nothing is stored.
     */
    private void getOsVersion() {
        String codeName = "UNKNOWN";
        String release = Build.VERSION.RELEASE;
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            // -1 stays as the value when reading a field throws, so that field can never equal
            // SDK_INT.
            int fieldValue = -1;

            try {
                // These fields are static, so reflection ignores the object argument and any
                // instance works here.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (fieldValue == Build.VERSION.SDK_INT) {
                codeName = fieldName;
                try {
                    OSVersion = String.valueOf(Build.VERSION.RELEASE + ":" + codeName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Pref.setValue(activity, PrefKey.OSVERSION, OSVersion);

                try {
                    DeviceSDK = String.valueOf(fieldValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Pref.setValue(activity, PrefKey.DEVICESDK, DeviceSDK);

            }
        }
    }


    /**
     * Runs only with coarse location permission. For each enabled provider it registers a listener
     * for updates every 1000 ms with no minimum distance, then geocodes that provider's last known
     * fix into country and Pref. The listeners' callbacks do nothing, so only cached last known
     * fixes are used. Updates keep running until onDestroy removes the listeners.
     */
    @SuppressLint("NewApi")
    private void getCountry() {
        progressUtils.showProgressDialog("Getting Current Location...");
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            String locationProvider = "";
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) returns only currently enabled providers. An empty list skips the
            // loop and leaves country as it was.
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                locationProvider = provider;
                LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(@NonNull Location location) {

                    }

                    @Override
                    public void onProviderDisabled(@NonNull String provider) {

                    }

                    @Override
                    public void onProviderEnabled(@NonNull String provider) {

                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }
                };
                // Recorded before registration so onDestroy can unregister every listener added
                // here.
                locationListeners.add(listener);
                locationManager.requestLocationUpdates(locationProvider, 1000, 0, listener);

                @SuppressLint("MissingPermission")
                Location lastKnownLocation = locationManager.getLastKnownLocation(locationProvider);
                if (lastKnownLocation != null) {
                    latitude = lastKnownLocation.getLatitude();
                    longitude = lastKnownLocation.getLongitude();
                    LogM.e("LatLang:::" + latitude + "," + longitude);
                    country = getCountryName(getApplicationContext(), latitude, longitude);
                    Pref.setValue(activity, PrefKey.UserCountryName, country);
                    Log.e("country:", "--" + country);
                } else {
                    // A provider without a fix resets country, so it can erase an earlier
                    // provider's result. Pref still keeps the last name that was actually
                    // resolved.
                    country = "";
                    Log.e("Country Name :::", "");
                }
            }
            progressUtils.dismissProgressDialog();

            Log.e("Country Name :::", country != null ? country : "null value");
        }
    }

    /**
     * Reverse-geocodes a single result using the device locale. It returns an empty string when
     * the lookup throws IOException or finds no address. The same result also updates the static
     * state field, so one call gives callers both values.
     */
    public static String getCountryName(Context context, double lat, double lng) {
        String countryName = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(lat, lng, 1);
        } catch (IOException e) {
        }
        if (addresses != null && !addresses.isEmpty()) {
            state = addresses.get(0).getAdminArea();
            countryName = addresses.get(0).getCountryName();
        }
        return countryName;
    }

    /**
     * Maps the launch URI's scheme to a screen. Guest users asking for eye health score, eye
     * health risk or profile are sent to HomeActivity instead. Every branch ends with finish and
     * the slide transition, so this activity does not stay behind the target.
     */
    private void handleDeepLink(String scheme) {
        Intent intent = null;

        switch (scheme) {
            case "epnewslist":
                intent = new Intent(this, NewsListActivity.class);
                startActivity(intent);
                break;
            case "epselftest":
                intent = new Intent(this, EyeTestListActivity.class);
                // The "from" extra's type varies by branch (an int 1 here, the String "2" in
                // others), so a change has to keep the type each target reads.
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            case "epdryeyescore":
                intent = new Intent(this, DryEyeScoreIntroActivity.class);
                intent.putExtra("from", "2");
                startActivity(intent);
                break;
            case "epvisionsymptoms":
                intent = new Intent(this, GetAndSearchArticleActivity.class);
                intent.putExtra("moduleID", "80");
                intent.putExtra("articleTypeId", "7");
                intent.putExtra("title", "Vision Symptoms");
                startActivity(intent);
                break;
            case "epeyehealthscore":
                if (!Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                    intent = new Intent(this, EyeHealthScoreTestIntroActivity.class);
                    intent.putExtra("from", "2");
                    startActivity(intent);
                } else {
                    openHomeActivity();
                }
                break;
            case "epvideolist":
                intent = new Intent(this, VideoListActivity.class);
                intent.putExtra("moduleID", "80");
                startActivity(intent);
                break;
            case "epeyehealthrisk":
                if (!Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                    intent = new Intent(this, EyeHealthRiskIntroActivity.class);
                    intent.putExtra("from", "2");
                    startActivity(intent);
                } else {
                    openHomeActivity();
                }
                break;
            case "epmyvisionlist":
                intent = new Intent(this, MyVisionRxActivity.class);
                startActivity(intent);
                break;
            case "epmymedicinelist":
                intent = new Intent(this, MyMedicineLogActivity.class);
                startActivity(intent);
                break;
            case "epmyappointmentlist":
                intent = new Intent(this, AppointmentReminderActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            case "epiolselector":
                intent = new Intent(this, IOLSelectorCalcInstructionActivity.class);
                intent.putExtra("extra_title", "IOL Selector");
                startActivity(intent);
                break;
            case "epmyprofile":
                if (!Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                    intent = new Intent(this, MyProfileActivity.class);
                    intent.putExtra("extra_title", "My Profile");
                    startActivity(intent);
                } else {
                    openHomeActivity();
                }
                break;
            case "ep3dlist":
                intent = new Intent(this, ThreeDLibraryActivity.class);
                startActivity(intent);
                break;
            case "eptop10":
                intent = new Intent(this, GetAndSearchArticleActivity.class);
                intent.putExtra("moduleID", "80");
                intent.putExtra("articleTypeId", "9");
                intent.putExtra("title", "Top 10");
                startActivity(intent);
                break;

            default:
                // Unhandled schemes (e.g. "eptryon", "eppupillarydistance") fall back to home
                openHomeActivity();
                break;
        }

        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Chooses one of three launches. URI data routes by scheme through handleDeepLink. Otherwise
     * push extras choose a screen by contentID. With neither present, openActivity runs the normal
     * start flow. A data URI whose scheme is null starts nothing here.
     */
    private void handleExtraIntent() {
        Log.e("Splash Logs", "---" + getIntent().getExtras());
        String title = "";
        String description = "";
        String pushActionId = "0";
        String imageUrl = "";
        String pushContentID = "";
        String pushArticalID = "";
        String pushExternalUrl = "";

        if (getIntent() != null && getIntent().getData() != null) {
            if (getIntent().getData().getScheme() != null) {
                handleDeepLink(getIntent().getData().getScheme());
            }
        } else if (getIntent().getExtras() != null) {
            Log.d("Splash_data", "inside");
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString("title");
            description = bundle.getString("description");
            pushActionId = bundle.getString("actionID");
            imageUrl = bundle.getString("image");

            pushContentID = bundle.getString("contentID");
            pushArticalID = bundle.getString("articalID");
            pushExternalUrl = bundle.getString("ExternalUrl");

            Intent intent = null;
            // contentID is compared as a string. "0" and "3" both open HomeActivity, with "3"
            // adding type "3". A missing contentID or any value not listed falls to openActivity.
            if (!TextUtils.isEmpty(pushContentID) && pushContentID.equals("0")) {
                intent = new Intent(this, HomeActivity.class);
            } else if (!TextUtils.isEmpty(pushContentID) && pushContentID.equals("1")) {
                intent = new Intent(this, EyeHealthScoreTestIntroActivity.class);
                intent.putExtra("from", "2");
            } else if (!TextUtils.isEmpty(pushContentID) && pushContentID.equals("2")) {
                intent = new Intent(this, EyeHealthRiskIntroActivity.class);
                intent.putExtra("from", "2");
            } else if (!TextUtils.isEmpty(pushContentID) && pushContentID.equals("3")) {
                intent = new Intent(this, HomeActivity.class);
                intent.putExtra("type", "3");
            } else if (!TextUtils.isEmpty(pushContentID) && pushContentID.equals("4")) {
                intent = new Intent(this, MedReminderActivity.class);
                intent.putExtra("from", 1);
            } else if (!TextUtils.isEmpty(pushContentID) && pushContentID.equals("5")) {
                intent = new Intent(this, MyPrescriptionNewActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("type", "0");
            } else if (!TextUtils.isEmpty(pushContentID) && pushContentID.equals("6")) {
                intent = new Intent(this, MyPrescriptionNewActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("type", "1");
            } else if (!TextUtils.isEmpty(pushContentID) && pushContentID.equals("7")) {
                intent = new Intent(this, SearchDoctorTabActivity.class);
                intent.putExtra("from", 1);
            } else if (!TextUtils.isEmpty(pushContentID) && pushContentID.equals("8")) {
                intent = new Intent(this, ToolsActivity.class);
                intent.putExtra("from", 1);
            } else if (!TextUtils.isEmpty(pushContentID) && pushContentID.equals("9")) {
                intent = new Intent(this, EyeTestListActivity.class);
                intent.putExtra("from", 1);
            } else if (!TextUtils.isEmpty(pushContentID) && !TextUtils.isEmpty(pushArticalID) && pushContentID.equals("10")) {
                intent = new Intent(this, ArticleDetailActivity.class);
                intent.putExtra("from", "1");
                intent.putExtra("moduleID", Integer.parseInt(pushArticalID));
            } else if (!TextUtils.isEmpty(pushContentID) && !TextUtils.isEmpty(pushArticalID) && pushContentID.equals("20")) {
                intent = new Intent(this, VideoDetailActivity.class);
                intent.putExtra("from", "1");
                intent.putExtra("moduleID", Integer.parseInt(pushArticalID));
            } else if (!TextUtils.isEmpty(pushContentID) && pushContentID.equals("30")) {
                // Opens the external URL directly and returns, skipping the shared flag-and-start
                // step below. The url extra is null if ExternalUrl was absent from the bundle.
                Intent intent1 = new Intent(this, WebviewActivity.class);
                intent1.putExtra("from", "3");
                intent1.putExtra("url", pushExternalUrl);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                return;
            } else if (!TextUtils.isEmpty(pushContentID) && pushContentID.equals("40")) {
                // An empty articalID or one equal to "0" opens the forum list instead of a single
                // thread.
                if (!TextUtils.isEmpty(pushArticalID) && !pushArticalID.equals("0")) {
                    intent = new Intent(this, ForumsDetailActivity.class);
                    intent.putExtra("moduleID", Integer.parseInt(pushArticalID));
                } else {
                    intent = new Intent(this, ForumsActivity.class);
                    intent.putExtra("moduleID", "150");
                }
                intent.putExtra("from", "1");
            } else {
                openActivity();
                return;
            }

            // Every branch that reaches here has assigned intent, so this shared step launches it
            // with CLEAR_TOP.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            openActivity();
        }
    }

    /**
     * The token request and the IP call are asynchronous and write to Pref only later. The device
     * details are stored synchronously before handleExtraIntent routes and the activity finishes.
     * Because the token listener is bound to this activity, the Tasks API drops it when the
     * activity stops, so the token is saved only if it arrives before then.
     */
    private void initComponent() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(activity, new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String token) {
                    fallbackValue = token;
                    Pref.setValue(activity, PrefKey.deviceToken, token);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate preferences file; openActivity checks its selectDoctorFlag entry before
        // sending a new user to doctor selection.
        prefs = activity.getSharedPreferences("selectDoctorFlag", MODE_PRIVATE);
        try {
            // With no extras, getExtras() returns null and the resulting NullPointerException is
            // caught, leaving extrasLoaded false. If a later read throws, fields read before it
            // keep their values.
            firstName = getIntent().getExtras().getString("firstname");
            lastName = getIntent().getExtras().getString("lastname");
            email = getIntent().getExtras().getString("email");
            ehbId = getIntent().getExtras().getString("EHBgID");
            isLogin = getIntent().getExtras().getBoolean("isLogin");

            Log.e("firstname:", ":" + firstName);
            Log.e("lastname:", ":" + lastName);
            Log.e("email:", ":" + email);
            Log.e("EHBgID:", ":" + ehbId);
            Log.e("isLogin:", ":" + isLogin);
            extrasLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
            extrasLoaded = false;
        }
        // Both reminder popup flags are set back to true on every launch.
        Pref.setValueboolean(activity, PrefKey.ISREMINDERPOPUPGAME, true);
        Pref.setValueboolean(activity, PrefKey.ISREMINDERPOPUPRISK, true);

        try {
            DeviceModel = getDeviceName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Pref.setValue(activity, PrefKey.DEVICEMODEL, DeviceModel);

        getOsVersion();

        try {
            callGetIPDataAPI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleExtraIntent();
    }

    /**
     * Picks the start screen in priority order. EHBAppGetDataActivity comes first when login
     * extras with an EHBgID arrived. Next is doctor selection when no doctor was chosen and no
     * session exists, then AdsActivity when online with a session, then HomeActivity when logged
     * in, and finally LoginActivity.
     */
    private void openActivity() {
        Intent intent;

        LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // If isProviderEnabled throws, the exception is caught and gpsEnabled keeps its
            // previous value, which starts as false.
            gpsEnabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.e("gps_enabled", ":" + gpsEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The country is looked up only while no name is stored, and only with coarse permission
        // and the GPS provider enabled. getCountry runs synchronously, so routing waits for the
        // geocoding to return.
        if (TextUtils.isEmpty(Pref.getValue(activity, PrefKey.UserCountryName, "")))
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && gpsEnabled) {
                getCountry();
            }
        if (extrasLoaded && !TextUtils.isEmpty(ehbId)) {
            intent = new Intent(this, EHBAppGetDataActivity.class);
            intent.putExtra("firstname", firstName);
            intent.putExtra("lastname", lastName);
            intent.putExtra("email", email);
            intent.putExtra("EHBgID", ehbId);
            intent.putExtra("isLogin", isLogin);
        } else if (!prefs.getBoolean("selectDoctorFlag", false) && TextUtils.isEmpty(Pref.getValue(activity, PrefKey.SessionID, ""))) {
            intent = new Intent(this, SelectDoctorStartActivity.class);
        } else if (InternetUtils.isNetworkConnected(activity) && !TextUtils.isEmpty(Pref.getValue(activity, PrefKey.SessionID, ""))) {
            intent = new Intent(this, AdsActivity.class);
        } else if (Pref.getValueboolean(getApplicationContext(), PrefKey.ISLOGIN, false)) {
            intent = new Intent(activity, HomeActivity.class);
        } else {
            intent = new Intent(activity, LoginActivity.class);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Unregisters every listener added in getCountry, so the location manager stops delivering
     * updates to listeners of a finished activity.
     */
    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            for (LocationListener listener : locationListeners) {
                locationManager.removeUpdates(listener);
            }
            locationListeners.clear();
        }
        super.onDestroy();
    }

    /**
     * Only starts HomeActivity; finishing is left to the caller, and handleDeepLink does it after
     * its switch.
     */
    private void openHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Enqueued asynchronously. Its only effect is storing the returned IP in Pref on a successful
     * response, and failures are only logged. The value may arrive after routing has already moved
     * on.
     */
    public void callGetIPDataAPI() {
        ApiClient.getClientIP().getIPData().enqueue(new Callback<IPDataResponse>() {
            @Override
            public void onResponse(Call<IPDataResponse> call, Response<IPDataResponse> response) {
                if (response.isSuccessful()) {
                    Pref.setValue(activity, PrefKey.IPADDRESS, response.body().getIp());
                }
            }

            @Override
            public void onFailure(Call<IPDataResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t);
            }
        });
    }

}
