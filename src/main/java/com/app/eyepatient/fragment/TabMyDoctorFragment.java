/*
 * Shows the user's primary doctor profile, or a map-backed doctor search when no primary doctor is
 * stored. initView reads the stored primary doctor ID from preferences. Zero leads to searchView,
 * which gets a device fix (asking for coarse location and for location settings when needed),
 * searches for doctors around that point, lists them and adds round image markers on the map. Any
 * other value leads to doctorView, which binds both profile layouts, loads the details, shows the
 * premium or plain layout according to the response and then loads the doctor's locations. The
 * detail binders fill shared fields (contact number, email, website, blog and location flags,
 * coordinates) that the click handlers read later, while currentPage, TOTAL_PAGES and doctorList
 * keep paging in step with the search adapters.
 */
package com.app.eyepatient.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.MyApplication;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.DoctorProfile.AboutTheDoctorActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorBlogActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorDetailTemp;
import com.app.eyepatient.activity.DoctorProfile.DoctorImageLogoActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorLocationActivity;
import com.app.eyepatient.activity.DoctorProfile.GoogleMapActivity;
import com.app.eyepatient.activity.DoctorProfile.SearchDoctorActivity;
import com.app.eyepatient.activity.DoctorProfile.SearchDoctorTabActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.LoginActivity;
import com.app.eyepatient.activity.MapDisplayActivity;
import com.app.eyepatient.activity.ReportProblemActivity;
import com.app.eyepatient.activity.SignupActivity;
import com.app.eyepatient.activity.WebviewActivity;
import com.app.eyepatient.activity.WebviewSocialMediaActivity;
import com.app.eyepatient.adapter.DoctorListAdapterTemp;
import com.app.eyepatient.adapter.DoctorMoreLocationListAdapterFrag;
import com.app.eyepatient.adapter.DoctorProfileToolsAdapter;
import com.app.eyepatient.adapter.DoctorSearchListAdapterTemp;
import com.app.eyepatient.adapter.OnLoadMoreListener;
import com.app.eyepatient.adapter.SocialMediaListAdapter;
import com.app.eyepatient.fcm.FirebaseAnalyticsConst;
import com.app.eyepatient.permission.MultiplePermissionCallback;
import com.app.eyepatient.permission.Permission;
import com.app.eyepatient.responseModel.DoctorDetailResponse;
import com.app.eyepatient.responseModel.DoctorLikeAPIResponse;
import com.app.eyepatient.responseModel.DoctorListResponse;
import com.app.eyepatient.responseModel.DoctorMoreLocationResponse;
import com.app.eyepatient.responseModel.DoctorProfileToolsModel;
import com.app.eyepatient.responseModel.InviteDoctorResponse;
import com.app.eyepatient.responseModel.MyDoctorResponse;
import com.app.eyepatient.responseModel.MyMarkerModel;
import com.app.eyepatient.responseModel.SocialMediaModel;
import com.app.eyepatient.utils.CircleTransform;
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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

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
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements four interfaces. onClick dispatches every view registered with this as listener, and
 * onMapReady stores the map used for centring and markers. onLocationUpdated and onActivityUpdated
 * are empty because the search flow takes its position from a separate one-shot listener in
 * startLocationListener.
 */
