/*
 * Runs the main screen of the patient app: a navigation drawer whose items swap fragments into one
 * content frame, start share, logout, register or delete-account flows, and show or hide items by
 * login type, role and guest status. Menu clicks set the static navItemIndex and CURRENT_TAG, then
 * loadHomeFragment reads both to pick the toolbar title, the checked item and the fragment that
 * getHomeFragment builds. On a normal start, onCreate asks an IP lookup service for location data
 * and passes it with device and session details to ManavSadhanNondh. Home is loaded only after
 * that chain succeeds or fails. The Firebase token that onResume fetches fills one of those
 * request fields.
 */
package com.app.eyepatient.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.MyApplication;
import com.app.eyepatient.R;
import com.app.eyepatient.fragment.AboutusFragment;
import com.app.eyepatient.fragment.ChangePasswordFragment;
import com.app.eyepatient.fragment.ContactusFragment;
import com.app.eyepatient.fragment.DoctorViewFragment;
import com.app.eyepatient.fragment.EULAFragment;
import com.app.eyepatient.fragment.EyeScoreGraphFragment;
import com.app.eyepatient.fragment.EyeScoreLogFragment;
import com.app.eyepatient.fragment.HomeFragment;
import com.app.eyepatient.fragment.MyMedicineLogFragment;
import com.app.eyepatient.fragment.MyPrescriptionFragment;
import com.app.eyepatient.fragment.MyPrescriptionGlassFragment;
import com.app.eyepatient.fragment.MyProfileFragment;
import com.app.eyepatient.responseModel.CommonResponse;
import com.app.eyepatient.responseModel.DeleteAccountResponse;
import com.app.eyepatient.responseModel.IPDataResponse;
import com.app.eyepatient.utils.AppRater;
import com.app.eyepatient.utils.CircleTransform;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every exit to the login or signup screens sets ISLOGIN and isGuestUser to false and calls
 * Pref.setClear before starting the next activity and calling finish, so back cannot return here.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Each tag is passed to the fragment transaction, so findFragmentByTag in loadHomeFragment can
     * tell whether that screen is already shown.
     */
    private static final String TAG_HOME = "home";
    private static final String TAG_PROFILE = "PROFILE";

    private static final String TAG_DOC_PROFILE = "DOC_PROFILE";
    private static final String TAG_EYE_SCORE_LOG = "EYE_SCORE_LOG";
    private static final String TAG_EYE_SCORE_GRAPH = "EYE_SCORE_GRAPH";

    private static final String TAG_MY_PRESCRIPTION = "MY_PRESCRIPTION";
    private static final String TAG_MY_PRESCRIPTION_GLASS = "MY_PRESCRIPTION_GLASS";
    private static final String TAG_MY_MEDICINE_LOG = "MY_MEDICINE_LOG";
    private static final String TAG_ABOUTUS = "ABOUTUS";
    private static final String TAG_EULA = "EULA";
    private static final String TAG_CONTACTUS = "CONTACTUS";
    private static final String TAG_SHARE = "SHARE";
    private static final String TAG_CHNAGE_PASSWORD = "CHNAGE_PASSWORD";
    private static final String TAG_DELETE = "DELETE";
    private static final String TAG_LOGOUT = "LOGOUT";
    /**
     * Static, so the value lives for the whole process and is shared by any later HomeActivity
     * instance; a new activity starts from whatever screen was last selected.
     */
    public static String CURRENT_TAG = TAG_HOME;
    /**
     * Selects the fragment in getHomeFragment, the checked drawer row in selectNavMenu and the
     * title in setToolbarTitle. Values 0 to 14 are set in this class, and 8, 13 and 14 have no
     * fragment of their own.
     */
    public static int navItemIndex = 0;
    /**
     * Always true, so onBackPressed returns to home from any other screen before it lets the
     * activity close.
     */
    private final boolean shouldLoadHomeFragOnBackPress = true;
    /**
     * Filled by ManavSadhanNondh just before it is sent as field P4.
     */
    String appVersionName = ""; // app version name
    private View navHeader;
    private DrawerLayout drawer;
    private Toolbar toolbar;
    private NavigationView navigationView;
    public TextView txtName;
    public ImageView imgProfile;
    public ImageView imgNavHeaderBg;
    private TextView textViewVersion;
    Menu menu;
    /**
     * Created in onCreate on the main thread, so posted fragment swaps run on the UI thread after
     * the current message finishes.
     */
    private Handler mHandler;
    /**
     * Looked up by position with navItemIndex, so the string array order must match the index
     * numbers used in the menu switch.
     */
    private String[] activityTitles;
    /**
     * Replaced in onCreate by the ANDROID_ID, or by "0" if that lookup throws. The result is sent
     * as field P1.
     */
    private String deviceID = "1234567890"; //device Id

    GoogleApiClient googleApiClient;

    /**
     * Shows a progress dialog, sends the stored session ID to the removeAccount endpoint, and
     * dismisses the dialog on both success and failure. The user is signed out only when the
     * server answers with error code 0.
     */
    private void callDeleteAccountApi() {
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> hashMap = new HashMap<>();
        // With no stored session the literal "0" is sent, and the server decides the outcome.
        hashMap.put("appSessionID", Pref.getValue(this, PrefKey.SessionID, "0"));

        ApiClient.getClient().removeAccount(hashMap).enqueue(new Callback<DeleteAccountResponse>() {
            @Override
            public void onFailure(@NonNull Call<DeleteAccountResponse> call, @NonNull Throwable t) {
                // A network failure only hides the dialog. No message is shown and the user stays
                // signed in.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onResponse(@NonNull Call<DeleteAccountResponse> call,
                    @NonNull Response<DeleteAccountResponse> response) {
                progressUtils.dismissProgressDialog();
                try {
                    // An empty body ends here with no feedback. The dialog is already dismissed.
                    if (response.body() == null)
                        return;

                    if (response.isSuccessful()) {

                        // The server's message is shown whether or not the call succeeded, so a
                        // refusal still reaches the user as a toast.
                        if (!TextUtils.isEmpty(response.body().getErrorMessage())) {
                            Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Only code 0 counts as success. Any other code leaves prefs and the
                        // screen as they are.
                        if (response.body().getErrorCode() == 0) {
                            Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                            Pref.setValueboolean(activity, PrefKey.isGuestUser, false);
                            // Clears the rest of the stored data after both flags are written
                            // false, then opens login and closes this activity.
                            Pref.setClear(activity);
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }

                } catch (Exception ex) {
                    Log.d(HomeActivity.class.getSimpleName(), " onResponse : " + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps navItemIndex to a new fragment instance on every call. Indices 5 to 7 are blocked for
     * guest users: the login prompt is shown and the home fragment is returned instead, so the
     * frame still gets a valid fragment.
     */
    private Fragment getHomeFragment() {
        switch (navItemIndex) {
            case 0:
                // home
                return new HomeFragment();
            case 1:
                return new MyProfileFragment();
            case 2:
                return new DoctorViewFragment();
            case 3:
                return new EyeScoreLogFragment();
            case 4:
                return new EyeScoreGraphFragment();
            case 5:
                // The guest check runs each time the fragment is built. This is the only place,
                // apart from the menu, where guest status limits a screen.
                if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                    showLoginMessage();
                    return new HomeFragment();
                } else {
                    return new MyMedicineLogFragment();
                }

            case 6:
                if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                    showLoginMessage();
                    return new HomeFragment();
                } else {
                    return new MyPrescriptionFragment();
                }

            case 7:
                if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                    showLoginMessage();
                    return new HomeFragment();
                } else {
                    return new MyPrescriptionGlassFragment();
                }

            // Index 8 (share) has no case and falls to the default, but the share item never calls
            // loadHomeFragment, so this path is not taken from the menu.
            case 9:
                return new AboutusFragment();
            case 10:
                return new ContactusFragment();
            case 11:
                return new EULAFragment();
            case 12:
                return new ChangePasswordFragment();
            // Covers 0 and any index without a case, such as 13 (delete) and 14 (logout), by
            // returning the home screen.
            default:
                return new HomeFragment();
        }
    }

    /**
     * Fills the drawer header with the stored name and profile image. With no stored names the
     * header reads "Name " (the default first name, a space and an empty last name).
     */
    private void loadNavHeader() {
        String first_name = Pref.getValue(activity, PrefKey.FirstName, "Name");
        String last_name = Pref.getValue(activity, PrefKey.LastName, "");
        txtName.setText(first_name + " " + last_name);

        // The default "http" is not a usable image address, so Picasso falls back to the error
        // drawable and the default person icon is shown.
        String profileimage = Pref.getValue(activity, PrefKey.ProfileImage, "http");
        RequestCreator requestCreator = null;
        // An empty stored value gets the same request with the "http" placeholder URL. Both
        // branches differ only in the address loaded.
        if (TextUtils.isEmpty(profileimage)) {
            requestCreator = Picasso.with(activity)
                    .load("http")
                    .placeholder(R.drawable.ic_default_person)
                    .transform(new CircleTransform())
                    .error(R.drawable.ic_default_person)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE);

        } else {
            requestCreator = Picasso.with(activity)
                    .load(profileimage)
                    .placeholder(R.drawable.ic_default_person)
                    .transform(new CircleTransform())
                    .error(R.drawable.ic_default_person)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE);

        }

        // Picasso loads asynchronously, shows the placeholder until the image arrives, and applies
        // the circle crop. Both cache policies skip memory and disk, so a changed photo is fetched
        // fresh.
        requestCreator.into(imgProfile);

    }

    /**
     * getItem works by position in the drawer menu, so this assumes navItemIndex matches the
     * item's row position.
     */
    private void selectNavMenu() {
        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
    }

    /**
     * Wires drawer clicks to screens and attaches the hamburger toggle. Each fragment case sets
     * navItemIndex and CURRENT_TAG before it calls loadHomeFragment, because that method reads
     * both.
     */
    private void setUpNavigationView() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.menu1:
                        navItemIndex = 0;
                        CURRENT_TAG = TAG_HOME;
                        // Broadcasts an intent with action "Home" and extra Tab=0 before loading
                        // the home fragment. Any receiver registered for that action can react,
                        // for example by resetting an inner tab.
                        Intent intent = new Intent();
                        intent.putExtra("Tab", 0);//0 -home
                        intent.setAction("Home");
                        sendBroadcast(intent);
                        loadHomeFragment();
                        break;
                    case R.id.menu2:
                        navItemIndex = 1;
                        CURRENT_TAG = TAG_PROFILE;
                        loadHomeFragment();
                        break;
                    case R.id.menu3:
                        // Share changes the index and tag but loads no fragment. It only starts an
                        // ACTION_SEND intent with the stored invite text or a default store link
                        // built from this package name.
                        navItemIndex = 8;
                        CURRENT_TAG = TAG_SHARE;
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                Pref.getValue(activity, PrefKey.INVITEMSG, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName()));
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                        break;
                    case R.id.menu10:
                        navItemIndex = 10;
                        CURRENT_TAG = TAG_CONTACTUS;
                        loadHomeFragment();
                        break;

                    case R.id.menu13:
                        navItemIndex = 5;
                        CURRENT_TAG = TAG_MY_MEDICINE_LOG;
                        loadHomeFragment();
                        break;
                    case R.id.menu11:
                        navItemIndex = 6;
                        CURRENT_TAG = TAG_MY_PRESCRIPTION;
                        loadHomeFragment();
                        break;
                    case R.id.menu12:
                        navItemIndex = 7;
                        CURRENT_TAG = TAG_MY_PRESCRIPTION_GLASS;
                        loadHomeFragment();
                        break;

                    case R.id.menu14:
                        navItemIndex = 11;
                        CURRENT_TAG = TAG_EULA;
                        loadHomeFragment();
                        break;

                    case R.id.menu4:
                        navItemIndex = 9;
                        CURRENT_TAG = TAG_ABOUTUS;
                        loadHomeFragment();
                        break;

                    case R.id.menuDelete:
                        // Only opens the confirmation dialog. The account is removed later, if at
                        // all, by callDeleteAccountApi.
                        navItemIndex = 13;
                        CURRENT_TAG = TAG_DELETE;
                        showDeleteProfileDialog();
                        break;
                    case R.id.menu5:
                        navItemIndex = 14;
                        CURRENT_TAG = TAG_LOGOUT;

                        // A guest, whose menu item reads "Register", is cleared out without a
                        // dialog and sent to SignupActivity with from="3".
                        if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {

                            Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                            Pref.setValueboolean(activity, PrefKey.isGuestUser, false);
                            Pref.setClear(activity);
                            Intent i = new Intent(HomeActivity.this, SignupActivity.class);
                            i.putExtra("from", "3");
                            startActivity(i);
                            finish();
                            // This break leaves the switch, so the sign-out dialog below is built
                            // only for non-guest users.
                            break;

                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Eye Patient");
                        builder.setMessage("Sign out?");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // LoginWith "10" calls LoginManager.logOut, and "20" signs out of
                                // Google through a new sign-in client with email scope. Any other
                                // value skips provider sign-out and only clears local data.
                                if (Pref.getValue(activity, PrefKey.LoginWith, "0").equals("10")) {
                                    LoginManager.getInstance().logOut();
                                } else if (Pref.getValue(activity, PrefKey.LoginWith, "0").equals("20")) {
                                    if (googleApiClient == null) {
                                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                                                GoogleSignInOptions.DEFAULT_SIGN_IN)
                                                .requestEmail().build();
                                        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
                                        mGoogleSignInClient.signOut();
                                    }
                                }
                                // Runs only after "Ok". "Cancel" just closes the dialog, and the
                                // stored session stays.
                                Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                                Pref.setValueboolean(activity, PrefKey.isGuestUser, false);
                                Pref.setClear(activity);
                                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                        break;
                    case R.id.menu6:
                        navItemIndex = 12;
                        CURRENT_TAG = TAG_CHNAGE_PASSWORD;
                        loadHomeFragment();
                        break;

                    case R.id.menu7:
                        navItemIndex = 3;
                        CURRENT_TAG = TAG_EYE_SCORE_LOG;
                        loadHomeFragment();
                        break;
                    case R.id.menu8:
                        navItemIndex = 4;
                        CURRENT_TAG = TAG_EYE_SCORE_GRAPH;
                        loadHomeFragment();
                        break;

                    case R.id.menu9:
                        navItemIndex = 2;
                        CURRENT_TAG = TAG_DOC_PROFILE;
                        loadHomeFragment();
                        break;
                    default:
                        navItemIndex = 0;
                }

                //Checking if the item is in checked state or not, if not make it in checked state
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                // The item always ends checked, whatever the toggle above did. Returning true
                // tells NavigationView to show it as the selected row.
                menuItem.setChecked(true);
                return true;
            }
        });

        // Ties the drawer to the toolbar's navigation icon. Both overrides only call super.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Code here will be triggered once the drawer closes as we don't want anything to happen so we leave this blank
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Code here will be triggered once the drawer open as we don't want anything to happen so we leave this blank
                super.onDrawerOpened(drawerView);
            }
        };

        drawer.setDrawerListener(actionBarDrawerToggle);
        // Sets the toolbar icon to match the drawer's current open or closed state after the
        // listener is attached.
        actionBarDrawerToggle.syncState();
    }

    /**
     * Asks for confirmation first. Only the "Delete account" button calls the API, and "Cancel"
     * makes no request.
     */
    private void showDeleteProfileDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("DELETE");
        builder.setMessage(getString(R.string.delete_accout_message));
        builder.setPositiveButton("Delete account", (dialog, which) -> {
            callDeleteAccountApi();
        });
        builder.setNegativeButton("Cancel", (dialog, id) -> {
            dialog.cancel();
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shown when a guest opens a screen that needs an account. "Login" clears stored data and
     * moves to LoginActivity, while "Skip" leaves the guest on the home fragment that
     * getHomeFragment returned.
     */
    private void showLoginMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Login Required");
        builder.setMessage("Please register to unlock this feature.");
        builder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                Pref.setValueboolean(activity, PrefKey.isGuestUser, false);
                Pref.setClear(activity);
                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds the toolbar, drawer and header, starts the first screen, and then sets which drawer
     * items are visible. The menu is changed by position, so those indices depend on the order of
     * items in the drawer menu resource.
     */
    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        MyApplication.logUserIDInAnalyticEvent(HomeActivity.this);

        try {
            // ANDROID_ID is read once per creation and reused for every ManavSadhanNondh call from
            // this instance.
            deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceID = "0";
            e.printStackTrace();
        }

        mHandler = new Handler();
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        textViewVersion = findViewById(R.id.textViewVersion);
        menu = navigationView.getMenu();

        // Shows "V " followed by the installed versionName under the drawer. If the package lookup
        // fails, the label keeps its layout text.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            textViewVersion.setText("V " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Navigation view header
        navHeader = navigationView.getHeaderView(0);
        txtName = navHeader.findViewById(R.id.name);
        imgProfile = navHeader.findViewById(R.id.img_profile);
        activityTitles = getResources().getStringArray(R.array.nav_item_activity_titles);
        // The header and click handling are set up before any fragment loads, so a fast menu tap
        // finds the listeners in place.
        loadNavHeader();
        setUpNavigationView();
        try {

            // type "3" opens the profile screen directly and skips the IP lookup. Missing extras
            // or a missing "type" throws, and the outer catch then starts the IP lookup, so home
            // is loaded in both of those cases.
            if (getIntent().getExtras().getString("type").equals("3")) {
                navItemIndex = 1;
                CURRENT_TAG = TAG_PROFILE;
                loadHomeFragment();
            } else {
                try {
                    callGetIPDataAPI(savedInstanceState);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadHomeFragment();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            try {
                callGetIPDataAPI(savedInstanceState);
            } catch (Exception ey) {
                ey.printStackTrace();
                loadHomeFragment();
            }
        }

        // Hides position 11 for LoginWith "10" or "20". The guest block below sets position 11
        // visible in both branches, so this choice is overwritten each time.
        if (Pref.getValue(activity, PrefKey.LoginWith, "0").equals("10") || Pref.getValue(activity, PrefKey.LoginWith, "0").equals("20")) {
            menu.getItem(11).setVisible(false);
        } else {
            menu.getItem(11).setVisible(true);
        }

        // Only RoleID 5 shows the item at position 2. Every other value, including the default 0,
        // hides it.
        if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 5) {
            menu.getItem(2).setVisible(true);
        } else {
            menu.getItem(2).setVisible(false);
        }

        // Guests lose positions 1 and 12 and the delete item, and see the logout item relabelled
        // "Register" with a registration icon. Signed-in users get them back with the "Logout"
        // label.
        if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
            menu.getItem(1).setVisible(false);
            menu.getItem(11).setVisible(true);
            menu.getItem(12).setVisible(false);
            MenuItem tool = menu.findItem(R.id.menu5);
            tool.setTitle("Register");
            tool.setIcon(R.drawable.registration);
            menu.findItem(R.id.menuDelete).setVisible(false);
        } else {
            menu.getItem(1).setVisible(true);
            menu.getItem(11).setVisible(true);
            menu.getItem(12).setVisible(true);
            MenuItem tool = menu.findItem(R.id.menu5);
            tool.setTitle("Logout");
            tool.setIcon(R.drawable.ic_logout_menu);
            menu.findItem(R.id.menuDelete).setVisible(true);
        }

        // Positions 3 and 4 are hidden for every user after all the checks above.
        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);

        // Reads the rating flag from a separate "apprater" preferences file in private mode (0).
        // AppRater is started only while ISRATED is false.
        SharedPreferences prefs = getSharedPreferences("apprater", 0);
        boolean isRated = prefs.getBoolean(PrefKey.ISRATED, false);
        if (!isRated) {
            AppRater.app_launched(activity);
        }

    }

    /**
     * Builds the P1 to P17 form with device data, app version, the push token, user and session
     * IDs and the location fields, then posts it. Whatever the server answers, and also on a
     * failed call, the home screen is loaded when there is no saved state.
     */
    public void ManavSadhanNondh(final Bundle savedInstanceState, String country_name, String region, String city, String postal, String latitude, String longitude, String ip, String org) {

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersionName = pInfo.versionName; //version name
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("P1", deviceID);
        map.put("P2", Pref.getValue(activity, PrefKey.DEVICEMODEL, "DeviceModel"));
        map.put("P3", Pref.getValue(activity, PrefKey.OSVERSION, "OSVersion"));
        map.put("P4", appVersionName);
        map.put("P5", Pref.getValue(activity, PrefKey.DEVICESDK, "DeviceSDK"));
        // fallbackValue is written by the token listener in onResume. That listener runs after
        // onCreate, so an early call can send the value held before the token arrived.
        map.put("P6", fallbackValue);
        map.put("P7", Pref.getValue(activity, PrefKey.CURRENTUSERID, "0"));
        // A fixed "20" is sent on every call.
        map.put("P8", "20");
        map.put("P9", country_name);
        map.put("P10", region);
        map.put("P11", city);
        map.put("P12", postal);
        map.put("P13", latitude);
        map.put("P14", longitude);
        map.put("P15", ip);
        map.put("P16", org);
        // A missing session sends the literal "SessionID".
        map.put("P17", Pref.getValue(activity, PrefKey.SessionID, "SessionID"));

        ApiClient.getClient().ManavSadhanNondh(map).enqueue(new Callback<CommonResponse>() {

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The body is only logged and never checked, so a server-side error still goes on
                // to load the home screen.
                Log.e("response:", "--" + response.body());
                // Loads home only on a fresh start. After recreation the fragment manager restores
                // the previous fragment, and loading would replace it.
                if (savedInstanceState == null) {
                    navItemIndex = 0;
                    CURRENT_TAG = TAG_HOME;
                    loadHomeFragment();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t1) {
                if (savedInstanceState == null) {
                    navItemIndex = 0;
                    CURRENT_TAG = TAG_HOME;
                    loadHomeFragment();
                }
            }
        });
    }

    /**
     * Asks the separate IP-data client for the caller's public IP and location. A successful
     * answer is forwarded to ManavSadhanNondh, while an error code or network failure loads home
     * directly (on a fresh start).
     */
    public void callGetIPDataAPI(Bundle savedInstanceState) {

        Call<IPDataResponse> call = ApiClient.getClientIP().getIPData();
        call.enqueue(new Callback<IPDataResponse>() {

            @Override
            public void onResponse(Call<IPDataResponse> call, Response<IPDataResponse> response) {
                if (response.isSuccessful()) {
                    // The IP is stored before the forward call, so later code can read it from
                    // prefs even if that request fails.
                    Pref.setValue(activity, PrefKey.IPADDRESS, response.body().getIp());
                    // Null coordinates become empty strings, and other values become text. For
                    // example, latitude 12.5 is sent as "12.5".
                    ManavSadhanNondh(savedInstanceState, response.body().getCountry_name(), response.body().getRegion(), response.body().getCity(), response.body().getPostal(), response.body().getLatitude() == null ? "" : response.body().getLatitude().toString(), response.body().getLongitude() == null ? "" : response.body().getLongitude().toString(), response.body().getIp(), response.body().getOrg());
                } else {
                    // An unsuccessful HTTP status skips ManavSadhanNondh entirely.
                    if (savedInstanceState == null) {
                        navItemIndex = 0;
                        CURRENT_TAG = TAG_HOME;
                        loadHomeFragment();
                    }
                }
            }

            @Override
            public void onFailure(Call<IPDataResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t);
                if (savedInstanceState == null) {
                    navItemIndex = 0;
                    CURRENT_TAG = TAG_HOME;
                    loadHomeFragment();
                }
            }
        });
    }

    /**
     * Checks the drawer row and sets the title first, so both update even when no fragment swap is
     * needed. The swap is posted to mHandler, so the drawer starts closing and the options menu is
     * invalidated before the new fragment is created.
     */
    public void loadHomeFragment() {
        selectNavMenu();
        setToolbarTitle();
        // If a fragment with this tag is already attached, for example tapping Home while on home,
        // nothing is rebuilt and only the drawer closes.
        if (getSupportFragmentManager().findFragmentByTag(CURRENT_TAG) != null) {
            drawer.closeDrawers();
            return;
        }
        // getHomeFragment runs inside the runnable, so it reads navItemIndex when the posted
        // message runs, not when the post is made.
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // update the main content by replacing fragments
                Fragment fragment = getHomeFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                // Replace removes whatever is in the frame and tags the new fragment, so the check
                // above can find it next time. No back-stack entry is added.
                fragmentTransaction.replace(R.id.frame, fragment, CURRENT_TAG);
                // Allowing state loss lets a commit that arrives after onSaveInstanceState, such
                // as one triggered by a late network callback, go through without throwing.
                fragmentTransaction.commitAllowingStateLoss();
            }
        };

        // add to the message queue
        mHandler.post(mPendingRunnable);
        //Closing drawer on item click
        drawer.closeDrawers();
        // refresh toolbar menu
        invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception from the forwarded result call is printed and swallowed, so the activity
        // carries on.
        try {
            new HomeFragment().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Back first closes an open drawer, then returns any non-home screen to home, and only from
     * home falls through to the default back action.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            return;
        }

        // This code loads home fragment when back key is pressed then user selects any other menu
        // shouldLoadHomeFrag on backPress is set to true
        if (shouldLoadHomeFragOnBackPress) {
            // checking if user is on other navigation menu
            // rather than home
            if (navItemIndex != 0) {
                // Home is set before loading so the tag check and fragment choice both resolve to
                // the home fragment.
                navItemIndex = 0;
                CURRENT_TAG = TAG_HOME;
                loadHomeFragment();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated options menu visible in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks Firebase for the push token on every resume and stores it in fallbackValue for field
     * P6. The listener is tied to this activity, so it is dropped if the activity stops before the
     * task completes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(activity, new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String newToken) {
                HomeActivity.this.fallbackValue = newToken;
                // Only the word "received" is logged, not the token itself.
                Log.e("newToken", "received");
            }
        });
    }

    /**
     * Looks up the title array by navItemIndex. For example, index 10 (contact) uses the eleventh
     * entry, so the array must list the titles in index order.
     */
    public void setToolbarTitle() {
        getSupportActionBar().setTitle(activityTitles[navItemIndex]);
    }
}
