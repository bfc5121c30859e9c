/*
 * Shows one doctor's public profile, picked by the "doctorId" intent extra, and lets the user act
 * on it. onCreate binds the views of two layouts that live in the same content view: a basic one
 * (rlDoctor) and a premium one (rlDoctorPremium). Each onResume then calls callDetailAPI, which
 * shows exactly one of the two layouts based on the response's isPremium flag and fills it. It
 * then chains callLocationAPI to fill the location list. The fill methods copy contact values,
 * availability flags, coordinates, the about text and the my-doctor state into fields, and the
 * click handlers read those fields later. Guest users are sent to the login or signup dialogs
 * instead of the my-doctor, like and feedback actions.
 */
package com.app.eyepatient.activity.DoctorProfile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.LoginActivity;
import com.app.eyepatient.activity.MapDisplayActivity;
import com.app.eyepatient.activity.ReportProblemActivity;
import com.app.eyepatient.activity.SignupActivity;
import com.app.eyepatient.activity.WebviewActivity;
import com.app.eyepatient.activity.WebviewSocialMediaActivity;
import com.app.eyepatient.adapter.DoctorMoreLocationListAdapter;
import com.app.eyepatient.adapter.DoctorProfileToolsAdapter;
import com.app.eyepatient.adapter.SocialMediaListAdapter;
import com.app.eyepatient.permission.MultiplePermissionCallback;
import com.app.eyepatient.permission.Permission;
import com.app.eyepatient.responseModel.DoctorDetailResponse;
import com.app.eyepatient.responseModel.DoctorLikeAPIResponse;
import com.app.eyepatient.responseModel.DoctorMoreLocationResponse;
import com.app.eyepatient.responseModel.DoctorProfileToolsModel;
import com.app.eyepatient.responseModel.MyDoctorResponse;
import com.app.eyepatient.responseModel.SocialMediaModel;
import com.app.eyepatient.utils.CircleTransform;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity hosts both profile layouts. The activity is itself the click listener for every
 * view registered with setOnClickListener(this), and onClick tells those views apart by id; the
 * other views get their own anonymous listeners.
 */
public class DoctorDetailTemp extends BaseActivity implements View.OnClickListener {
    /**
     * doctorId comes from the "doctorId" extra and sessionId from preferences, defaulting to "0".
     * Every API call in this class sends both, so they must be set (in initView) before onResume
     * starts the first request.
     */
    String doctorId, sessionId;
    /**
     * Adapter for rvListLocation, replaced with a new instance on each successful location
     * response rather than updated in place.
     */
    DoctorMoreLocationListAdapter doctorMoreLocationAdapter;
    private ImageView imageViewPremiumIcon, imageViewLeft, imageViewRight;
    /**
     * Fields from both layouts are mixed across these declarations; nonPremiumdoctorView and
     * premiumdoctorView assign each field, and setDoctorData or setPremiumDoctorData fill only the
     * set that belongs to the layout being shown.
     */
    private LinearLayout llProfileImage, llLikesPremium, llClinicLogo_, llLocationPremium, llMyDoctorDisplayPremium, llMyDoctor, llLocations, llCallPremium, llWebsitePremium, llEmailPremium, llBlogPremium, llLocationIconPremium, llClinicPremium, llNoClinicDataPremium, llMyDoctorPremium;
    LinearLayout llCall, llEmail, llWebsite, llBlog, llLocationIcon, llLocation, llAboutMe, llBottom, llMyDoctorDisplay, llNoSocialMedia, llClinic, llNoClinicData;
    private ImageView imageViewPremium, imageViewCallPremium, imageViewLike, imageViewMailPremium, imageViewLocationPremium, imageViewWebsitePremium, imageViewBlogPremium, imageViewClinicPremium, textViewVerifyPremium;
    ImageView mailIcon, closeIcon, verifyIcon;
    ImageView profileImage;
    ImageView locationIcon;
    ImageView websiteIcon;
    ImageView callIcon;
    ImageView clinicLogo;
    TextView textViewDoctorName;
    TextView textViewDoctorProfile;
    TextView textViewMyDoctor;
    TextView textViewPrimaryDoctor;
    TextView textViewAddress;
    TextView textViewMoreLocations;
    TextView textViewClinicName;
    TextView textViewClinicAddress;
    ImageView imageViewBlog;
    private RecyclerView rvListTools, rvListSocialMediaPremium, rvListLocation, rvListSocialMedia;
    private TextView textViewDoctorNamePremium, textViewMyDoctorPremium, textViewDoctorProfilePremium;
    private TextView textViewAddressPremium, textViewFeedback, textViewLike, textViewClinicNamePremium, textViewClinicAddressPremium;
    private TextView textViewMoreLocationsPremium, textViewPrimaryDoctorPremium;
    private RelativeLayout rlDoctor, rlDoctorPremium;
    private ImageView imageViewClosePremium;
    /**
     * Six tool tiles for the premium layout, cleared and rebuilt on every setPremiumDoctorData
     * call so repeated loads from onResume do not stack duplicates.
     */
    private final ArrayList<DoctorProfileToolsModel> doctorProfileToolsModels = new ArrayList<>();
    SocialMediaListAdapter socialMediaAdapter;
    /**
     * Social links shared by both layouts. Each fill method clears the list before adding entries,
     * and the adapter receives this same list object.
     */
    ArrayList socialMediaModels = new ArrayList<SocialMediaModel>();
    /**
     * Contact values that start as "" and are overwritten only when a response carries a non-empty
     * value. The call, email and website handlers test them with TextUtils.isEmpty and show a "not
     * available" toast while they are empty.
     */
    String workNumber = "", workEmail = "", website = "", emptyString = "";
    /**
     * Set from the response's isShowBlogButton by both fill methods; the blog handlers open
     * DoctorBlogActivity only while it is true.
     */
    boolean blogAvailable = false;
    /**
     * True only when the last response had both latitude and longitude non-zero; the map-icon
     * handlers check it before opening MapDisplayActivity.
     */
    boolean locationAvailable = false;
    /**
     * Taken from the "from" int extra; Bundle.getInt gives 0 when the key is absent.
     */
    int from = 0;
    /**
     * Copied from the response only together with locationAvailable = true, so they stay 0.0 until
     * a profile with both coordinates non-zero has loaded.
     */
    double longitude = 0.0, latitude = 0.0;
    /**
     * Filled only when the response's about text is non-empty; it feeds AboutTheDoctorActivity and
     * DoctorProfileToolsAdapter.
     */
    private String aboutDoctor = "";
    /**
     * Mirrors the server's my-doctor flag after the detail load and after each toggle. The
     * my-doctor buttons use it to choose between the removal confirmation (when true) and a direct
     * add (when false).
     */
    boolean isMyDoctor = false;