public class TabMyDoctorFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback, OnLocationUpdatedListener, OnActivityUpdatedListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate. Both must use the same
     * strings, or the arguments come back null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView textViewMoreLocations;
    TextView textViewPrimaryDoctor;
    TextView textViewAddress;
    SocialMediaListAdapter socialMediaAdapter;
    LinearLayout llCall;
    LinearLayout llEmail;
    LinearLayout llLocationIcon;
    LinearLayout llWebsite;
    LinearLayout llBlog;
    LinearLayout llBottom;
    LinearLayout llLocation;
    LinearLayout llMyDoctorDisplay;
    LinearLayout llNoSocialMedia;
    LinearLayout llClinic;
    LinearLayout llNoClinicData;
    LinearLayout llAboutMe;
    /**
     * Page count taken from the first row of the latest page response. Load-more requests are only
     * sent while it is above currentPage.
     */
    int TOTAL_PAGES;
    RecyclerView rvListSocialMedia;
    DoctorMoreLocationListAdapterFrag moreLocationAdapter;
    /**
     * Session ID read in initView, with "0" as the default when none is stored. It is sent as the
     * first argument of every API call here, so initView must run before any request.
     */
    String sessionId;
    DoctorListAdapterTemp doctorListAdapter;
    DoctorSearchListAdapterTemp doctorSearchAdapter;
    RecyclerView rvSearchList;

    ImageView imageViewProfile;
    ImageView imageViewClinic;
    /**
     * Passed as the first constructor argument of the more-locations adapter in callLocationAPI.
     * It is final and 0, so that adapter always gets 0.
     */
    private final int from = 0;
    ImageView imageViewCall;
    ImageView imageViewClose;
    /**
     * Kept in a field so that startLocation can stop the previous provider before it creates a new
     * one, and so that onDestroy can stop the last one.
     */
    private LocationGooglePlayServicesProvider provider_home;
    ImageView imageViewVerify;
    ImageView imageViewMail;
    private final String LAT = "0.0";
    private final String LANG = "0.0";
    ImageView imageViewLocation;
    ImageView imageViewWebsite;
    /**
     * First page number. Both callListAPI overloads reset currentPage to it before they send the
     * first request.
     */
    private final int PAGE_START = 1;
    private final boolean isLastPage = false;
    private final boolean isLoading = false;
    private ImageView imageViewRight;
    private ImageView imageViewLeft;
    private LinearLayout llProfileImage;
    private LinearLayout llClinicLogo_;
    /**
     * Backing list for the premium tools grid. setPremiumDoctorData clears it and refills it with
     * six tiles on every bind, so repeated binds do not add duplicates.
     */
    private final ArrayList<DoctorProfileToolsModel> doctorProfileToolsModels = new ArrayList<>();
    private RecyclerView rvListTools;
    private ImageView imageViewPremiumIcon;
    private ImageView imageViewPremium;
    private ImageView imageViewCallPremium;
    private ImageView imageViewMailPremium;
    private ImageView imageViewLocationPremium;
    private ImageView imageViewWebsitePremium;
    private ImageView imageViewBlogPremium;
    private ImageView imageViewClinicPremium;
    private TextView textViewDoctorNamePremium;
    private TextView textViewDoctorProfilePremium;
    private TextView textViewMyDoctorPremium;
    private ImageView textViewVerifyPremium;
    private TextView textViewClinicNamePremium;
    private TextView textViewClinicAddressPremium;
    private TextView textViewPrimaryDoctorPremium;
    private TextView textViewAddressPremium;
    private TextView textViewMoreLocationsPremium;
    private LinearLayout llMyDoctorDisplayPremium;
    private LinearLayout llMap;
    private LinearLayout llLocationPremium;
    private LinearLayout llEmailPremium;
    private LinearLayout llCallPremium;
    private LinearLayout llWebsitePremium;
    private LinearLayout llBlogPremium;
    private LinearLayout llLocationIconPremium;
    private LinearLayout llLikesPremium;
    private RecyclerView rvListSocialMediaPremium;
    private LinearLayout llClinicPremium;
    private LinearLayout llNoClinicDataPremium;
    private RelativeLayout rlDoctor;
    private RelativeLayout rlDoctorPremium;
    private View rootview;
    /**
     * Search defaults used by the All and Recent buttons. onClick rewrites searchRange and
     * isSearchAll before each request, while searchName stays "0" in the code shown.
     */
    String searchName = "0";
    String searchRange = "10";
    boolean isSearchAll = false;
    private Button buttonAll;
    private Button buttonNearMe;
    private Button buttonRecent;
    private LinearLayoutManager linearLayoutManager;
    boolean isRefreshing = false;
    /**
     * Whether the shown doctor is in the user's list. callDetailAPI and callMyDoctorAPI set it. A
     * tap on a My Doctor button opens the removal dialog when it is true and toggles the status
     * directly when it is false.
     */
    boolean isMyDoctor = false;
    private LinearLayout nestedScrollSearch;
    private String mParam1;
    private String mParam2;
    int patientEducationCount = 0;
    /**
     * Raw list shared by both detail binders. Each binder clears it before adding entries, so only
     * the latest response's profiles are shown.
     */
    ArrayList socialMediaList = new ArrayList();
    private LinearLayout llExpand;
    /**
     * Contact values read by the call, email and website handlers at click time. A binder assigns
     * each one only when the response has a non-empty value, so an empty value in the response
     * leaves the previous content in place.
     */
    String contactNumber = "";
    String workEmail = "";
    String websiteUrl = "";
    String pendingText = "";
    /**
     * Availability flags for the blog and map buttons. Unlike the strings above, both binders set
     * them on every bind, to true or to false.
     */
    boolean blogAvailable = false;
    boolean locationAvailable = false;
    TextView textViewDoctorName;
    TextView textViewDoctorProfile;
    TextView textViewMyDoctor;
    TextView textViewClinicName;
    TextView textViewClinicAddress;
    /**
     * Raw list backing whichever search adapter is active. A null entry stands for the loading row
     * while a further page is being fetched, and it is removed when the response or failure
     * arrives.
     */
    List doctorList = new ArrayList();
    private GoogleMap mMap;
    /**
     * Office coordinates handed to MapDisplayActivity. They are assigned only when both values in
     * the response are non-zero.
     */
    private double LATT;
    private double LANGG;
    /**
     * Last device fix from startLocationListener. onMapReady centres on it if the fix arrived
     * before the map was ready. Both start at 0, which counts as no fix yet.
     */
    private double StartLat;
    private double StartLng;
    private boolean isClear;
    private TextView textViewLike;
    private ImageView imageViewLike;
    private TextView textViewFeedback;
    /**
     * String form of the stored primary doctor ID, set in doctorView. It is an extra in every
     * doctor screen this fragment opens and an argument of the detail, location, toggle and like
     * requests.
     */
    private String doctorId = "";
    /**
     * Page number of the most recent search request. The load-more methods raise it before they
     * send a request and lower it again if that request fails.
     */
    int currentPage = 1;
    /**
     * About text passed to AboutTheDoctorActivity and to the tools adapter. The binders replace it
     * only when the response has non-empty text.
     */
    private String aboutDoctor = "";

    public TabMyDoctorFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both parameters in the arguments bundle, so the framework gives them back when it
     * recreates the fragment. onCreate copies them into mParam1 and mParam2.
     */
    public static TabMyDoctorFragment newInstance(String param1, String param2) {
        TabMyDoctorFragment fragment = new TabMyDoctorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turning on the options menu makes the host call onPrepareOptionsMenu and
     * onOptionsItemSelected for this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * initView must run after the inflate, because every view lookup in this class goes through
     * rootview.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("My Doctor");
        rootview = inflater.inflate(R.layout.fragment_tab_my_doctor, container, false);
        initView();
        return rootview;
    }


    /**
     * The map callback, the analytics event and the choice between the search and profile layouts
     * all start here. The choice depends only on the stored primary doctor ID at the time the view
     * is created.
     */
    private void initView() {
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        nestedScrollSearch = rootview.findViewById(R.id.nestedScrollSearch);
        rlDoctor = rootview.findViewById(R.id.rlDoctor);
        rlDoctorPremium = rootview.findViewById(R.id.rlDoctorPremium);
        // getMapAsync returns at once, and onMapReady sets mMap later. Until then mMap is null, so
        // code that moves the camera checks for null first.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // The analytics call is wrapped so that a failure there cannot stop the rest of the view
        // setup. It logs the session ID and the stored first and last names.
        try {
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_MyDoctor, "My Doctor", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Zero is the default for a missing preference, so a user with no primary doctor stored
        // gets the search layout.
        if (Pref.getValueInt(activity, PrefKey.MyPrimaryDoctorID, 0) == 0) {
            nestedScrollSearch.setVisibility(View.VISIBLE);
            rlDoctor.setVisibility(View.GONE);
            rlDoctorPremium.setVisibility(View.GONE);
            searchView();
        } else {
            // The premium container is not touched in this branch. callDetailAPI shows one
            // container and hides the other once the response says whether the doctor is premium.
            nestedScrollSearch.setVisibility(View.GONE);
            rlDoctor.setVisibility(View.VISIBLE);
            doctorView();
        }
    }

    /**
     * Binds both profile layouts before the request, because only the detail response decides
     * which one is shown. Both sets of views must be ready when it arrives. When offline, a toast
     * is shown and nothing is loaded or retried.
     */
    private void doctorView() {
        // The ID comes from the same preference that initView tested, so in this path it is
        // non-zero.
        doctorId = String.valueOf(Pref.getValueInt(activity, PrefKey.MyPrimaryDoctorID, 0));
        nonPremiumdoctorView();
        premiumdoctorView();
        // This lookup repeats the one in nonPremiumdoctorView. Registering this class as listener
        // sends taps to onClick, which opens the problem-report screen for doctorId.
        llBottom = rootview.findViewById(R.id.llBottom);
        llBottom.setOnClickListener(this);
        if (InternetUtils.isNetworkConnected(activity)) {
            callDetailAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the plain layout's views and attaches their handlers. The handlers read the shared
     * contact fields when they are tapped, not when they are attached, so they reflect whatever
     * the last bind stored.
     */
    private void nonPremiumdoctorView() {
        imageViewProfile = rootview.findViewById(R.id.imageView);
        imageViewCall = rootview.findViewById(R.id.imageViewCall);
        imageViewMail = rootview.findViewById(R.id.imageViewMail);
        imageViewLocation = rootview.findViewById(R.id.imageViewLocation);
        imageViewWebsite = rootview.findViewById(R.id.imageViewWebsite);
        imageViewBlog = rootview.findViewById(R.id.imageViewBlog);
        textViewDoctorName = rootview.findViewById(R.id.textViewDoctorName);
        textViewDoctorProfile = rootview.findViewById(R.id.textViewDoctorProfile);
        textViewMyDoctor = rootview.findViewById(R.id.textViewMyDoctor);
        textViewMyDoctor.setOnClickListener(this);
        imageViewVerify = rootview.findViewById(R.id.textViewVerify);
        textViewPrimaryDoctor = rootview.findViewById(R.id.textViewPrimaryDoctor);
        textViewPrimaryDoctor.setOnClickListener(this);
        textViewAddress = rootview.findViewById(R.id.textViewAddress);
        textViewMoreLocations = rootview.findViewById(R.id.textViewMoreLocations);
        textViewMoreLocations.setOnClickListener(this);
        rvListSocialMedia = rootview.findViewById(R.id.rvListSocialMedia);
        // List of the doctor's other locations. callLocationAPI gives it a layout manager and an
        // adapter after the detail request succeeds.
        rvListLocation = rootview.findViewById(R.id.rvListLocation);
        llMyDoctorDisplay = rootview.findViewById(R.id.llMyDoctorDisplay);
        llMyDoctorDisplay.setOnClickListener(this);
        llNoSocialMedia = rootview.findViewById(R.id.llNoSocialMedia);
        llBottom = rootview.findViewById(R.id.llBottom);
        llMyDoctor = rootview.findViewById(R.id.llMyDoctor);
        imageViewClose = rootview.findViewById(R.id.imageViewClose);

        llLocation = rootview.findViewById(R.id.llLocation);
        llLocation.setOnClickListener(this);

        imageViewClinic = rootview.findViewById(R.id.imageViewClinic);
        llClinic = rootview.findViewById(R.id.llClinic);
        llNoClinicData = rootview.findViewById(R.id.llNoClinicData);
        textViewClinicName = rootview.findViewById(R.id.textViewClinicName);
        textViewClinicAddress = rootview.findViewById(R.id.textViewClinicAddress);
        llLocations = rootview.findViewById(R.id.llLocations);
        // Opens the full location list for this doctor, with the slide-in transition used by the
        // other doctor screens.
        llLocations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DoctorLocationActivity.class);
                intent.putExtra("doctorId", doctorId);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        llEmail = rootview.findViewById(R.id.llEmail);
        // Builds an ACTION_SEND intent typed message/rfc822 with the work email as the only
        // recipient and an empty subject and body. The chooser lets the user pick the mail app.
        llEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(workEmail)) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{workEmail});
                    email.putExtra(Intent.EXTRA_SUBJECT, "");
                    email.putExtra(Intent.EXTRA_TEXT, "");
                    email.setType("message/rfc822");
                    startActivity(Intent.createChooser(email, "Send Email"));
                } else {
                    Toast.makeText(activity, "Email not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llCall = rootview.findViewById(R.id.llCall);
        // ACTION_CALL needs the CALL_PHONE runtime permission. If it is missing, it is requested
        // through permissionHelper, and the callback repeats the number check once all requested
        // permissions are granted. A denial does nothing.
        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiplePermissionCallback callback = new MultiplePermissionCallback() {
                    @Override
                    public void onPermissionGranted(boolean allGranted, List<Permission> permissions) {
                        // allGranted is false whenever any requested permission was refused, and
                        // then no call is started and no message is shown.
                        if (allGranted) {
                            if (!TextUtils.isEmpty(contactNumber)) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + contactNumber));
                                startActivity(intent);
                            } else {
                                Toast.makeText(activity, "Contact number not available.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> grantedPermissions) {
                    }
                };
                // When the permission is already held, the dial happens right away with no
                // request, using the same empty-number check as the callback.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Permission[] multiplePermissions = {Permission.CALL_PHONE};
                    permissionHelper.requestPermissions(multiplePermissions, callback);
                } else {
                    if (!TextUtils.isEmpty(contactNumber)) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + contactNumber));
                        startActivity(intent);
                    } else {
                        Toast.makeText(activity, "Contact number not available.", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        llWebsite = rootview.findViewById(R.id.llWebsite);
        // The website opens in the in-app social-media web view with "from" set to "0", instead of
        // an external browser.
        llWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(websiteUrl)) {
                    Intent intent = new Intent(activity, WebviewSocialMediaActivity.class);
                    intent.putExtra("from", "0");
                    intent.putExtra("url", websiteUrl);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Website not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llBlog = rootview.findViewById(R.id.llBlog);
        // blogAvailable comes from the response's show-blog flag, not from any URL, so the blog
        // screen loads its content from doctorId alone.
        llBlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blogAvailable) {
                    Intent intent = new Intent(activity, DoctorBlogActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Blog not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llLocationIcon = rootview.findViewById(R.id.llLocationIcon);
        // Passes the stored office coordinates together with fixed place and address labels.
        // locationAvailable is true only when the last bind saw both coordinates non-zero.
        llLocationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationAvailable) {
                    Intent mapIntent = new Intent(activity, MapDisplayActivity.class).putExtra("place", "Place").putExtra("address", "Located here").putExtra("lat", LATT).putExtra("lng", LANGG);
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(activity, "Location not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llAboutMe = rootview.findViewById(R.id.llAboutMe);
        // Sends the name as it is shown, including any ", degree" suffix added by setDoctorData,
        // together with the stored about text.
        llAboutMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AboutTheDoctorActivity.class);
                intent.putExtra("doctorName", textViewDoctorName.getText().toString());
                intent.putExtra("about", aboutDoctor);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * Looks up the premium layout's views and attaches their handlers. It adds arrows that swap
     * between the profile photo and the clinic logo, a premium badge, a like button and the
     * feedback link, next to copies of the plain layout's contact handlers.
     */
    private void premiumdoctorView() {
        llProfileImage = rootview.findViewById(R.id.llProfileImage);
        llClinicLogo_ = rootview.findViewById(R.id.llClinicLogo_);
        imageViewRight = rootview.findViewById(R.id.imageViewRight);
        // Right arrow: the photo panel slides out to the left while the logo panel slides in from
        // the right. Visibility is set first, so each animation plays on the panel's final state.
        imageViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llProfileImage.setVisibility(View.GONE);
                llClinicLogo_.setVisibility(View.VISIBLE);
                llProfileImage.startAnimation(outToLeftAnimation());
                llClinicLogo_.startAnimation(inFromRightAnimation());
            }
        });
        imageViewLeft = rootview.findViewById(R.id.imageViewLeft);
        // Left arrow: the reverse of the right arrow, with the photo sliding in from the left and
        // the logo sliding out to the right.
        imageViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llProfileImage.setVisibility(View.VISIBLE);
                llClinicLogo_.setVisibility(View.GONE);
                llProfileImage.startAnimation(inFromLeftAnimation());
                llClinicLogo_.startAnimation(outToRightAnimation());
            }
        });
        imageViewPremiumIcon = rootview.findViewById(R.id.imageViewPremiumIcon);
        // The premium badge opens starPopup, which reuses the verification dialog layout with
        // fixed text.
        imageViewPremiumIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starPopup();
            }
        });
        imageViewPremium = rootview.findViewById(R.id.imageViewPremium);
        imageViewCallPremium = rootview.findViewById(R.id.imageViewCallPremium);
        imageViewMailPremium = rootview.findViewById(R.id.imageViewMailPremium);
        imageViewLocationPremium = rootview.findViewById(R.id.imageViewLocationPremium);
        imageViewWebsitePremium = rootview.findViewById(R.id.imageViewWebsitePremium);
        imageViewBlogPremium = rootview.findViewById(R.id.imageViewBlogPremium);
        imageViewClinicPremium = rootview.findViewById(R.id.imageViewClinicPremium);
        textViewDoctorNamePremium = rootview.findViewById(R.id.textViewDoctorNamePremium);
        textViewDoctorProfilePremium = rootview.findViewById(R.id.textViewDoctorProfilePremium);
        textViewMyDoctorPremium = rootview.findViewById(R.id.textViewMyDoctorPremium);
        textViewMyDoctorPremium.setOnClickListener(this);
        textViewVerifyPremium = rootview.findViewById(R.id.textViewVerifyPremium);
        textViewClinicNamePremium = rootview.findViewById(R.id.textViewClinicNamePremium);
        textViewClinicAddressPremium = rootview.findViewById(R.id.textViewClinicAddressPremium);
        textViewPrimaryDoctorPremium = rootview.findViewById(R.id.textViewPrimaryDoctorPremium);
        textViewPrimaryDoctorPremium.setOnClickListener(this);
        textViewAddressPremium = rootview.findViewById(R.id.textViewAddressPremium);
        textViewMoreLocationsPremium = rootview.findViewById(R.id.textViewMoreLocationsPremium);
        textViewMoreLocationsPremium.setOnClickListener(this);
        llMyDoctorDisplayPremium = rootview.findViewById(R.id.llMyDoctorDisplayPremium);
        llMyDoctorDisplayPremium.setOnClickListener(this);
        llClinicPremium = rootview.findViewById(R.id.llClinicPremium);
        llNoClinicDataPremium = rootview.findViewById(R.id.llNoClinicDataPremium);
        llMyDoctorPremium = rootview.findViewById(R.id.llMyDoctorPremium);
        imageViewClosePremium = rootview.findViewById(R.id.imageViewClosePremium);
        // The feedback view is stored in textViewFeedback. setPremiumDoctorData shows it, and
        // gives it a listener, only when there is a feedback URL.
        textViewFeedback = rootview.findViewById(R.id.textViewFeedbackPremium);
        textViewLike = rootview.findViewById(R.id.textViewLike);
        imageViewLike = rootview.findViewById(R.id.imageViewLike);
        llExpand = rootview.findViewById(R.id.llExpand);
        llLocationPremium = rootview.findViewById(R.id.llLocationPremium);
        // Same behaviour as llLocations in the plain layout: it opens the doctor's location list.
        llLocationPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DoctorLocationActivity.class);
                intent.putExtra("doctorId", doctorId);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        llEmailPremium = rootview.findViewById(R.id.llEmailPremium);
        llEmailPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(workEmail)) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{workEmail});
                    email.putExtra(Intent.EXTRA_SUBJECT, "");
                    email.putExtra(Intent.EXTRA_TEXT, "");
                    email.setType("message/rfc822");
                    startActivity(Intent.createChooser(email, "Send Email"));
                } else {
                    Toast.makeText(activity, "Email not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llCallPremium = rootview.findViewById(R.id.llCallPremium);
        // Same permission flow as the plain call button. If CALL_PHONE is missing it is requested
        // first, and the callback dials only when every requested permission was granted and a
        // number is stored.
        llCallPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiplePermissionCallback callback = new MultiplePermissionCallback() {
                    @Override
                    public void onPermissionGranted(boolean allGranted, List<Permission> permissions) {
                        if (allGranted) {
                            if (!TextUtils.isEmpty(contactNumber)) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + contactNumber));
                                startActivity(intent);
                            } else {
                                Toast.makeText(activity, "Contact number not available.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> grantedPermissions) {
                    }
                };
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Permission[] multiplePermissions = {Permission.CALL_PHONE};
                    permissionHelper.requestPermissions(multiplePermissions, callback);
                } else {
                    if (!TextUtils.isEmpty(contactNumber)) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + contactNumber));
                        startActivity(intent);
                    } else {
                        Toast.makeText(activity, "Contact number not available.", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        llWebsitePremium = rootview.findViewById(R.id.llWebsitePremium);
        // Same as the plain website button: the in-app web view with "from" "0", or a toast when
        // no URL is stored.
        llWebsitePremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(websiteUrl)) {
                    Intent intent = new Intent(activity, WebviewSocialMediaActivity.class);
                    intent.putExtra("from", "0");
                    intent.putExtra("url", websiteUrl);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Website not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llBlogPremium = rootview.findViewById(R.id.llBlogPremium);
        llBlogPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blogAvailable) {
                    Intent intent = new Intent(activity, DoctorBlogActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Blog not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llLocationIconPremium = rootview.findViewById(R.id.llLocationIconPremium);
        // Same coordinates and fixed labels as the plain location icon, and the same
        // locationAvailable check.
        llLocationIconPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationAvailable) {
                    Intent mapIntent = new Intent(activity, MapDisplayActivity.class).putExtra("place", "Place").putExtra("address", "Located here").putExtra("lat", LATT).putExtra("lng", LANGG);
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(activity, "Location not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llLikesPremium = rootview.findViewById(R.id.llLikesPremium);
        // Guest users get the sign-up prompt from skipDialog. Other users toggle their like
        // through callMyDoctorLikeAPI, which redraws the heart and the count from the response.
        llLikesPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                    callMyDoctorLikeAPI();
                } else {
                    skipDialog();
                }
            }
        });
        rvListSocialMediaPremium = rootview.findViewById(R.id.rvListSocialMediaPremium);
        rvListTools = rootview.findViewById(R.id.rvListTools);
    }

    /**
     * Horizontal slide measured in parent widths: X goes from +1.0 to 0 and Y stays at 0. With a
     * 1080 px wide parent, the view starts 1080 px to the right and ends at its normal position.
     * It lasts 500 ms with an accelerating curve.
     */
    private Animation inFromRightAnimation() {

        Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Slides from the normal position to one parent width to the right (0 to +1.0), over 500 ms
     * with acceleration. It is paired with inFromLeftAnimation when the left arrow brings the
     * photo back.
     */
    private Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoRight.setDuration(500);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    /**
     * Mirror of inFromRightAnimation: X starts at -1.0, one parent width to the left, and ends at
     * 0.
     */
    private Animation inFromLeftAnimation() {
        Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Slides out to one parent width to the left (0 to -1.0). It is paired with
     * inFromRightAnimation when the right arrow shows the clinic logo.
     */
    private Animation outToLeftAnimation() {
        Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoRight.setDuration(500);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    /**
     * Sets up the search layout: the three filter buttons, the result list with a vertical layout
     * manager, and the button that opens the full-screen map. The location request is started
     * last. Its exceptions are caught so that the layout still appears even if that setup fails.
     */
    private void searchView() {
        buttonAll = rootview.findViewById(R.id.buttonAll);
        buttonAll.setOnClickListener(this);
        buttonNearMe = rootview.findViewById(R.id.buttonNearMe);
        buttonNearMe.setOnClickListener(this);
        buttonRecent = rootview.findViewById(R.id.buttonRecent);
        buttonRecent.setOnClickListener(this);
        rvSearchList = rootview.findViewById(R.id.rvList);
        linearLayoutManager = new LinearLayoutManager(activity);
        rvSearchList.setLayoutManager(linearLayoutManager);
        rvSearchList.setItemAnimator(new DefaultItemAnimator());
        ImageView imageViewFullScreen = rootview.findViewById(R.id.imageViewFullScreen);
        imageViewFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoogleMapActivity.class);
                startActivity(intent);

            }
        });
        try {
            getDeviceLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the system location mode and reports whether it is anything other than off. A missing
     * setting is logged and counts as disabled. It is static, so any Context can be passed.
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
     * Starts location when coarse location is already granted, otherwise requests it and starts
     * only if all requested permissions come back granted. The version check on Q leads to the
     * same steps in both branches. A denial leaves the search list empty.
     */
    private void getDeviceLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Permission[] multiplePermissions = {Permission.COARSE_LOCATION};
                permissionHelper.requestPermissions(multiplePermissions, new MultiplePermissionCallback() {

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onPermissionGranted(boolean allGranted, List<Permission> permissions) {
                        if (allGranted) {
                            startLocation();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> grantedPermissions) {
                    }
                });
            } else {
                startLocation();
            }

        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Permission[] multiplePermissions = {Permission.COARSE_LOCATION};
                permissionHelper.requestPermissions(multiplePermissions, new MultiplePermissionCallback() {

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onPermissionGranted(boolean allGranted, List<Permission> permissions) {
                        if (allGranted) {
                            startLocation();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> grantedPermissions) {
                    }
                });
            } else {
                startLocation();
            }
        }
    }

    /**
     * The search item opens SearchDoctorActivity with "from" 1 when no primary doctor is stored,
     * and SearchDoctorTabActivity with "from" 0 otherwise. The invite item shares the invite
     * message as plain text and then falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null && item.getItemId() == R.id.action_search_doctor) {
            Intent intent;
            if (Pref.getValueInt(activity, PrefKey.MyPrimaryDoctorID, 0) == 0) {
                intent = new Intent(activity, SearchDoctorActivity.class);
                intent.putExtra("from", 1);
            } else {
                intent = new Intent(activity, SearchDoctorTabActivity.class);
                intent.putExtra("from", 0);
            }
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            return true;
        } else if (item != null && item.getItemId() == R.id.action_invite_doctor) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.invite_message));
            intent.setType("text/plain");
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the host menu's items that do not belong on this screen, and shows the invite item
     * only when no primary doctor is stored. Each findItem call assumes the host menu has that ID.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_share).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_notification).setVisible(false);
        menu.findItem(R.id.action_password).setVisible(false);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_sort).setVisible(false);
        menu.findItem(R.id.action_filter).setVisible(false);
        menu.findItem(R.id.action_forum).setVisible(false);
        menu.findItem(R.id.action_add_medicine_rx).setVisible(false);
        menu.findItem(R.id.action_store_filter).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);

        if (Pref.getValueInt(activity, PrefKey.MyPrimaryDoctorID, 0) == 0) {
            menu.findItem(R.id.action_invite_doctor).setVisible(true);
            menu.findItem(R.id.action_add_medicine_rx).setVisible(false);
        } else {
            menu.findItem(R.id.action_invite_doctor).setVisible(false);
        }
    }

    /**
     * Invalidating the menu makes onPrepareOptionsMenu run again, so the invite item follows the
     * primary doctor preference after returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity.invalidateOptionsMenu();
    }

    /**
     * Stops the provider before the superclass teardown, so location updates no longer reach this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        if (provider_home != null) {
            provider_home.stop();
        }
        super.onDestroy();
    }

    /**
     * 103 is the request code startLocation passes when it opens the location settings screen. On
     * return, getDeviceLocation runs again and re-checks the permission and GPS state, whatever
     * the result code is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Doctor Fragment", "##### onActivityResult");
        if (requestCode == 103) {
            getDeviceLocation();
        }
    }

    /**
     * One handler for every view registered with this. It switches on the view ID, and IDs that no
     * case matches are ignored.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.textViewPrimaryDoctor:
            case R.id.textViewMyDoctor:
            case R.id.textViewMyDoctorPremium:
                // Guests are asked to log in first. Online users get the removal confirmation if
                // the doctor is already theirs, and a direct toggle otherwise. Offline users get a
                // toast.
                if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                    showLoginMessage();
                } else if (InternetUtils.isNetworkConnected(activity)) {
                    if (isMyDoctor) {
                        RemoveMyDoctor();
                    } else {
                        callMyDoctorAPI();
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.textViewMoreLocations:
            case R.id.textViewMoreLocationsPremium:
                intent = new Intent(activity, DoctorLocationActivity.class);
                intent.putExtra("doctorId", doctorId);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // This view opens the removal confirmation without checking isMyDoctor. Both binders
            // hide it.
            case R.id.llMyDoctorDisplay:
                RemoveMyDoctor();
                break;
            case R.id.llLocation:
                // Opens the map screen with fixed 0.0 coordinates and placeholder labels, not the
                // stored office coordinates used by the location icons.
                intent = new Intent(activity, MapDisplayActivity.class).putExtra("place", "Place").putExtra("address", "Address").putExtra("lat", 0.0).putExtra("lng", 0.0);
                startActivity(intent);
                break;
            case R.id.llBottom:
                intent = new Intent(activity, ReportProblemActivity.class);
                intent.putExtra("doctorId", doctorId);
                startActivity(intent);
                break;
            case R.id.textViewFollow:
                if (InternetUtils.isNetworkConnected(activity)) {

                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
                break;
            // All clears the range to "0" and sets isSearchAll. It then highlights only this
            // button and hides the list until the response arrives. When offline, nothing is sent
            // and no message is shown.
            case R.id.buttonAll:
                searchRange = "0";
                isSearchAll = true;
                rvSearchList.setVisibility(View.GONE);
                buttonRecent.setBackgroundResource(R.drawable.button_bg_search);
                buttonRecent.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonAll.setBackgroundResource(R.drawable.button_bg);
                buttonAll.setTextColor(getResources().getColor(R.color.white));
                buttonNearMe.setBackgroundResource(R.drawable.button_bg_search);
                buttonNearMe.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI("", searchName, searchRange, isSearchAll);
                }
                break;
            // Recent restores the default range "10" and clears isSearchAll, then highlights only
            // itself. Like All, it goes through the four-argument callListAPI.
            case R.id.buttonRecent:
                searchRange = "10";
                isSearchAll = false;
                rvSearchList.setVisibility(View.GONE);
                buttonRecent.setBackgroundResource(R.drawable.button_bg);
                buttonRecent.setTextColor(getResources().getColor(R.color.white));
                buttonAll.setBackgroundResource(R.drawable.button_bg_search);
                buttonAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonNearMe.setBackgroundResource(R.drawable.button_bg_search);
                buttonNearMe.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI("", searchName, searchRange, isSearchAll);
                }
                break;
            // Near Me leaves searchRange alone. It restarts the location flow, and the fresh fix
            // triggers the six-argument callListAPI with that position.
            case R.id.buttonNearMe:
                rvSearchList.setVisibility(View.GONE);
                buttonRecent.setBackgroundResource(R.drawable.button_bg_search);
                buttonRecent.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonAll.setBackgroundResource(R.drawable.button_bg_search);
                buttonAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonNearMe.setBackgroundResource(R.drawable.button_bg);
                buttonNearMe.setTextColor(getResources().getColor(R.color.white));
                isClear = false;
                getDeviceLocation();
                break;
            // Opens the dedicated doctor search screen with "from" 1, the same value the menu
            // search uses when no primary doctor is stored.
            case R.id.imageSearch:
                Intent intent1 = new Intent(activity, SearchDoctorActivity.class);
                intent1.putExtra("from", 1);
                activity.startActivity(intent1);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // Starts HomeActivity, then finishAffinity closes every activity in the task below it,
            // so the back button cannot return here.
            case R.id.imageHome:
                startActivity(new Intent(activity, HomeActivity.class));
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                activity.finishAffinity();
                break;
        }
    }

    /**
     * Loads page one of the All or Recent query. A non-empty success hides the keyboard, hands the
     * response to DoctorListCallback and then adds map markers. An empty success hides the list
     * and shows a toast. The progress dialog is dismissed on success, on an unsuccessful response
     * and on failure.
     */
    public void callListAPI(String filter, String searchName, String range, boolean isSearchAll) {
        // Resetting to the first page means a new filter always starts over, no matter how far the
        // previous list was paged.
        currentPage = PAGE_START;
        progressHelper.showProgressDialog("Please wait...");
        ApiClient.getClient().getAndSearchDoctor(sessionId, filter, range, searchName, isSearchAll, currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        rvSearchList.setVisibility(View.VISIBLE);
                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // All and Recent page through their own query.
                        new DoctorListCallback(TabMyDoctorFragment.this, searchName, range, isSearchAll).onResponse(call, response);
                        // Markers are built from doctorList as it stands after the callback has
                        // run. The download happens in a background task.
                        addMarkerToMap(doctorList);
                    } else {
                        rvSearchList.setVisibility(View.GONE);
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }
                }
                progressHelper.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                progressHelper.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Fetches the next page of the All or Recent query. The page number is raised before the
     * request, and a null row is appended so the adapter can show a loading row. For example, with
     * pages 1 and 2 loaded, currentPage becomes 3 and the request asks for page 3.
     */
    public void callListAPILoadMore(String filter, String searchName, String range, boolean isSearchAll) {
        currentPage++;
        // a null item shows the loading row at the end of the list
        doctorList.add(null);
        doctorListAdapter.notifyItemInserted(doctorList.size() - 1);

        ApiClient.getClient().getAndSearchDoctor(sessionId, filter, range, searchName, isSearchAll, currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                // Removes the loading row before the new rows are appended, so it does not end up
                // in the middle of the list. This runs even when the response is unsuccessful.
                doctorList.remove(null);
                if (response.isSuccessful()) {
                    // An empty page sets TOTAL_PAGES to 0. Otherwise the count comes from the
                    // first row of the response.
                    TOTAL_PAGES = response.body().isEmpty() ? 0 : response.body().get(0).getPagesCount();
                    doctorList.addAll(response.body());
                }
                // setLoaded clears the adapter's loading state, so scrolling can ask for the next
                // page again.
                doctorListAdapter.notifyDataSetChanged();
                doctorListAdapter.setLoaded();
                progressHelper.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                // Lowering the page number undoes the increment made before the request, so the
                // next attempt asks for the same page again.
                currentPage--;
                doctorList.remove(null);
                doctorListAdapter.notifyDataSetChanged();
                doctorListAdapter.setLoaded();
                progressHelper.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Fetches the next page of the location-based search through searchDoctorV2, with the same
     * placeholder and page handling as callListAPILoadMore. The two trailing "0" arguments are
     * fixed. The failure path removes the placeholder and lowers the page number again.
     */
    public void callListAPIMore(String filter, String name, String range, String searchState, String SearchGeoLat, String SearchGeoLong) {
        currentPage++;
        doctorList.add(null);
        doctorSearchAdapter.notifyItemInserted(doctorList.size() - 1);

        ApiClient.getClient().searchDoctorV2(sessionId, filter, name, range, searchState, SearchGeoLat, SearchGeoLong, "0", "0", currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                // Only a non-empty page removes the placeholder, appends the rows and resets the
                // loading state. An empty page hides the list and shows a toast.
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        rvSearchList.setVisibility(View.VISIBLE);
                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        doctorList.remove(null);
                        doctorList.addAll(response.body());
                        doctorSearchAdapter.notifyDataSetChanged();
                        doctorSearchAdapter.setLoaded();
                    } else {
                        rvSearchList.setVisibility(View.GONE);
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                currentPage--;
                doctorList.remove(null);
                doctorSearchAdapter.notifyDataSetChanged();
                doctorSearchAdapter.setLoaded();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Loads the profile for doctorId and chooses the layout: premium details go to
     * setPremiumDoctorData and the rest to setDoctorData. It then records the My Doctor flag and
     * the patient education count, and chains callLocationAPI. The location list is therefore
     * requested only after a successful detail response.
     */
    public void callDetailAPI() {
        progressHelper.showProgressDialog("Please wait...");
        ApiClient.getClient().getDoctorProfile4PublicView(sessionId, doctorId).enqueue(new Callback<DoctorDetailResponse>() {
            @Override
            public void onResponse(Call<DoctorDetailResponse> call, Response<DoctorDetailResponse> response) {

                if (response.isSuccessful()) {
                    // Exactly one of the two containers ends up visible, so the hidden layout's
                    // bound values cannot show through.
                    if (response.body().isPremium()) {
                        rlDoctorPremium.setVisibility(View.VISIBLE);
                        rlDoctor.setVisibility(View.GONE);
                        setPremiumDoctorData(response.body());
                    } else {
                        rlDoctorPremium.setVisibility(View.GONE);
                        rlDoctor.setVisibility(View.VISIBLE);
                        setDoctorData(response.body());
                    }
                    isMyDoctor = response.body().isIsMyDoctor();
                    patientEducationCount = response.body().getPatientEducationCount();
                    callLocationAPI();
                }
                progressHelper.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DoctorDetailResponse> call, Throwable t) {
                progressHelper.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    private RecyclerView rvListLocation;
    private LinearLayout llLocations;
    private LinearLayout llMyDoctor;
    private LinearLayout llMyDoctorPremium;
    private ImageView imageViewClosePremium;
    ImageView imageViewBlog;

    /**
     * Requests the doctor's other locations. On success it sets a new vertical layout manager and
     * a new adapter built from the response, doctorId, permissionHelper and the constant from. On
     * failure the list is left as it was.
     */
    public void callLocationAPI() {
        progressHelper.showProgressDialog("Please wait...");
        ApiClient.getClient().getDoctorLocationsList(sessionId, doctorId).enqueue(new Callback<List<DoctorMoreLocationResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorMoreLocationResponse>> call, Response<List<DoctorMoreLocationResponse>> response) {
                if (response.isSuccessful()) {
                    rvListLocation.setLayoutManager(new LinearLayoutManager(activity));
                    moreLocationAdapter = new DoctorMoreLocationListAdapterFrag(from, activity, activity, doctorId, permissionHelper, response.body());
                    rvListLocation.setAdapter(moreLocationAdapter);

                }
                progressHelper.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorMoreLocationResponse>> call, Throwable t) {
                progressHelper.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Sends the session ID and the invite code as a form map. The server's message is shown as a
     * toast for every response. An error code of 0 stores the returned primary doctor ID as a
     * string preference and opens that doctor's detail screen with "from" 0.
     */
    public void callInviteCodeAPI(String inviteCode) {
        progressHelper.showProgressDialog("Please wait...");
        HashMap<String, String> map = new HashMap<>();
        map.put("appSessionId", sessionId);
        map.put("InviteCode", inviteCode);
        ApiClient.getClient().linkInviteCode(map).enqueue(new Callback<InviteDoctorResponse>() {
            @Override
            public void onResponse(Call<InviteDoctorResponse> call, Response<InviteDoctorResponse> response) {
                progressHelper.dismissProgressDialog();
                LogM.e("responseForgotPass:" + response);
                Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getErrorCode() == 0) {
                    Pref.setValue(activity, PrefKey.DOCTORID, String.valueOf(response.body().getMyPrimaryDoctorID()));
                    Intent intent = new Intent(activity, DoctorDetailTemp.class);
                    intent.putExtra("doctorId", String.valueOf(response.body().getMyPrimaryDoctorID()));
                    intent.putExtra("from", 0);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }

            @Override
            public void onFailure(Call<InviteDoctorResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t);
                progressHelper.dismissProgressDialog();
            }
        });
    }

    /**
     * Toggles the doctor's My Doctor status on the server. It restyles the plain button from
     * isMyDoctor and the premium button from isMyPrimaryDoctor, then relaunches HomeActivity and
     * closes the whole task. The whole screen stack is then rebuilt from the new state.
     */
    public void callMyDoctorAPI() {
        progressHelper.showProgressDialog("Please wait...");
        ApiClient.getClient().toggleMyDoctorStatus(sessionId, doctorId).enqueue(new Callback<MyDoctorResponse>() {
            @Override
            public void onResponse(Call<MyDoctorResponse> call, retrofit2.Response<MyDoctorResponse> response) {
                if (response.isSuccessful()) {
                    // isMyDoctor is updated before the relaunch, so a tap arriving before the
                    // activity closes uses the new state.
                    isMyDoctor = response.body().isMyDoctor();
                    if (response.body().isMyDoctor()) {
                        textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_my_doctor_sel);
                        textViewMyDoctor.setText("My Doctor");
                        textViewMyDoctor.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_my_doctor);
                        textViewMyDoctor.setText("Select Doctor");
                        textViewMyDoctor.setTextColor(getResources().getColor(R.color.colorPrimary));

                    }
                    if (response.body().isMyPrimaryDoctor()) {
                        textViewMyDoctorPremium.setBackgroundResource(R.drawable.button_bg_my_doctor_sel);
                        textViewMyDoctorPremium.setText("My Doctor");
                        textViewMyDoctorPremium.setTextColor(getResources().getColor(R.color.primarytext));
                    } else {
                        textViewMyDoctorPremium.setBackgroundResource(R.drawable.button_bg_my_doctor);
                        textViewMyDoctorPremium.setText("Select Doctor");
                        textViewMyDoctorPremium.setTextColor(getResources().getColor(R.color.colorPrimary));

                    }
                    Intent intent = new Intent(activity, HomeActivity.class);
                    activity.startActivity(intent);
                    activity.finishAffinity();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                progressHelper.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<MyDoctorResponse> call, Throwable t) {
                progressHelper.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Toggles primary doctor status and restyles both buttons in place, without the relaunch done
     * by callMyDoctorAPI. The plain button's text is white in both states, while the premium
     * button uses different colours for each state.
     */
    public void callMyPrimaryDoctorAPI() {
        progressHelper.showProgressDialog("Please wait...");
        ApiClient.getClient().toggleMyPrimaryDoctorStatus(sessionId, doctorId).enqueue(new Callback<MyDoctorResponse>() {
            @Override
            public void onResponse(Call<MyDoctorResponse> call, retrofit2.Response<MyDoctorResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isMyDoctor()) {
                        textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_my_doctor_sel);
                        textViewMyDoctor.setText("My Doctor");
                    } else {
                        textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_my_doctor);
                        textViewMyDoctor.setText("Select Doctor");
                    }
                    textViewMyDoctor.setTextColor(getResources().getColor(R.color.white));
                    if (response.body().isMyPrimaryDoctor()) {
                        textViewMyDoctorPremium.setBackgroundResource(R.drawable.button_bg_my_doctor_sel);
                        textViewMyDoctorPremium.setText("My Doctor");
                        textViewMyDoctorPremium.setTextColor(getResources().getColor(R.color.primarytext));
                    } else {
                        textViewMyDoctorPremium.setBackgroundResource(R.drawable.button_bg_my_doctor);
                        textViewMyDoctorPremium.setText("Select Doctor");
                        textViewMyDoctorPremium.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                progressHelper.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<MyDoctorResponse> call, Throwable t) {
                progressHelper.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Toggles the user's like for this doctor. The heart icon follows the returned liked state.
     * The count is compared as a string, so "1" gives "1 Like", while "0" and "3" give "0 Likes"
     * and "3 Likes".
     */
    public void callMyDoctorLikeAPI() {
        progressHelper.showProgressDialog("Please wait...");
        ApiClient.getClient().doLikeDoctorClinic(sessionId, doctorId).enqueue(new Callback<DoctorLikeAPIResponse>() {
            @Override
            public void onResponse(Call<DoctorLikeAPIResponse> call, retrofit2.Response<DoctorLikeAPIResponse> response) {
                if (response.isSuccessful()) {

                    if (response.body().getData().getIsLiked()) {
                        imageViewLike.setImageResource(R.drawable.doctor_like_sel);
                    } else {
                        imageViewLike.setImageResource(R.drawable.doctor_like);
                    }
                    if (response.body().getData().getLikesCount().equals("1")) {
                        textViewLike.setText(response.body().getData().getLikesCount() + " Like");
                    } else {
                        textViewLike.setText(response.body().getData().getLikesCount() + " Likes");
                    }
                }
                progressHelper.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DoctorLikeAPIResponse> call, Throwable t) {
                progressHelper.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Shows the invite information dialog with no title. It cannot be cancelled with back or an
     * outside tap, so only the OK button closes it.
     */
    public void infoPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_invite);
        dialog.setCancelable(false);
        Button imageOk = dialog.findViewById(R.id.imageOk);
        imageOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Fills the plain layout from the detail response: the name and degree, the profile line, a
     * joined address, the My Doctor button, the about, clinic and verification sections, the
     * images, the contact icons and fields, the location, and the social links. Every value the
     * click handlers read later is set here.
     */
    private void setDoctorData(DoctorDetailResponse response) {
        // An empty degree shows the name alone. Otherwise it is "Name, Degree", and that combined
        // text is what the about and verified dialogs receive.
        if (TextUtils.isEmpty(response.getMedicalDegree())) {
            textViewDoctorName.setText(response.getDoctorName());
        } else {
            textViewDoctorName.setText(response.getDoctorName() + ", " + response.getMedicalDegree());
        }
        textViewDoctorProfile.setText(response.getRoleCategory() + " " + response.getSubSpecialty() + " " + response.getPositionTitle() + "\n," + response.getClinicAddress());
        // Each non-empty part is added after a comma, and empty parts are skipped. City "Austin",
        // no state, country "US" and postal code "78701" give "Austin,US,78701". With no city, the
        // result starts with a comma.
        String address = "";
        if (!TextUtils.isEmpty(response.getCityName())) {
            address = response.getCityName();
        }
        if (!TextUtils.isEmpty(response.getStateName())) {
            address = address + "," + response.getStateName();
        }
        if (!TextUtils.isEmpty(response.getCountry())) {
            address = address + "," + response.getCountry();
        }
        if (!TextUtils.isEmpty(response.getPostalCode())) {
            address = address + "," + response.getPostalCode();
        }
        textViewAddress.setText(address);

        // Both branches make the button row visible. Only the background, text and colour tell the
        // two states apart.
        if (response.isIsMyDoctor()) {
            llMyDoctor.setVisibility(View.VISIBLE);
            textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_my_doctor_sel);
            textViewMyDoctor.setText("My Doctor");
            textViewMyDoctor.setTextColor(getResources().getColor(R.color.white));
        } else {
            llMyDoctor.setVisibility(View.VISIBLE);
            textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_my_doctor);
            textViewMyDoctor.setText("Select Doctor");
            textViewMyDoctor.setTextColor(getResources().getColor(R.color.colorPrimary));

        }
        llMyDoctorDisplay.setVisibility(View.GONE);
        // Empty about text hides the About row. aboutDoctor is only replaced when there is text,
        // so the row and the stored text can differ after a later bind with none.
        if (TextUtils.isEmpty(response.getAboutMe())) {
            llAboutMe.setVisibility(View.GONE);
        } else {
            aboutDoctor = response.getAboutMe();
            llAboutMe.setVisibility(View.VISIBLE);
        }
        // This sets llClinic from the clinic name, but the logo check further down sets llClinic
        // again, and that later value is what stays on screen.
        if (TextUtils.isEmpty(response.getClinicName())) {
            llNoClinicData.setVisibility(View.VISIBLE);
            llClinic.setVisibility(View.GONE);
        } else {
            llNoClinicData.setVisibility(View.GONE);
            llClinic.setVisibility(View.VISIBLE);
            textViewClinicName.setText(response.getClinicName());
            textViewClinicAddress.setText(response.getClinicAddress());
        }
        // The verified badge gets its listener only when the doctor is verified. The dialog shows
        // the name text as displayed.
        if (response.isIsVerified()) {
            imageViewVerify.setVisibility(View.VISIBLE);
            imageViewVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verifiedPopup(textViewDoctorName.getText().toString());
                }
            });
        } else {
            imageViewVerify.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getProfileImage())) {
            // Both the memory and the network cache are skipped, so the photo is downloaded again
            // on every bind. The image is drawn as a circle, with the default person image as
            // placeholder and error image.
            Picasso.with(activity).load(response.getProfileImage()).placeholder(R.drawable.ic_default_person).transform(new CircleTransform()).error(R.drawable.ic_default_person).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imageViewProfile);
        }
        if (!TextUtils.isEmpty(response.getLogoImageURL())) {
            llClinic.setVisibility(View.VISIBLE);
            Picasso.with(activity).load(response.getLogoImageURL()).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imageViewClinic);
        } else {
            llClinic.setVisibility(View.GONE);
        }
        if (response.isShowMoreLocationsButton()) {
            textViewMoreLocations.setVisibility(View.VISIBLE);
        } else {
            textViewMoreLocations.setVisibility(View.GONE);
        }

        // Each contact icon uses the enabled artwork when its value is present and the disabled
        // artwork otherwise. The matching field is written only in the present case.
        if (!TextUtils.isEmpty(response.getWorkNumber())) {
            contactNumber = response.getWorkNumber();
            imageViewCall.setBackgroundResource(R.drawable.call_icon_premium);
        } else {
            imageViewCall.setBackgroundResource(R.drawable.call_disable_icon);
        }
        if (!TextUtils.isEmpty(response.getWorkEmail())) {
            workEmail = response.getWorkEmail();

            imageViewMail.setBackgroundResource(R.drawable.mail_icon_premium);
        } else {
            imageViewMail.setBackgroundResource(R.drawable.mail_disable_icon);
        }

        if (!TextUtils.isEmpty(response.getWebSite())) {
            websiteUrl = response.getWebSite();
            imageViewWebsite.setBackgroundResource(R.drawable.website_icon_premium);
        } else {
            imageViewWebsite.setBackgroundResource(R.drawable.website_disable_icon);
        }

        if (response.isShowBlogButton()) {
            blogAvailable = true;
            imageViewBlog.setBackgroundResource(R.drawable.blog_icon);
        } else {
            blogAvailable = false;
            imageViewBlog.setBackgroundResource(R.drawable.blog_disable_icon);
        }
        // A zero in either coordinate counts as no location, so the icon shows as disabled and
        // LATT and LANGG keep their earlier values.
        if (response.getLAT() != 0 && response.getLONG() != 0) {
            locationAvailable = true;
            imageViewLocation.setBackgroundResource(R.drawable.location_icon_premium);
            LATT = response.getLAT();
            LANGG = response.getLONG();
        } else {
            locationAvailable = false;
            imageViewLocation.setBackgroundResource(R.drawable.location_disable_icon);
        }

        // Up to ten profile links are collected in a fixed order, with IDs 1 to 10 matching the
        // URL getters. Empty URLs are skipped, so three filled URLs give a three-item list that
        // keeps their relative order.
        socialMediaList.clear();
        SocialMediaModel model;
        if (!TextUtils.isEmpty(response.getSocialProfileURL1())) {
            model = new SocialMediaModel();
            model.setId(1);
            model.setTitle("Facebook");
            model.setLink(response.getSocialProfileURL1());
            model.setLogo(R.drawable.facebook_icon);
            socialMediaList.add(model);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL2())) {
            model = new SocialMediaModel();
            model.setId(2);
            model.setTitle("Twitter");
            model.setLink(response.getSocialProfileURL2());
            model.setLogo(R.drawable.twitter_logo);
            socialMediaList.add(model);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL3())) {
            model = new SocialMediaModel();
            model.setId(3);
            model.setTitle("LinkedIn");
            model.setLink(response.getSocialProfileURL3());
            model.setLogo(R.drawable.linkedin_icon);
            socialMediaList.add(model);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL4())) {
            model = new SocialMediaModel();
            model.setId(4);
            model.setTitle("Instragram");
            model.setLink(response.getSocialProfileURL4());
            model.setLogo(R.drawable.instagram_icon);
            socialMediaList.add(model);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL5())) {
            model = new SocialMediaModel();
            model.setId(5);
            model.setTitle("Pinterest");
            model.setLink(response.getSocialProfileURL5());
            model.setLogo(R.drawable.pintrest_icon);
            socialMediaList.add(model);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL6())) {
            model = new SocialMediaModel();
            model.setId(6);
            model.setTitle("Whatsapp");
            model.setLink(response.getSocialProfileURL6());
            model.setLogo(R.drawable.whatsapp_icon);
            socialMediaList.add(model);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL7())) {
            model = new SocialMediaModel();
            model.setId(7);
            model.setTitle("Health grades");
            model.setLink(response.getSocialProfileURL7());
            model.setLogo(R.drawable.healthgrades_icon);
            socialMediaList.add(model);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL8())) {
            model = new SocialMediaModel();
            model.setId(8);
            model.setTitle("Vitalss");
            model.setLink(response.getSocialProfileURL8());
            model.setLogo(R.drawable.vitals_icon);
            socialMediaList.add(model);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL9())) {
            model = new SocialMediaModel();
            model.setId(9);
            model.setTitle("Yelp");
            model.setLink(response.getSocialProfileURL9());
            model.setLogo(R.drawable.yelp_icon);
            socialMediaList.add(model);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL10())) {
            model = new SocialMediaModel();
            model.setId(10);
            model.setTitle("Webmd");
            model.setLink(response.getSocialProfileURL10());
            model.setLogo(R.drawable.webmd_icon);
            socialMediaList.add(model);
        }

        // The plain layout uses a four-column grid whatever the count, so six links fill one row
        // of four and a second row of two. A new adapter replaces the old one on each bind.
        if (socialMediaList.size() > 0) {
            llNoSocialMedia.setVisibility(View.GONE);
            rvListSocialMedia.setVisibility(View.VISIBLE);
            RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
            rvListSocialMedia.setLayoutManager(gridLayoutManager);
            socialMediaAdapter = new SocialMediaListAdapter(activity, activity, socialMediaList);
            rvListSocialMedia.setAdapter(socialMediaAdapter);
        } else {
            llNoSocialMedia.setVisibility(View.VISIBLE);
            rvListSocialMedia.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the premium layout the same way setDoctorData fills the plain one. It also sets the
     * like row and the six-tile tools grid, uses a column count that depends on the number of
     * social links, adds a photo viewer and shows the feedback link. callDetailAPI calls it only
     * for premium responses.
     */
    private void setPremiumDoctorData(DoctorDetailResponse response) {
        if (TextUtils.isEmpty(response.getMedicalDegree())) {
            textViewDoctorNamePremium.setText(response.getDoctorName());
        } else {
            textViewDoctorNamePremium.setText(response.getDoctorName() + ", " + response.getMedicalDegree());
        }
        textViewDoctorProfilePremium.setText(response.getRoleCategory() + " " + response.getSubSpecialty() + " " + response.getPositionTitle() + "\n," + response.getClinicAddress());
        String address = "";
        if (!TextUtils.isEmpty(response.getCityName())) {
            address = response.getCityName();
        }
        if (!TextUtils.isEmpty(response.getStateName())) {
            address = address + "," + response.getStateName();
        }
        if (!TextUtils.isEmpty(response.getCountry())) {
            address = address + "," + response.getCountry();
        }
        if (!TextUtils.isEmpty(response.getPostalCode())) {
            address = address + "," + response.getPostalCode();
        }
        textViewAddressPremium.setText(address);
        // The like count is compared as a string. Exactly "0" hides the like row, and any other
        // value shows it with "Like" for "1" and "Likes" for the rest.
        if (!response.getLikesCount().equals("0")) {
            llLikesPremium.setVisibility(View.VISIBLE);
            if (response.getLikesCount().equals("1")) {
                textViewLike.setText(response.getLikesCount() + " Like");
            } else {
                textViewLike.setText(response.getLikesCount() + " Likes");
            }
            if (response.isLiked()) {
                imageViewLike.setImageResource(R.drawable.doctor_like_sel);
            } else {
                imageViewLike.setImageResource(R.drawable.doctor_like);
            }

        } else {
            llLikesPremium.setVisibility(View.GONE);
        }
        Log.e("isIsMyDoctor", "::::" + response.isIsMyDoctor());
        // Both branches make the button row visible and hide the display row. The premium "Select
        // Doctor" state uses the feedback button background.
        if (response.isIsMyDoctor()) {
            llMyDoctorPremium.setVisibility(View.VISIBLE);
            llMyDoctorDisplayPremium.setVisibility(View.GONE);
            textViewMyDoctorPremium.setBackgroundResource(R.drawable.button_bg_my_doctor_sel);
            textViewMyDoctorPremium.setText("My Doctor");
            textViewMyDoctorPremium.setTextColor(getResources().getColor(R.color.white));
        } else {
            llMyDoctorPremium.setVisibility(View.VISIBLE);
            llMyDoctorDisplayPremium.setVisibility(View.GONE);
            textViewMyDoctorPremium.setBackgroundResource(R.drawable.button_bg_dr_feedback);
            textViewMyDoctorPremium.setText("Select Doctor");
            textViewMyDoctorPremium.setTextColor(getResources().getColor(R.color.colorPrimary));

        }

        if (TextUtils.isEmpty(response.getClinicName())) {
            llNoClinicDataPremium.setVisibility(View.VISIBLE);
            llClinicPremium.setVisibility(View.GONE);
        } else {
            llNoClinicDataPremium.setVisibility(View.GONE);
            llClinicPremium.setVisibility(View.VISIBLE);
            textViewClinicNamePremium.setText(response.getClinicName());
            textViewClinicAddressPremium.setText(response.getClinicAddress());
        }
        if (response.isIsVerified()) {
            textViewVerifyPremium.setVisibility(View.VISIBLE);
            textViewVerifyPremium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verifiedPopup(textViewDoctorNamePremium.getText().toString());
                }
            });
        } else {
            textViewVerifyPremium.setVisibility(View.GONE);
        }

        // The tool tiles are rebuilt in a fixed order: About, Locations, Gallery, Documents,
        // Patient Education and Services. Each one is marked for display from its own flag or
        // count. About is shown only with non-empty text, and the other counts must be above zero.
        String profileImage = response.getProfileImage();
        doctorProfileToolsModels.clear();
        DoctorProfileToolsModel model = new DoctorProfileToolsModel();
        model.setId(1);
        model.setTitle("About");
        model.setIcon(R.drawable.doctor_id_card);
        if (!TextUtils.isEmpty(response.getAboutMe())) {
            // aboutDoctor is assigned here, before the adapter is built below, because the adapter
            // receives the about text in its constructor.
            aboutDoctor = response.getAboutMe();
            model.setDisplay(true);
        } else {
            model.setDisplay(false);
        }
        doctorProfileToolsModels.add(model);
        model = new DoctorProfileToolsModel();
        model.setId(2);
        model.setTitle("Locations(s)");
        model.setIcon(R.drawable.doctor_placeholder);
        model.setDisplay(response.isShowMoreLocationsButton());
        doctorProfileToolsModels.add(model);
        model = new DoctorProfileToolsModel();
        model.setId(3);
        model.setTitle("Gallery");
        model.setIcon(R.drawable.doctor_gallery);
        model.setDisplay(response.getGalleryCount() > 0);
        doctorProfileToolsModels.add(model);
        model = new DoctorProfileToolsModel();
        model.setId(4);
        model.setTitle("Document(s)");
        model.setIcon(R.drawable.doctor_contact_form);
        model.setDisplay(response.getFormsCount() > 0);
        doctorProfileToolsModels.add(model);
        model = new DoctorProfileToolsModel();
        model.setId(5);
        model.setTitle("Patient Education");
        model.setIcon(R.drawable.doctor_ebook);
        model.setDisplay(response.getPatientEducationCount() > 0);
        doctorProfileToolsModels.add(model);
        model = new DoctorProfileToolsModel();
        model.setId(6);
        model.setTitle("Services");
        model.setIcon(R.drawable.doctor_eye);
        model.setDisplay(response.getPracticeServicesCount() > 0);
        doctorProfileToolsModels.add(model);
        // Three columns place the six tiles in two rows of three. The adapter gets the name text
        // as displayed, the photo URL, doctorId and the about text.
        rvListTools.setLayoutManager(new GridLayoutManager(activity, 3));
        DoctorProfileToolsAdapter adapter = new DoctorProfileToolsAdapter(activity, activity, textViewDoctorNamePremium.getText().toString(), profileImage,doctorId,aboutDoctor, doctorProfileToolsModels);
        rvListTools.setAdapter(adapter);

        if (!TextUtils.isEmpty(response.getProfileImage())) {
            Picasso.with(activity).load(response.getProfileImage()).placeholder(R.drawable.ic_default_person).transform(new CircleTransform()).error(R.drawable.ic_default_person).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imageViewPremium);
        }
        // The logo also needs the premium flag. callDetailAPI calls this method only for premium
        // responses, so here the check rests on the logo URL.
        if (!TextUtils.isEmpty(response.getLogoImageURL()) && response.isPremium()) {
            llClinicPremium.setVisibility(View.VISIBLE);
            Picasso.with(activity).load(response.getLogoImageURL()).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imageViewClinicPremium);
        } else {
            llClinicPremium.setVisibility(View.GONE);
        }
        if (response.isShowMoreLocationsButton()) {
            textViewMoreLocationsPremium.setVisibility(View.VISIBLE);
        } else {
            textViewMoreLocationsPremium.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getWorkNumber())) {
            contactNumber = response.getWorkNumber();
            imageViewCallPremium.setBackgroundResource(R.drawable.call_icon_premium);
        } else {
            imageViewCallPremium.setBackgroundResource(R.drawable.call_disable_icon);
        }
        if (!TextUtils.isEmpty(response.getWorkEmail())) {
            workEmail = response.getWorkEmail();
            imageViewMailPremium.setBackgroundResource(R.drawable.mail_icon_premium);
        } else {
            imageViewMailPremium.setBackgroundResource(R.drawable.mail_disable_icon);
        }

        if (!TextUtils.isEmpty(response.getWebSite())) {
            websiteUrl = response.getWebSite();
            imageViewWebsitePremium.setBackgroundResource(R.drawable.website_icon_premium);
        } else {
            imageViewWebsitePremium.setBackgroundResource(R.drawable.website_disable_icon);
        }

        // As in the plain binder, the blog flag is set on every bind, while the contact strings
        // above are only overwritten when present.
        if (response.isShowBlogButton()) {
            blogAvailable = true;
            imageViewBlogPremium.setBackgroundResource(R.drawable.blog_icon);
        } else {
            blogAvailable = false;
            imageViewBlogPremium.setBackgroundResource(R.drawable.blog_disable_icon);
        }

        if (response.getLAT() != 0 && response.getLONG() != 0) {
            locationAvailable = true;
            imageViewLocationPremium.setBackgroundResource(R.drawable.location_icon_premium);
            LATT = response.getLAT();
            LANGG = response.getLONG();
        } else {
            locationAvailable = false;
            imageViewLocationPremium.setBackgroundResource(R.drawable.location_disable_icon);
        }

        // The same ten link slots and order as in setDoctorData. Clearing first keeps the list
        // from growing when both binders run or when the data is bound again.
        socialMediaList.clear();
        SocialMediaModel model1;
        if (!TextUtils.isEmpty(response.getSocialProfileURL1())) {
            model1 = new SocialMediaModel();
            model1.setId(1);
            model1.setTitle("Facebook");
            model1.setLink(response.getSocialProfileURL1());
            model1.setLogo(R.drawable.facebook_icon);
            socialMediaList.add(model1);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL2())) {
            model1 = new SocialMediaModel();
            model1.setId(2);
            model1.setTitle("Twitter");
            model1.setLink(response.getSocialProfileURL2());
            model1.setLogo(R.drawable.twitter_logo);
            socialMediaList.add(model1);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL3())) {
            model1 = new SocialMediaModel();
            model1.setId(3);
            model1.setTitle("LinkedIn");
            model1.setLink(response.getSocialProfileURL3());
            model1.setLogo(R.drawable.linkedin_icon);
            socialMediaList.add(model1);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL4())) {
            model1 = new SocialMediaModel();
            model1.setId(4);
            model1.setTitle("Instragram");
            model1.setLink(response.getSocialProfileURL4());
            model1.setLogo(R.drawable.instagram_icon);
            socialMediaList.add(model1);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL5())) {
            model1 = new SocialMediaModel();
            model1.setId(5);
            model1.setTitle("Pinterest");
            model1.setLink(response.getSocialProfileURL5());
            model1.setLogo(R.drawable.pintrest_icon);
            socialMediaList.add(model1);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL6())) {
            model1 = new SocialMediaModel();
            model1.setId(6);
            model1.setTitle("Whatsapp");
            model1.setLink(response.getSocialProfileURL6());
            model1.setLogo(R.drawable.whatsapp_icon);
            socialMediaList.add(model1);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL7())) {
            model1 = new SocialMediaModel();
            model1.setId(7);
            model1.setTitle("Health grades");
            model1.setLink(response.getSocialProfileURL7());
            model1.setLogo(R.drawable.healthgrades_icon);
            socialMediaList.add(model1);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL8())) {
            model1 = new SocialMediaModel();
            model1.setId(8);
            model1.setTitle("Vitalss");
            model1.setLink(response.getSocialProfileURL8());
            model1.setLogo(R.drawable.vitals_icon);
            socialMediaList.add(model1);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL9())) {
            model1 = new SocialMediaModel();
            model1.setId(9);
            model1.setTitle("Yelp");
            model1.setLink(response.getSocialProfileURL9());
            model1.setLogo(R.drawable.yelp_icon);
            socialMediaList.add(model1);
        }
        if (!TextUtils.isEmpty(response.getSocialProfileURL10())) {
            model1 = new SocialMediaModel();
            model1.setId(10);
            model1.setTitle("Webmd");
            model1.setLink(response.getSocialProfileURL10());
            model1.setLogo(R.drawable.webmd_icon);
            socialMediaList.add(model1);
        }
        if (socialMediaList.size() > 0) {
            rvListSocialMediaPremium.setVisibility(View.VISIBLE);
            // The column count follows the number of links, up to four. Five or more use five
            // columns: three links make one row of three, and seven links make rows of five and
            // two.
            if (socialMediaList.size() > 4) {
                rvListSocialMediaPremium.setLayoutManager(new GridLayoutManager(activity, 5));
            } else {
                rvListSocialMediaPremium.setLayoutManager(new GridLayoutManager(activity, socialMediaList.size()));
            }
            socialMediaAdapter = new SocialMediaListAdapter(activity, activity, socialMediaList);
            rvListSocialMediaPremium.setAdapter(socialMediaAdapter);
        } else {
            rvListSocialMediaPremium.setVisibility(View.GONE);
        }
        // The listener keeps this response, so the image viewer opens with the photo and logo URLs
        // from the bind that attached it.
        imageViewPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DoctorImageLogoActivity.class);
                intent.putExtra("profileUrl", response.getProfileImage());
                intent.putExtra("logoUrl", response.getLogoImageURL());
                startActivity(intent);
            }
        });
        // The link is shown only with a feedback URL on a premium response. Guests tapping it get
        // the sign-up prompt. Other users open the web view with "from" "2".
        if (!TextUtils.isEmpty(response.getFeedbackURL()) && response.isPremium()) {
            textViewFeedback.setVisibility(View.VISIBLE);
            textViewFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        Intent intent = new Intent(activity, WebviewActivity.class);
                        intent.putExtra("from", "2");
                        intent.putExtra("url", response.getFeedbackURL());
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        skipDialog();
                    }
                }
            });
        } else {
            textViewFeedback.setVisibility(View.GONE);
        }
    }


    /**
     * Crops the centre of the bitmap to a square of the shorter side, so 200x120 becomes 120x120.
     * It fills an oval over that square on a transparent output, then draws the square with
     * SRC_IN. Only pixels inside the oval keep the image.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());

        Bitmap squaredBitmap = ThumbnailUtils.extractThumbnail(bitmap, size, size);
        Bitmap output = Bitmap.createBitmap(squaredBitmap.getWidth(), squaredBitmap.getHeight(), Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(output);
        final int color = Color.RED;
        final Paint paint = new Paint();

        final Rect rect = new Rect(0, 0, squaredBitmap.getWidth(), squaredBitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(color);
        canvas.drawOval(rectF, paint);

        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE); //draw the circle border
        paint.setStrokeWidth(4);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(squaredBitmap, rect, rect, paint);

        return output;
    }

    /**
     * Draws the bitmap into a circular mask on a canvas 8 px larger than the bitmap and then
     * strokes a 3 px blue ring on the same circle. For the 125x125 marker images, the halves are
     * 62, the radius is 62, the output is 133x133 and the centre is at (66, 66).
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int halfHeight = height / 2;
        int halfWidth = width / 2;
        int radius = Math.min(halfHeight, halfWidth);

        // 4px margin on each side leaves room for the border stroke
        Bitmap output = Bitmap.createBitmap(width + 8, height + 8, Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Canvas canvas = new Canvas(output);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
        float centerX = halfWidth + 4;
        float centerY = halfHeight + 4;
        float radiusPx = radius;
        canvas.drawCircle(centerX, centerY, radiusPx, paint);

        // SRC_IN keeps the bitmap only where the circle was filled. The mode is reset to null
        // before the border, so the ring is drawn normally over the result.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 4, 4, paint);
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(3);
        canvas.drawCircle(centerX, centerY, radiusPx, paint);
        return output;
    }

    // Downloads each doctor's image and turns it into a round map marker
    private class LoadMarker extends AsyncTask<Void, Void, ArrayList<MyMarkerModel>> {
        /**
         * A separate list holding the same elements, so the background loop is not affected by
         * later adds to or removals from doctorList.
         */
        ArrayList doctors;

        public LoadMarker(List<DoctorListResponse> list) {
            doctors = new ArrayList();
            doctors.addAll(list);
        }

        @Override
        protected ArrayList<MyMarkerModel> doInBackground(Void... params) {
            ArrayList<MyMarkerModel> myMarkerModels = new ArrayList<>();
            for (int i = 0; i < doctors.size(); i++) {
                try {
                    DoctorListResponse obj = (DoctorListResponse) doctors.get(i);
                    URL url = new URL(obj.getDoctorImageURL());
                    URLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    if (myBitmap == null) {
                        continue;
                    }
                    Bitmap resized = Bitmap.createScaledBitmap(myBitmap, 125, 125, true);
                    final Bitmap bm = getRoundedCornerBitmap(resized);
                    myMarkerModels.add(new MyMarkerModel(obj.getDisplayName(), bm, new LatLng(obj.getLAT(), obj.getLONG())));
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }
            }

            return myMarkerModels;
        }

        @Override
        protected void onPostExecute(ArrayList<MyMarkerModel> result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            for (int i = 0; i < result.size(); i++) {
                MyMarkerModel model = result.get(i);
                mMap.addMarker(new MarkerOptions().position(model.getLatLng()).title(model.getTitle()).icon(BitmapDescriptorFactory.fromBitmap(model.getBitmap())));
            }
        }
    }

    /**
     * Checks the GPS provider, and an exception there counts as disabled. When GPS is off, a
     * dialog offers the location settings screen under request code 103, and cancel does nothing.
     * When GPS is on, any previous provider is stopped, a provider that checks location settings
     * starts continuous updates to this fragment, and the one-shot listener is started.
     */
    private void startLocation() {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gps_enabled) {
            new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setMessage(R.string.gps_network_not_enabled)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 103);
                                }
                            })
                    .setNegativeButton(android.R.string.cancel, null).show();
        } else {
            if (provider_home != null) {
                provider_home.stop();
            }
            provider_home = new LocationGooglePlayServicesProvider();
            provider_home.setCheckLocationSettings(true);
            new SmartLocation.Builder(activity).logging(true).build().location(provider_home).start(this);
            startLocationListener();

        }
    }

    /**
     * Required by OnActivityUpdatedListener. Activity recognition is not started anywhere here, so
     * nothing is handled.
     */
    @Override
    public void onActivityUpdated(DetectedActivity detectedActivity) {

    }

    /**
     * Shows a progress dialog and waits for a single fix. That fix centres the map at zoom level
     * 12, starts the location-based search around it when a connection is present, and then stops
     * location updates. The builder with medium accuracy is created but not passed to the request.
     */
    private void startLocationListener() {
        progressHelper.showProgressDialog("Getting Current Location...");
        LocationParams.Builder builder = new LocationParams.Builder().setAccuracy(LocationAccuracy.MEDIUM).setDistance(0).setInterval(500);
        SmartLocation.with(activity).location().oneFix().start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {
                Log.v("Location:::", "--" + location.getLatitude() + "," + location.getLongitude());
                StartLat = location.getLatitude();
                StartLng = location.getLongitude();

                LatLng latLng = new LatLng(StartLat, StartLng);
                // The fix can arrive before onMapReady. In that case the camera is skipped, and
                // onMapReady later centres on StartLat and StartLng.
                if (mMap != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(12));
                }
                progressHelper.dismissProgressDialog();
                if (InternetUtils.checkAndShowAlert(activity)) {
                    // Empty filter, name, range and state strings with the fix coordinates ask for
                    // doctors around the device position, starting at page one.
                    callListAPI("", "", "", "", String.valueOf(StartLat), String.valueOf(StartLng));

                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }

                SmartLocation.with(activity).location().stop();
            }
        });
    }

    /**
     * Same flow as the four-argument callListAPI, but searches around a point with searchDoctorV2.
     * It asks for the first page.
     */
    public void callListAPI(String filter, String name, String range, String searchState, String SearchGeoLat, String SearchGeoLong) {
        // Starting again at page one. A successful non-empty response replaces doctorList
        // completely and builds a fresh adapter, so no rows or loading state carry over from an
        // earlier search.
        currentPage = PAGE_START;
        progressHelper.showProgressDialog("Please wait...");
        ApiClient.getClient().searchDoctorV2(sessionId, filter, name, range, searchState, SearchGeoLat, SearchGeoLong, "0", "0", currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        rvSearchList.setVisibility(View.VISIBLE);
                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        doctorList.clear();
                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        doctorList.addAll(response.body());
                        doctorSearchAdapter = new DoctorSearchListAdapterTemp(activity, activity, rvSearchList, doctorList);
                        doctorSearchAdapter.isLastpage = false;
                        doctorSearchAdapter.loading = false;
                        doctorSearchAdapter.setLoaded();
                        doctorSearchAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // Pages are fetched only while more than one page exists and the
                                // last requested page is below the total. With TOTAL_PAGES 3,
                                // pages 2 and 3 are fetched, and no request is sent once
                                // currentPage is 3.
                                if (TOTAL_PAGES != 0 && TOTAL_PAGES > 1) {
                                    if (TOTAL_PAGES > currentPage) {
                                        // Later pages are searched around the location service's
                                        // last known position, not the StartLat and StartLng that
                                        // were used for page one.
                                        callListAPIMore("", "", "", "", String.valueOf(SmartLocation.with(activity).location().getLastLocation().getLatitude()), String.valueOf(SmartLocation.with(activity).location().getLastLocation().getLongitude()));
                                    }
                                }
                            }

                            @Override
                            public void noDataAvailable() {
                            }
                        });
                        rvSearchList.setNestedScrollingEnabled(false);
                        rvSearchList.setAdapter(doctorSearchAdapter);
                        addMarkerToMap(doctorList);
                    } else {
                        rvSearchList.setVisibility(View.GONE);
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }
                }
                progressHelper.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                progressHelper.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Continuous updates started in startLocation arrive here and are ignored. The search relies
     * only on the one-shot fix.
     */
    @Override
    public void onLocationUpdated(Location location) {

    }

    /**
     * Starts the background marker task. An exception from execute is logged under this method's
     * name instead of stopping the caller's response handling.
     */
    private void addMarkerToMap(List<DoctorListResponse> doctorList) {
        try {
            new LoadMarker(doctorList).execute();
        } catch (Exception ex) {
            Log.e("addMarkerToMap", ex.getMessage());
        }
    }

    /**
     * Stores the map and turns on zoom controls. From Android M on, the my-location layer is
     * enabled only if fine location is already granted, because this callback never requests it.
     * Below M it is always enabled.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }
        } else {
            mMap.setMyLocationEnabled(true);
        }
        // Either coordinate being non-zero counts as a fix that arrived before the map was ready,
        // so the camera is centred on it at the same zoom of 12.
        if (StartLat != 0 || StartLng != 0) {
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(StartLat, StartLng)));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(12));
        }
    }

    /**
     * Reuses the verification dialog layout with a fixed premium-subscriber message. The dialog
     * can be dismissed with its OK text or by normal cancelling.
     */
    public void starPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);
        TextView textViewDesc = dialog.findViewById(R.id.textViewDesc);
        textViewDesc.setText("Eye Patient Premium Subscriber.");
        TextView imageOk = dialog.findViewById(R.id.tvOk);
        imageOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The message is built from the name as displayed, so it includes any degree suffix added by
     * the binders.
     */
    public void verifiedPopup(String doctorName) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);
        TextView textViewDesc = dialog.findViewById(R.id.textViewDesc);
        textViewDesc.setText(doctorName + " is a verified licensed eye care provider.");
        TextView imageOk = dialog.findViewById(R.id.tvOk);
        imageOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Explains that guests must register. Login resets the login and guest flags, clears all
     * stored preferences, opens LoginActivity and finishes the host activity. Skip only closes the
     * dialog.
     */
    private void showLoginMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Login Required");
        builder.setMessage("Please register to unlock this feature.");
        builder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The two flags are written before the full clear, so both are false at the moment
                // the login screen starts.
                Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                Pref.setValueboolean(activity, PrefKey.isGuestUser, false);
                Pref.setClear(activity);
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();

            }
        });

        builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * When a pager makes this page visible, the menu is rebuilt so the invite item matches the
     * current state. This is skipped before the view exists, because onResume covers the first
     * display.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() != null && rootview != null) {
                activity.invalidateOptionsMenu();
            }
        }
    }

    /**
     * Confirmation for changing the My Doctor status. It cannot be cancelled with back or an
     * outside tap. Yes runs the toggle when online and shows a toast when offline, and both
     * buttons close the dialog.
     */
    private void RemoveMyDoctor() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remove_doctor);
        dialog.setCancelable(false);
        TextView textViewYes = dialog.findViewById(R.id.textViewYes);
        TextView textViewNo = dialog.findViewById(R.id.textViewNo);
        textViewNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        textViewYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (InternetUtils.isNetworkConnected(activity)) {
                    callMyDoctorAPI();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Prompt for guests who try a feature that needs an account. OK closes it, opens sign-up with
     * "from" "0" and finishes the host activity, and Cancel only closes it.
     */
    public void skipDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_skip);
        TextView tvOk = dialog.findViewById(R.id.tvOk);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, SignupActivity.class);
                intent.putExtra("from", "0");
                startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        dialog.show();

    }
}