    /**
     * Confirmation dialog for dropping the doctor. "Yes" calls the same toggle endpoint that adds
     * a doctor, so the server's current state decides the outcome; "No" only closes the dialog.
     */
    private void RemoveMyDoctor() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remove_doctor);
        // Not cancelable, so back and outside touches leave it open; only the two buttons close
        // it.
        dialog.setCancelable(false);
        TextView textViewYes = dialog.findViewById(R.id.textViewYes);
        textViewYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again when "Yes" is tapped, because the network may have
                // changed while the dialog was open.
                if (InternetUtils.isNetworkConnected(activity)) {
                    callMyDoctorAPI();
                } else
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();

                // Dismissed in both branches; the API call shows its own progress dialog
                // independently of this one.
                dialog.dismiss();
            }
        });
        TextView textViewNo = dialog.findViewById(R.id.textViewNo);
        textViewNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Moves a view from one full parent width to the left (-1.0 relative to parent) to its resting
     * place (0.0) in 500 ms, speeding up as it goes. No vertical movement is applied.
     */
    private Animation inFromLeftAnimation() {

        // TranslateAnimation arguments are fromX, toX, fromY, toY, each with its own type; only X
        // changes here.
        Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * Mirror of inFromLeftAnimation: starts one parent width to the right (+1.0) and ends at 0.0
     * in 500 ms.
     */
    private Animation inFromRightAnimation() {
        Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Reads the session and the extras, binds the views of both layouts, and registers the header
     * buttons. Both layouts are bound because which one appears is only known when the detail
     * response arrives.
     */
    private void initView() {
        // "0" is sent as the session when no value has been stored.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        // getExtras() can return null when the activity is started without extras. The exception
        // is caught and printed, which leaves doctorId null and from at 0.
        try {
            doctorId = getIntent().getExtras().getString("doctorId");
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        rlDoctor = findViewById(R.id.rlDoctor);
        rlDoctorPremium = findViewById(R.id.rlDoctorPremium);
        // Both binders run unconditionally; a view missing from the content view would come back
        // null from findViewById and fail at its setOnClickListener call.
        nonPremiumdoctorView();
        premiumdoctorView();
        findViewById(R.id.imageBack).setOnClickListener(this);
        findViewById(R.id.imageSearch).setOnClickListener(this);
        findViewById(R.id.imageHome).setOnClickListener(this);
        // llBottom is registered with the shared onClick here, where it opens the report-problem
        // screen. nonPremiumdoctorView also stores it in the field but attaches no listener of its
        // own.
        findViewById(R.id.llBottom).setOnClickListener(this);
    }

    /**
     * Binds the basic layout and attaches its handlers. The handlers read fields that
     * setDoctorData fills later, so a tap before the detail response arrives sees the defaults (""
     * or false) and produces the "not available" toasts.
     */
    private void nonPremiumdoctorView() {
        profileImage = findViewById(R.id.imageView);
        callIcon = findViewById(R.id.imageViewCall);
        mailIcon = findViewById(R.id.imageViewMail);
        locationIcon = findViewById(R.id.imageViewLocation);
        websiteIcon = findViewById(R.id.imageViewWebsite);
        imageViewBlog = findViewById(R.id.imageViewBlog);
        textViewDoctorName = findViewById(R.id.textViewDoctorName);
        textViewDoctorProfile = findViewById(R.id.textViewDoctorProfile);
        textViewMyDoctor = findViewById(R.id.textViewMyDoctor);
        textViewMyDoctor.setOnClickListener(this);
        verifyIcon = findViewById(R.id.textViewVerify);
        textViewPrimaryDoctor = findViewById(R.id.textViewPrimaryDoctor);
        textViewPrimaryDoctor.setOnClickListener(this);
        textViewAddress = findViewById(R.id.textViewAddress);
        textViewMoreLocations = findViewById(R.id.textViewMoreLocations);
        textViewMoreLocations.setOnClickListener(this);
        rvListLocation = findViewById(R.id.rvListLocation);
        llMyDoctorDisplay = findViewById(R.id.llMyDoctorDisplay);
        llMyDoctorDisplay.setOnClickListener(this);
        llNoSocialMedia = findViewById(R.id.llNoSocialMedia);
        rvListSocialMedia = findViewById(R.id.rvListSocialMedia);
        llBottom = findViewById(R.id.llBottom);
        llMyDoctor = findViewById(R.id.llMyDoctor);
        closeIcon = findViewById(R.id.imageViewClose);
        llLocation = findViewById(R.id.llLocation);
        llLocation.setOnClickListener(this);
        clinicLogo = findViewById(R.id.imageViewClinic);
        llClinic = findViewById(R.id.llClinic);
        llNoClinicData = findViewById(R.id.llNoClinicData);
        textViewClinicName = findViewById(R.id.textViewClinicName);
        textViewClinicAddress = findViewById(R.id.textViewClinicAddress);
        llLocations = findViewById(R.id.llLocations);
        // Opens the full location list for this doctor, passing only the id;
        // DoctorLocationActivity is expected to fetch the rest itself.
        llLocations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent location = new Intent(activity, DoctorLocationActivity.class);
                location.putExtra("doctorId", doctorId);
                startActivity(location);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        llEmail = findViewById(R.id.llEmail);
        llEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds an ACTION_SEND intent whose EXTRA_EMAIL is a one-element array. The
                // "message/rfc822" type narrows the chooser to email-capable apps, and subject and
                // body are left empty for the user to fill in.
                if (!TextUtils.isEmpty(workEmail)) {
                    String aEmailList[] = {workEmail};
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    emailIntent.setType("message/rfc822");
                    startActivity(Intent.createChooser(emailIntent, "Send Email"));
                } else {
                    Toast.makeText(activity, "Email not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llCall = findViewById(R.id.llCall);
        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials without further confirmation and needs the CALL_PHONE runtime
                // permission. When the permission is missing, the call is placed only from the
                // grant callback, and only if every requested permission was granted.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Permission[] permissions = new Permission[]{
                            Permission.CALL_PHONE
                    };
                    permissionActivity.requestPermissions(permissions, new MultiplePermissionCallback() {
                        @Override
                        public void onPermissionGranted(boolean allPermissionsGranted, @NotNull List<Permission> grantedPermissions) {
                            // workNumber is checked again inside the callback because the
                            // permission prompt is asynchronous and the grant may arrive after the
                            // profile has loaded.
                            if (allPermissionsGranted) {
                                if (!TextUtils.isEmpty(workNumber)) {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    // The number is used as stored; for example "5551234" becomes
                                    // the URI "tel:5551234".
                                    intent.setData(Uri.parse("tel:" + workNumber));
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(activity, "Contact number not available.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onPermissionDenied(@NotNull List<Permission> deniedPermissions, @NotNull List<Permission> alwaysDeniedPermissions) {
                            if (deniedPermissions.size() > 0) {

                            } else if (alwaysDeniedPermissions.size() > 0) {

                            }
                        }
                    });
                } else {
                    // Permission already granted: the same empty check and dial as in the grant
                    // callback.
                    if (!TextUtils.isEmpty(workNumber)) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + workNumber));
                        startActivity(intent);
                    } else {
                        Toast.makeText(activity, "Contact number not available.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        llWebsite = findViewById(R.id.llWebsite);
        llWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The website opens inside the app's WebviewSocialMediaActivity rather than an
                // external browser; "from" is passed as the String "0", not an int.
                if (!TextUtils.isEmpty(website)) {
                    Intent webview = new Intent(activity, WebviewSocialMediaActivity.class);
                    webview.putExtra("from", "0");
                    webview.putExtra("url", website);
                    activity.startActivity(webview);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Website not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llBlog = findViewById(R.id.llBlog);
        llBlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Availability comes from the response's isShowBlogButton flag rather than a URL.
                // DoctorBlogActivity receives only the doctor id.
                if (blogAvailable) {
                    Intent location = new Intent(activity, DoctorBlogActivity.class);
                    location.putExtra("doctorId", doctorId);
                    startActivity(location);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Blog not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llLocationIcon = findViewById(R.id.llLocationIcon);
        llLocationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the map with fixed "Place" and "Located here" labels and the stored
                // coordinates as double extras "lat" and "lng".
                if (locationAvailable) {
                    Intent addLoc = new Intent(activity, MapDisplayActivity.class).putExtra("place", "Place").
                            putExtra("address", "Located here").
                            putExtra("lat", latitude).
                            putExtra("lng", longitude);
                    startActivity(addLoc);
                } else {
                    Toast.makeText(activity, "Location not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llAboutMe = findViewById(R.id.llAboutMe);
        // Passes the name exactly as displayed, which includes ", degree" when the response has a
        // medical degree, plus the stored about text ("" if the response had none).
        llAboutMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent overview = new Intent(activity, AboutTheDoctorActivity.class);
                overview.putExtra("doctorName", textViewDoctorName.getText().toString());
                overview.putExtra("about", aboutDoctor);
                startActivity(overview);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * Moves a view from its resting place out to one parent width on the left in 500 ms; paired
     * with inFromRightAnimation when moving from the profile picture to the clinic logo.
     */
    private Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    /**
     * Moves a view out to one parent width on the right in 500 ms; paired with inFromLeftAnimation
     * when moving back to the profile picture.
     */
    private Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoRight.setDuration(500);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    /**
     * Binds the premium layout and attaches its handlers. It adds a two-panel switcher between the
     * profile picture and the clinic logo, a premium badge popup, a like toggle, and a tools grid
     * that setPremiumDoctorData fills later. The contact handlers share the same fields as the
     * basic layout's handlers.
     */
    private void premiumdoctorView() {
        llProfileImage = findViewById(R.id.llProfileImage);
        llClinicLogo_ = findViewById(R.id.llClinicLogo_);
        imageViewRight = findViewById(R.id.imageViewRight);
        imageViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right arrow: the profile panel leaves to the left while the logo panel enters
                // from the right. Visibility is swapped first, so the end state does not depend on
                // the animations finishing.
                llProfileImage.setVisibility(View.GONE);
                llClinicLogo_.setVisibility(View.VISIBLE);
                llProfileImage.startAnimation(outToLeftAnimation());
                llClinicLogo_.startAnimation(inFromRightAnimation());
            }
        });
        imageViewLeft = findViewById(R.id.imageViewLeft);
        imageViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Left arrow: the reverse swap, with the profile panel entering from the left and
                // the logo leaving to the right.
                llProfileImage.setVisibility(View.VISIBLE);
                llClinicLogo_.setVisibility(View.GONE);
                llProfileImage.startAnimation(inFromLeftAnimation());
                llClinicLogo_.startAnimation(outToRightAnimation());
            }
        });
        // The premium badge shows a fixed subscriber message via starPopup.
        imageViewPremiumIcon = findViewById(R.id.imageViewPremiumIcon);
        imageViewPremiumIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starPopup();
            }
        });
        imageViewPremium = findViewById(R.id.imageViewPremium);
        imageViewCallPremium = findViewById(R.id.imageViewCallPremium);
        imageViewMailPremium = findViewById(R.id.imageViewMailPremium);
        imageViewLocationPremium = findViewById(R.id.imageViewLocationPremium);
        imageViewWebsitePremium = findViewById(R.id.imageViewWebsitePremium);
        imageViewBlogPremium = findViewById(R.id.imageViewBlogPremium);
        imageViewClinicPremium = findViewById(R.id.imageViewClinicPremium);
        textViewDoctorNamePremium = findViewById(R.id.textViewDoctorNamePremium);
        textViewDoctorProfilePremium = findViewById(R.id.textViewDoctorProfilePremium);
        textViewMyDoctorPremium = findViewById(R.id.textViewMyDoctorPremium);
        textViewMyDoctorPremium.setOnClickListener(this);
        textViewVerifyPremium = findViewById(R.id.textViewVerifyPremium);
        textViewClinicNamePremium = findViewById(R.id.textViewClinicNamePremium);
        textViewClinicAddressPremium = findViewById(R.id.textViewClinicAddressPremium);
        textViewPrimaryDoctorPremium = findViewById(R.id.textViewPrimaryDoctorPremium);
        textViewPrimaryDoctorPremium.setOnClickListener(this);
        textViewAddressPremium = findViewById(R.id.textViewAddressPremium);
        textViewMoreLocationsPremium = findViewById(R.id.textViewMoreLocationsPremium);
        textViewMoreLocationsPremium.setOnClickListener(this);
        llMyDoctorDisplayPremium = findViewById(R.id.llMyDoctorDisplayPremium);
        llMyDoctorDisplayPremium.setOnClickListener(this);
        llClinicPremium = findViewById(R.id.llClinicPremium);
        llNoClinicDataPremium = findViewById(R.id.llNoClinicDataPremium);
        llMyDoctorPremium = findViewById(R.id.llMyDoctorPremium);
        imageViewClosePremium = findViewById(R.id.imageViewClosePremium);
        textViewFeedback = findViewById(R.id.textViewFeedbackPremium);
        textViewLike = findViewById(R.id.textViewLike);
        imageViewLike = findViewById(R.id.imageViewLike);

        // Same target and extras as the basic layout's llLocations handler.
        llLocationPremium = findViewById(R.id.llLocationPremium);
        llLocationPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent location = new Intent(activity, DoctorLocationActivity.class);
                location.putExtra("doctorId", doctorId);
                startActivity(location);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        llEmailPremium = findViewById(R.id.llEmailPremium);
        llEmailPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same email intent as the basic layout: a recipient array, empty subject and
                // body, and the rfc822 type to limit the chooser.
                if (!TextUtils.isEmpty(workEmail)) {
                    String aEmailList[] = {workEmail};
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    emailIntent.setType("message/rfc822");
                    startActivity(Intent.createChooser(emailIntent, "Send Email"));
                } else {
                    Toast.makeText(activity, "Email not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llCallPremium = findViewById(R.id.llCallPremium);
        llCallPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same permission-gated dial as the basic layout; the number is checked both in
                // the grant callback and in the already-granted branch.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Permission[] permissions = new Permission[]{
                            Permission.CALL_PHONE};
                    permissionActivity.requestPermissions(permissions, new MultiplePermissionCallback() {
                        @Override
                        public void onPermissionGranted(boolean allPermissionsGranted, @NotNull List<Permission> grantedPermissions) {
                            if (allPermissionsGranted) {
                                if (!TextUtils.isEmpty(workNumber)) {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + workNumber));
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(activity, "Contact number not available.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onPermissionDenied(@NotNull List<Permission> deniedPermissions, @NotNull List<Permission> alwaysDeniedPermissions) {
                            if (deniedPermissions.size() > 0) {
                            } else if (alwaysDeniedPermissions.size() > 0) {
                            }
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(workNumber)) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + workNumber));
                        startActivity(intent);
                    } else {
                        Toast.makeText(activity, "Contact number not available.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        llWebsitePremium = findViewById(R.id.llWebsitePremium);
        llWebsitePremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same in-app web view as the basic layout, with the String extra "from" = "0".
                if (!TextUtils.isEmpty(website)) {
                    Intent webview = new Intent(activity, WebviewSocialMediaActivity.class);
                    webview.putExtra("from", "0");
                    webview.putExtra("url", website);
                    activity.startActivity(webview);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Website not available.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        llBlogPremium = findViewById(R.id.llBlogPremium);
        llBlogPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gated by the shared blogAvailable flag, which setPremiumDoctorData sets from
                // isShowBlogButton.
                if (blogAvailable) {
                    Intent location = new Intent(activity, DoctorBlogActivity.class);
                    location.putExtra("doctorId", doctorId);
                    startActivity(location);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Blog not available.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        llLocationIconPremium = findViewById(R.id.llLocationIconPremium);
        llLocationIconPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gated by locationAvailable, so the map opens only once a profile with both
                // coordinates non-zero has been loaded.
                if (locationAvailable) {
                    Intent addLoc = new Intent(activity, MapDisplayActivity.class).putExtra("place", "Place").
                            putExtra("address", "Located here").
                            putExtra("lat", latitude).
                            putExtra("lng", longitude);
                    startActivity(addLoc);
                } else {
                    Toast.makeText(activity, "Location not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llLikesPremium = findViewById(R.id.llLikesPremium);
        llLikesPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guest flag comes from preferences and defaults to false, so a user without
                // that key is treated as registered. Guests get the signup prompt; others toggle
                // the like on the server.
                if (!Pref.getValueboolean(getApplicationContext(), PrefKey.isGuestUser, false)) {
                    callMyDoctorLikeAPI();
                } else {
                    skipDialog();
                }
            }
        });
        // The social and tools recycler views get their layout managers and adapters only when
        // data arrives, in setPremiumDoctorData.
        rvListSocialMediaPremium = findViewById(R.id.rvListSocialMediaPremium);
        rvListTools = findViewById(R.id.rvListTools);
    }

    /**
     * Fills the basic layout from a detail response. It writes the shared contact, blog, location
     * and about fields that the click handlers read, and rebuilds the social-link list from the
     * ten URL slots.
     */
    private void setDoctorData(DoctorDetailResponse doctor) {
        String address = "";
        // Name line: for example "Jane Roe" with degree "MD" shows "Jane Roe, MD"; with an empty
        // or null degree it shows just "Jane Roe".
        if (TextUtils.isEmpty(doctor.getMedicalDegree())) {
            textViewDoctorName.setText(doctor.getDoctorName());
        } else {
            textViewDoctorName.setText(doctor.getDoctorName() + ", " + doctor.getMedicalDegree());
        }

        // Joins role, sub-specialty and title with spaces, then a newline, a comma and the clinic
        // address. Java string concatenation writes any null part as the text "null".
        textViewDoctorProfile.setText(doctor.getRoleCategory() + " " + doctor.getSubSpecialty() + " " + doctor.getPositionTitle() + "\n," + doctor.getClinicAddress());

        // The address is joined with commas, and each later part gets a leading comma even if
        // earlier parts were empty. For example city "Austin", no state, country "US" and postal
        // "73301" gives "Austin,US,73301"; with no city but state "TX" it gives ",TX".
        if (!TextUtils.isEmpty(doctor.getCityName())) {
            address = address + doctor.getCityName();
        }

        if (!TextUtils.isEmpty(doctor.getStateName())) {
            address = address + "," + doctor.getStateName();
        }

        if (!TextUtils.isEmpty(doctor.getCountry())) {
            address = address + "," + doctor.getCountry();
        }

        if (!TextUtils.isEmpty(doctor.getPostalCode())) {
            address = address + "," + doctor.getPostalCode();
        }
        textViewAddress.setText(address);

        // Both branches make llMyDoctor visible; only the button's background, label and text
        // color depend on the flag.
        if (doctor.isIsMyDoctor()) {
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
        // The separate display row is always hidden in this layout, whatever the flag.
        llMyDoctorDisplay.setVisibility(View.GONE);

        // When the about text is empty, aboutDoctor keeps its earlier value ("" on the first load)
        // and the About row is hidden.
        if (TextUtils.isEmpty(doctor.getAboutMe())) {
            llAboutMe.setVisibility(View.GONE);
        } else {
            aboutDoctor = doctor.getAboutMe();
            llAboutMe.setVisibility(View.VISIBLE);
        }

        // The clinic name decides between the clinic row and the no-clinic row. The logo check
        // below sets llClinic's visibility again, and that later setting is the one left on
        // screen.
        if (TextUtils.isEmpty(doctor.getClinicName())) {
            llNoClinicData.setVisibility(View.VISIBLE);
            llClinic.setVisibility(View.GONE);
        } else {
            llNoClinicData.setVisibility(View.GONE);
            llClinic.setVisibility(View.VISIBLE);

            textViewClinicName.setText(doctor.getClinicName());
            textViewClinicAddress.setText(doctor.getClinicAddress());
        }

        // The listener is set only for verified doctors and passes the displayed name, including
        // any degree, to the popup.
        if (doctor.isIsVerified()) {
            verifyIcon.setVisibility(View.VISIBLE);
            verifyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    verifiedPopup(textViewDoctorName.getText().toString());
                }
            });
        } else {
            verifyIcon.setVisibility(View.GONE);
        }
        // Both Picasso cache policies are NO_CACHE, so the picture is downloaded again on every
        // load, and CircleTransform crops it to a circle. With an empty URL no request is made and
        // the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(doctor.getProfileImage())) {
            Picasso.with(activity).load(doctor.getProfileImage()).placeholder(R.drawable.ic_default_person).transform(new CircleTransform()).error(R.drawable.ic_default_person).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(profileImage);
        }
        // llClinic ends up visible only when a logo URL exists. For example, a clinic name without
        // a logo leaves both llClinic and llNoClinicData hidden.
        if (!TextUtils.isEmpty(doctor.getLogoImageURL())) {
            llClinic.setVisibility(View.VISIBLE);
            Picasso.with(activity).load(doctor.getLogoImageURL()).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(clinicLogo);
        } else {
            llClinic.setVisibility(View.GONE);
        }

        // Only the link's visibility changes here; its click is handled by the shared onClick.
        if (doctor.isShowMoreLocationsButton()) {
            textViewMoreLocations.setVisibility(View.VISIBLE);
        } else
            textViewMoreLocations.setVisibility(View.GONE);

        // Each contact value is stored only when present, and its icon switches between the active
        // and the disabled drawable.
        if (!TextUtils.isEmpty(doctor.getWorkNumber())) {
            workNumber = doctor.getWorkNumber();
            callIcon.setBackgroundResource(R.drawable.call_icon_premium);
        } else {
            callIcon.setBackgroundResource(R.drawable.call_disable_icon);
        }
        if (!TextUtils.isEmpty(doctor.getWorkEmail())) {
            workEmail = doctor.getWorkEmail();
            mailIcon.setBackgroundResource(R.drawable.mail_icon_premium);
        } else {
            mailIcon.setBackgroundResource(R.drawable.mail_disable_icon);
        }
        if (!TextUtils.isEmpty(doctor.getWebSite())) {
            website = doctor.getWebSite();
            websiteIcon.setBackgroundResource(R.drawable.website_icon_premium);
        } else {
            websiteIcon.setBackgroundResource(R.drawable.website_disable_icon);
        }
        if (doctor.isShowBlogButton()) {
            blogAvailable = true;
            imageViewBlog.setBackgroundResource(R.drawable.blog_icon);
        } else {
            blogAvailable = false;
            imageViewBlog.setBackgroundResource(R.drawable.blog_disable_icon);
        }
        // Both coordinates must be non-zero. For example latitude 0.0 with longitude 77.2 counts
        // as no location: the icon is disabled and the stored coordinates are not updated.
        if (doctor.getLAT() != 0.0 && doctor.getLONG() != 0.0) {
            locationAvailable = true;
            locationIcon.setBackgroundResource(R.drawable.location_icon_premium);
            latitude = doctor.getLAT();
            longitude = doctor.getLONG();
        } else {
            locationAvailable = false;
            locationIcon.setBackgroundResource(R.drawable.location_disable_icon);
        }

        // Cleared first because onResume reloads the profile on every return to this screen and
        // would otherwise add the links again.
        socialMediaModels.clear();
        // Slots 1 to 10 are checked in a fixed order, and each non-empty slot adds one entry whose
        // id equals the slot number, with its own title and logo. For example, filled slots 1, 3
        // and 9 give three entries with ids 1, 3 and 9, in that order.
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL1())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(1);
            socialMediaModel.setTitle("Facebook");
            socialMediaModel.setLink(doctor.getSocialProfileURL1());
            socialMediaModel.setLogo(R.drawable.facebook_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL2())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(2);
            socialMediaModel.setTitle("Twitter");
            socialMediaModel.setLink(doctor.getSocialProfileURL2());
            socialMediaModel.setLogo(R.drawable.twitter_logo);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL3())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(3);
            socialMediaModel.setTitle("LinkedIn");
            socialMediaModel.setLink(doctor.getSocialProfileURL3());
            socialMediaModel.setLogo(R.drawable.linkedin_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL4())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(4);
            socialMediaModel.setTitle("Instragram");
            socialMediaModel.setLink(doctor.getSocialProfileURL4());
            socialMediaModel.setLogo(R.drawable.instagram_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL5())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(5);
            socialMediaModel.setTitle("Pinterest");
            socialMediaModel.setLink(doctor.getSocialProfileURL5());
            socialMediaModel.setLogo(R.drawable.pintrest_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL6())) {

            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(6);
            socialMediaModel.setTitle("Whatsapp");
            socialMediaModel.setLink(doctor.getSocialProfileURL6());
            socialMediaModel.setLogo(R.drawable.whatsapp_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL7())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(7);
            socialMediaModel.setTitle("Health grades");
            socialMediaModel.setLink(doctor.getSocialProfileURL7());
            socialMediaModel.setLogo(R.drawable.healthgrades_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL8())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(8);
            socialMediaModel.setTitle("Vitalss");
            socialMediaModel.setLink(doctor.getSocialProfileURL8());
            socialMediaModel.setLogo(R.drawable.vitals_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL9())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(9);
            socialMediaModel.setTitle("Yelp");
            socialMediaModel.setLink(doctor.getSocialProfileURL9());
            socialMediaModel.setLogo(R.drawable.yelp_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL10())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(10);
            socialMediaModel.setTitle("Webmd");
            socialMediaModel.setLink(doctor.getSocialProfileURL10());
            socialMediaModel.setLogo(R.drawable.webmd_icon);
            socialMediaModels.add(socialMediaModel);
        }
        // Bound as in the premium layout, with the "no links" row when there are none.
        if (socialMediaModels.size() > 0) {
            llNoSocialMedia.setVisibility(View.GONE);
            rvListSocialMedia.setVisibility(View.VISIBLE);
            // The column count is the number of links capped at 5. For example 3 links give 3
            // columns in one row, and 7 links give 5 columns with 5 items in the first row and 2
            // in the second.
            rvListSocialMedia.setLayoutManager(new GridLayoutManager(activity, Math.min(socialMediaModels.size(), 5)));
            // A new adapter is created on each load and receives the shared list object itself.
            socialMediaAdapter = new SocialMediaListAdapter(activity, activity, socialMediaModels);
            rvListSocialMedia.setAdapter(socialMediaAdapter);
        } else {
            llNoSocialMedia.setVisibility(View.VISIBLE);
            rvListSocialMedia.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the premium layout. It does everything setDoctorData does for the shared fields, and
     * adds the like counter, the six-tile tools grid, the profile/logo viewer and the feedback
     * link.
     */
    private void setPremiumDoctorData(DoctorDetailResponse doctor) {
        String address = "";
        if (TextUtils.isEmpty(doctor.getMedicalDegree())) {
            textViewDoctorNamePremium.setText(doctor.getDoctorName());
        } else {
            textViewDoctorNamePremium.setText(doctor.getDoctorName() + ", " + doctor.getMedicalDegree());
        }

        // Same profile-line format as the basic layout, including the newline followed by a comma
        // before the clinic address.
        textViewDoctorProfilePremium.setText(doctor.getRoleCategory() + " " + doctor.getSubSpecialty() + " " + doctor.getPositionTitle() + "\n," + doctor.getClinicAddress());

        // Same comma-joined address as the basic layout; a missing city makes the text start with
        // a comma.
        if (!TextUtils.isEmpty(doctor.getCityName())) {
            address = address + doctor.getCityName();
        }

        if (!TextUtils.isEmpty(doctor.getStateName())) {
            address = address + "," + doctor.getStateName();
        }

        if (!TextUtils.isEmpty(doctor.getCountry())) {
            address = address + "," + doctor.getCountry();
        }

        if (!TextUtils.isEmpty(doctor.getPostalCode())) {
            address = address + "," + doctor.getPostalCode();
        }
        textViewAddressPremium.setText(address);

        // The likes count is a String and is compared as text. "0" hides the row, "1" gives "1
        // Like" and, for example, "12" gives "12 Likes". getLikesCount is called without a null
        // check.
        if (!doctor.getLikesCount().equals("0")) {
            llLikesPremium.setVisibility(View.VISIBLE);
            if (doctor.getLikesCount().equals("1"))
                textViewLike.setText(doctor.getLikesCount() + " Like");
            else
                textViewLike.setText(doctor.getLikesCount() + " Likes");

            // The liked state of the current user chooses between the selected and the plain heart
            // drawable.
            imageViewLike.setImageResource(doctor.isLiked() ? R.drawable.doctor_like_sel : R.drawable.doctor_like);
        } else {
            llLikesPremium.setVisibility(View.GONE);
        }

        // Both branches show the button row and hide the display row. A doctor who is not yet
        // chosen gets button_bg_dr_feedback here, whereas the basic layout uses
        // button_bg_my_doctor.
        if (doctor.isIsMyDoctor()) {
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

        if (TextUtils.isEmpty(doctor.getClinicName())) {
            llNoClinicDataPremium.setVisibility(View.VISIBLE);
            llClinicPremium.setVisibility(View.GONE);
        } else {
            llNoClinicDataPremium.setVisibility(View.GONE);
            llClinicPremium.setVisibility(View.VISIBLE);

            textViewClinicNamePremium.setText(doctor.getClinicName());
            textViewClinicAddressPremium.setText(doctor.getClinicAddress());
        }

        // Same verification behavior as the basic layout, but the popup uses the premium name
        // view.
        if (doctor.isIsVerified()) {
            textViewVerifyPremium.setVisibility(View.VISIBLE);
            textViewVerifyPremium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    verifiedPopup(textViewDoctorNamePremium.getText().toString());
                }
            });
        } else {
            textViewVerifyPremium.setVisibility(View.GONE);
        }
        // Same uncached, circle-cropped picture load as the basic layout, into the premium image
        // view.
        if (!TextUtils.isEmpty(doctor.getProfileImage())) {
            Picasso.with(activity).load(doctor.getProfileImage()).placeholder(R.drawable.ic_default_person).transform(new CircleTransform()).error(R.drawable.ic_default_person).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imageViewPremium);
        }
        // The logo needs a URL and the premium flag. As callDetailAPI calls this method only for
        // premium responses, in practice only the URL decides here, and this later assignment
        // overrides the clinic-name choice for llClinicPremium.
        if (!TextUtils.isEmpty(doctor.getLogoImageURL()) && doctor.isPremium()) {
            llClinicPremium.setVisibility(View.VISIBLE);
            Picasso.with(activity).load(doctor.getLogoImageURL()).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imageViewClinicPremium);
        } else {
            llClinicPremium.setVisibility(View.GONE);
        }
        // This local String hides the ImageView field of the same name inside this method; it is
        // only passed on to the tools adapter.
        String profileImage = doctor.getProfileImage();
        // Always six tiles in a fixed order with ids 1 to 6. A tile whose data is missing is still
        // added, with display set to false; how such a tile is drawn is left to
        // DoctorProfileToolsAdapter.
        doctorProfileToolsModels.clear();
        DoctorProfileToolsModel doctorProfileToolsModel = new DoctorProfileToolsModel();
        doctorProfileToolsModel.setId(1);
        doctorProfileToolsModel.setTitle("About");
        doctorProfileToolsModel.setIcon(R.drawable.doctor_id_card);
        // aboutDoctor must be set here, before the adapter is built below, because the adapter
        // receives its value at construction time.
        if (!TextUtils.isEmpty(doctor.getAboutMe())) {
            aboutDoctor = doctor.getAboutMe();
            doctorProfileToolsModel.setDisplay(true);
        } else {
            doctorProfileToolsModel.setDisplay(false);
        }
        doctorProfileToolsModels.add(doctorProfileToolsModel);

        DoctorProfileToolsModel doctorProfileToolsModel2 = new DoctorProfileToolsModel();
        doctorProfileToolsModel2.setId(2);
        doctorProfileToolsModel2.setTitle("Locations(s)");
        doctorProfileToolsModel2.setIcon(R.drawable.doctor_placeholder);
        if (doctor.isShowMoreLocationsButton()) {
            doctorProfileToolsModel2.setDisplay(true);
        } else
            doctorProfileToolsModel2.setDisplay(false);
        doctorProfileToolsModels.add(doctorProfileToolsModel2);

        DoctorProfileToolsModel doctorProfileToolsModel3 = new DoctorProfileToolsModel();
        doctorProfileToolsModel3.setId(3);
        doctorProfileToolsModel3.setTitle("Gallery");
        doctorProfileToolsModel3.setIcon(R.drawable.doctor_gallery);
        // Gallery, documents, education and services are each shown only for a count above zero;
        // for example galleryCount 0 gives display false.
        if (doctor.getGalleryCount() > 0) {
            doctorProfileToolsModel3.setDisplay(true);
        } else {
            doctorProfileToolsModel3.setDisplay(false);
        }
        doctorProfileToolsModels.add(doctorProfileToolsModel3);

        DoctorProfileToolsModel doctorProfileToolsModel4 = new DoctorProfileToolsModel();
        doctorProfileToolsModel4.setId(4);
        doctorProfileToolsModel4.setTitle("Document(s)");
        doctorProfileToolsModel4.setIcon(R.drawable.doctor_contact_form);
        if (doctor.getFormsCount() > 0) {
            doctorProfileToolsModel4.setDisplay(true);
        } else {
            doctorProfileToolsModel4.setDisplay(false);
        }
        doctorProfileToolsModels.add(doctorProfileToolsModel4);

        DoctorProfileToolsModel doctorProfileToolsModel5 = new DoctorProfileToolsModel();
        doctorProfileToolsModel5.setId(5);
        doctorProfileToolsModel5.setTitle("Patient Education");
        doctorProfileToolsModel5.setIcon(R.drawable.doctor_ebook);
        if (doctor.getPatientEducationCount() > 0) {
            doctorProfileToolsModel5.setDisplay(true);
        } else {
            doctorProfileToolsModel5.setDisplay(false);
        }
        doctorProfileToolsModels.add(doctorProfileToolsModel5);

        DoctorProfileToolsModel doctorProfileToolsModel6 = new DoctorProfileToolsModel();
        doctorProfileToolsModel6.setId(6);
        doctorProfileToolsModel6.setTitle("Services");
        doctorProfileToolsModel6.setIcon(R.drawable.doctor_eye);
        if (doctor.getPracticeServicesCount() > 0) {
            doctorProfileToolsModel6.setDisplay(true);
        } else {
            doctorProfileToolsModel6.setDisplay(false);
        }
        doctorProfileToolsModels.add(doctorProfileToolsModel6);

        // Three columns, so the six tiles always form two rows of three.
        rvListTools.setLayoutManager(new GridLayoutManager(activity, 3));
        // The name passed is the one set into textViewDoctorNamePremium above, so it includes any
        // degree. doctorId is the id from the intent extras, not a value from the response.
        DoctorProfileToolsAdapter toolsAdapter = new DoctorProfileToolsAdapter(activity, activity, textViewDoctorNamePremium.getText().toString(), profileImage, doctorId, aboutDoctor, doctorProfileToolsModels);
        rvListTools.setAdapter(toolsAdapter);

        if (doctor.isShowMoreLocationsButton()) {
            textViewMoreLocationsPremium.setVisibility(View.VISIBLE);
        } else {
            textViewMoreLocationsPremium.setVisibility(View.GONE);
        }

        // Same shared contact fields and icon states as in the basic layout, read by the premium
        // handlers bound in premiumdoctorView.
        if (!TextUtils.isEmpty(doctor.getWorkNumber())) {
            workNumber = doctor.getWorkNumber();
            imageViewCallPremium.setBackgroundResource(R.drawable.call_icon_premium);
        } else {
            imageViewCallPremium.setBackgroundResource(R.drawable.call_disable_icon);
        }
        if (!TextUtils.isEmpty(doctor.getWorkEmail())) {
            workEmail = doctor.getWorkEmail();
            imageViewMailPremium.setBackgroundResource(R.drawable.mail_icon_premium);
        } else {
            imageViewMailPremium.setBackgroundResource(R.drawable.mail_disable_icon);
        }
        if (!TextUtils.isEmpty(doctor.getWebSite())) {
            website = doctor.getWebSite();
            imageViewWebsitePremium.setBackgroundResource(R.drawable.website_icon_premium);
        } else {
            imageViewWebsitePremium.setBackgroundResource(R.drawable.website_disable_icon);
        }
        if (doctor.isShowBlogButton()) {
            blogAvailable = true;
            imageViewBlogPremium.setBackgroundResource(R.drawable.blog_icon);
        } else {
            blogAvailable = false;
            imageViewBlogPremium.setBackgroundResource(R.drawable.blog_disable_icon);
        }
        // Both coordinates must be non-zero before the location is enabled and the stored
        // coordinates are replaced.
        if (doctor.getLAT() != 0.0 && doctor.getLONG() != 0.0) {
            locationAvailable = true;
            imageViewLocationPremium.setBackgroundResource(R.drawable.location_icon_premium);
            latitude = doctor.getLAT();
            longitude = doctor.getLONG();
        } else {
            locationAvailable = false;
            imageViewLocationPremium.setBackgroundResource(R.drawable.location_disable_icon);
        }

        // Same ten-slot build as the basic layout; the list is cleared first so reloads from
        // onResume do not duplicate entries.
        socialMediaModels.clear();
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL1())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(1);
            socialMediaModel.setTitle("Facebook");
            socialMediaModel.setLink(doctor.getSocialProfileURL1());
            socialMediaModel.setLogo(R.drawable.facebook_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL2())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(2);
            socialMediaModel.setTitle("Twitter");
            socialMediaModel.setLink(doctor.getSocialProfileURL2());
            socialMediaModel.setLogo(R.drawable.twitter_logo);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL3())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(3);
            socialMediaModel.setTitle("LinkedIn");
            socialMediaModel.setLink(doctor.getSocialProfileURL3());
            socialMediaModel.setLogo(R.drawable.linkedin_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL4())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(4);
            socialMediaModel.setTitle("Instragram");
            socialMediaModel.setLink(doctor.getSocialProfileURL4());
            socialMediaModel.setLogo(R.drawable.instagram_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL5())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(5);
            socialMediaModel.setTitle("Pinterest");
            socialMediaModel.setLink(doctor.getSocialProfileURL5());
            socialMediaModel.setLogo(R.drawable.pintrest_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL6())) {

            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(6);
            socialMediaModel.setTitle("Whatsapp");
            socialMediaModel.setLink(doctor.getSocialProfileURL6());
            socialMediaModel.setLogo(R.drawable.whatsapp_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL7())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(7);
            socialMediaModel.setTitle("Health grades");
            socialMediaModel.setLink(doctor.getSocialProfileURL7());
            socialMediaModel.setLogo(R.drawable.healthgrades_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL8())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(8);
            socialMediaModel.setTitle("Vitalss");
            socialMediaModel.setLink(doctor.getSocialProfileURL8());
            socialMediaModel.setLogo(R.drawable.vitals_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL9())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(9);
            socialMediaModel.setTitle("Yelp");
            socialMediaModel.setLink(doctor.getSocialProfileURL9());
            socialMediaModel.setLogo(R.drawable.yelp_icon);
            socialMediaModels.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(doctor.getSocialProfileURL10())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(10);
            socialMediaModel.setTitle("Webmd");
            socialMediaModel.setLink(doctor.getSocialProfileURL10());
            socialMediaModel.setLogo(R.drawable.webmd_icon);
            socialMediaModels.add(socialMediaModel);
        }
        // The column count is 5 for more than 4 links and otherwise equals the link count, which
        // gives the same result as the Math.min rule in the basic layout. With no links the list
        // is simply hidden, because this layout has no "no links" row.
        if (socialMediaModels.size() > 0) {
            rvListSocialMediaPremium.setVisibility(View.VISIBLE);
            if (socialMediaModels.size() > 4)
                rvListSocialMediaPremium.setLayoutManager(new GridLayoutManager(activity, 5));
            else
                rvListSocialMediaPremium.setLayoutManager(new GridLayoutManager(activity, socialMediaModels.size()));

            socialMediaAdapter = new SocialMediaListAdapter(activity, activity, socialMediaModels);
            rvListSocialMediaPremium.setAdapter(socialMediaAdapter);
        } else {
            rvListSocialMediaPremium.setVisibility(View.GONE);
        }
        // The listener keeps a reference to this response and opens a viewer with both the profile
        // and the logo URLs; the logo URL may be empty or null.
        imageViewPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent image = new Intent(activity, DoctorImageLogoActivity.class);
                image.putExtra("profileUrl", doctor.getProfileImage());
                image.putExtra("logoUrl", doctor.getLogoImageURL());
                startActivity(image);
            }
        });

        // The feedback link needs both a URL and the premium flag. Guests get the signup prompt;
        // others open the URL in WebviewActivity with "from" = "2".
        if (!TextUtils.isEmpty(doctor.getFeedbackURL()) && doctor.isPremium()) {
            textViewFeedback.setVisibility(View.VISIBLE);
            textViewFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        Intent webview = new Intent(activity, WebviewActivity.class);
                        webview.putExtra("from", "2");
                        webview.putExtra("url", doctor.getFeedbackURL());
                        startActivity(webview);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else
                        skipDialog();
                }
            });
        } else {
            textViewFeedback.setVisibility(View.GONE);
        }

    }

    /**
     * Login prompt for guests. "Login" clears the login and guest flags, then all stored
     * preferences, opens LoginActivity and closes this screen. "Skip" only dismisses the prompt.
     */
    private void showLoginMessage() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);

        builder1.setTitle("Login Required");
        builder1.setMessage("Please register to unlock this feature.");
        builder1.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // The two flags are written before Pref.setClear, so the stored state ends up
                // cleared whatever setClear removes.
                Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                Pref.setValueboolean(activity, PrefKey.isGuestUser, false);
                Pref.setClear(activity);
                Intent goLogin = new Intent(activity, LoginActivity.class);
                activity.startActivity(goLogin);
                activity.finish();
            }
        });

        builder1.setNegativeButton(
                "Skip",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Fetches the profile asynchronously with Retrofit, whose callbacks run on the Android main
     * thread, so the views can be updated directly. On success it shows one layout, fills it,
     * records isMyDoctor and then chains callLocationAPI. A non-success status or a failure only
     * removes the progress dialog and leaves the views as they were.
     */
    public void callDetailAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorDetailResponse> call = ApiClient.getClient().getDoctorProfile4PublicView(sessionId, doctorId);
        call.enqueue(new Callback<DoctorDetailResponse>() {
            @Override
            public void onResponse(@NotNull Call<DoctorDetailResponse> call, @NotNull Response<DoctorDetailResponse> response) {
                if (response.isSuccessful()) {
                    // Exactly one of the two layouts is visible after this branch, and only that
                    // layout's fill method runs.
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
                    // The location request starts before this callback dismisses its own progress
                    // dialog, so callLocationAPI's show call comes before this dismiss.
                    callLocationAPI();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(@NotNull Call<DoctorDetailResponse> call, @NotNull Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Loads the doctor's locations into rvListLocation, which nonPremiumdoctorView binds, and does
     * so whichever layout is showing. A non-success response leaves the previous adapter in place.
     */
    public void callLocationAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<List<DoctorMoreLocationResponse>> call = ApiClient.getClient().getDoctorLocationsList(sessionId, doctorId);
        call.enqueue(new Callback<List<DoctorMoreLocationResponse>>() {
            @Override
            public void onResponse(@NotNull Call<List<DoctorMoreLocationResponse>> call, @NotNull Response<List<DoctorMoreLocationResponse>> response) {
                if (response.isSuccessful()) {
                    rvListLocation.setLayoutManager(new LinearLayoutManager(activity));
                    // The list from the response body is handed straight to a new adapter,
                    // together with doctorId and permissionActivity for the adapter's own actions.
                    doctorMoreLocationAdapter = new DoctorMoreLocationListAdapter(0, activity, activity, doctorId, permissionActivity, response.body());
                    rvListLocation.setAdapter(doctorMoreLocationAdapter);
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(@NotNull Call<List<DoctorMoreLocationResponse>> call, @NotNull Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Toggles the my-doctor status on the server and restyles both layouts' buttons from the
     * reply. It then opens HomeActivity and calls finishAffinity, which closes this activity and
     * the ones below it in the task, so the restyled buttons are visible only until the new screen
     * takes over.
     */
    public void callMyDoctorAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<MyDoctorResponse> call = ApiClient.getClient().toggleMyDoctorStatus(sessionId, doctorId);
        call.enqueue(new Callback<MyDoctorResponse>() {
            @Override
            public void onResponse(@NotNull Call<MyDoctorResponse> call, @NotNull Response<MyDoctorResponse> response) {
                if (response.isSuccessful()) {
                    // isMyDoctor is updated from the reply before the activity closes.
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
                    // The premium button follows the reply's primary-doctor flag, not its
                    // my-doctor flag, and uses primarytext instead of white for the chosen state.
                    if (response.body().isMyPrimaryDoctor()) {
                        textViewMyDoctorPremium.setBackgroundResource(R.drawable.button_bg_my_doctor_sel);
                        textViewMyDoctorPremium.setText("My Doctor");
                        textViewMyDoctorPremium.setTextColor(getResources().getColor(R.color.primarytext));
                    } else {
                        textViewMyDoctorPremium.setBackgroundResource(R.drawable.button_bg_my_doctor);
                        textViewMyDoctorPremium.setText("Select Doctor");
                        textViewMyDoctorPremium.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                    Intent home = new Intent(activity, HomeActivity.class);
                    activity.startActivity(home);
                    activity.finishAffinity();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(@NotNull Call<MyDoctorResponse> call, @NotNull Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Toggles the current user's like. On success the heart drawable and the count text are
     * updated from the reply; the row's visibility is not changed here, so a count that drops to
     * "0" still shows as "0 Likes".
     */
    public void callMyDoctorLikeAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorLikeAPIResponse> call = ApiClient.getClient().doLikeDoctorClinic(sessionId, doctorId);
        call.enqueue(new Callback<DoctorLikeAPIResponse>() {
            @Override
            public void onResponse(@NotNull Call<DoctorLikeAPIResponse> call, @NotNull Response<DoctorLikeAPIResponse> response) {
                if (response.isSuccessful()) {
                    imageViewLike.setImageResource(response.body().getData().getIsLiked() ? R.drawable.doctor_like_sel : R.drawable.doctor_like);
                    if (response.body().getData().getLikesCount().equals("1"))
                        textViewLike.setText(response.body().getData().getLikesCount() + " Like");
                    else
                        textViewLike.setText(response.body().getData().getLikesCount() + " Likes");

                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(@NotNull Call<DoctorLikeAPIResponse> call, @NotNull Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Toggles the primary-doctor status on the server and restyles both basic-layout buttons from
     * the reply, using white or bordered backgrounds. Unlike callMyDoctorAPI, it stays on this
     * screen.
     */
    public void callMyPrimaryDoctorAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<MyDoctorResponse> call = ApiClient.getClient().toggleMyPrimaryDoctorStatus(sessionId, doctorId);
        call.enqueue(new Callback<MyDoctorResponse>() {
            @Override
            public void onResponse(@NotNull Call<MyDoctorResponse> call, @NotNull Response<MyDoctorResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isMyDoctor()) {
                        textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_white);
                        textViewMyDoctor.setTextColor(getResources().getColor(R.color.primarytext));
                    } else {
                        textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_border);
                        textViewMyDoctor.setTextColor(getResources().getColor(R.color.white));
                    }
                    if (response.body().isMyPrimaryDoctor()) {
                        textViewPrimaryDoctor.setBackgroundResource(R.drawable.button_bg_white);
                        textViewPrimaryDoctor.setTextColor(getResources().getColor(R.color.primarytext));
                    } else {
                        textViewPrimaryDoctor.setBackgroundResource(R.drawable.button_bg_border);
                        textViewPrimaryDoctor.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(@NotNull Call<MyDoctorResponse> call, @NotNull Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * super.onBackPressed already finishes the activity; the explicit finish() is followed by the
     * reverse slide transition that the back and home-arrow paths also use.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Shared click dispatcher for every view registered with this activity as listener. Views that
     * match no case are ignored.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        Intent navigate = null;
        switch (view.getId()) {
            case R.id.textViewMyDoctor:
            case R.id.textViewMyDoctorPremium:
                // Guests see the login prompt. Registered users must be online; then a doctor
                // already chosen asks for confirmation, while one not yet chosen is added
                // directly.
                if (!Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                    if (InternetUtils.isNetworkConnected(activity)) {
                        if (isMyDoctor)
                            RemoveMyDoctor();
                        else
                            callMyDoctorAPI();
                    } else
                        Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                } else {
                    showLoginMessage();
                }
                break;

            case R.id.textViewFollow:
                if (!InternetUtils.isNetworkConnected(activity))
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                break;
            // Both layouts' "more locations" links open the same location list for this doctor.
            case R.id.textViewMoreLocations:
            case R.id.textViewMoreLocationsPremium:
                Intent location = new Intent(activity, DoctorLocationActivity.class);
                location.putExtra("doctorId", doctorId);
                startActivity(location);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.llMyDoctorDisplay:
                RemoveMyDoctor();
                break;
            // Opens the report screen for this doctor; it is reached from the bottom bar
            // registered in initView.
            case R.id.llBottom:
                navigate = new Intent(DoctorDetailTemp.this, ReportProblemActivity.class);
                navigate.putExtra("doctorId", doctorId);
                startActivity(navigate);
                break;
            // Sends the stored coordinates without consulting locationAvailable, so before any
            // coordinates load it passes 0.0, 0.0, with the labels "Place" and "Address".
            case R.id.llLocation:
                navigate = new Intent(activity, MapDisplayActivity.class).putExtra("place", "Place").
                        putExtra("address", "Address").
                        putExtra("lat", latitude).
                        putExtra("lng", longitude);
                startActivity(navigate);
                break;
            // Here "from" is an int extra with value 0, whereas the web view extras pass the
            // String "0".
            case R.id.imageSearch:
                Intent search = new Intent(activity, SearchDoctorTabActivity.class);
                search.putExtra("from", 0);
                activity.startActivity(search);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // Opens the home screen and then finishAffinity closes this activity and the others
            // below it in the task.
            case R.id.imageHome:
                Intent home = new Intent(activity, HomeActivity.class);
                startActivity(home);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                activity.finishAffinity();
                break;
            // Same effect as the back button: close with the reverse slide.
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }

    /**
     * The content view must be set before initView, because initView binds views with
     * findViewById. Loading is left to onResume, which also runs right after the first onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail_temp);
        initView();
    }

    /**
     * The toolbar's home arrow closes the screen with the same reverse slide as back; other items
     * go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The profile is fetched again each time the activity returns to the foreground, for example
     * after coming back from the blog or location screens. This is why both fill methods clear
     * their lists before rebuilding them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (InternetUtils.isNetworkConnected(activity)) {
            callDetailAPI();
        } else
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();

    }

    /**
     * Signup prompt for guests. "OK" opens SignupActivity with "from" = "0" and closes this
     * screen; "Cancel" only dismisses. The dialog keeps the default cancelable behavior, unlike
     * the removal dialog.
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
            public void onClick(View v) {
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

    /**
     * Reuses the verification dialog layout with a fixed subscriber message; the OK button only
     * dismisses it.
     */
    public void starPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);

        TextView textviewDesc = dialog.findViewById(R.id.textViewDesc);
        textviewDesc.setText("Eye Patient Premium Subscriber.");

        TextView textView = dialog.findViewById(R.id.tvOk);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the message from the name as shown on screen. For example "Jane Roe, MD" gives "Jane
     * Roe, MD is a verified licensed eye care provider."
     */
    public void verifiedPopup(String doctorName) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);

        TextView textviewDesc = dialog.findViewById(R.id.textViewDesc);
        textviewDesc.setText(doctorName + " is a verified licensed eye care provider.");

        TextView textView = dialog.findViewById(R.id.tvOk);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
