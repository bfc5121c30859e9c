/*
 * Drives the home tab: it inflates the layout, wires its views in initView and starts callHomeAPI,
 * which fetches the home data with Retrofit and spreads it over the screen. The response fills the
 * carousel pager, which setupAutoPager then advances on a timer. It also sorts grid menu items by
 * section ID into five lists, each bound to a horizontal RecyclerView with a see-all link, and
 * saves many values into Pref for other screens. Unread counts from the response reach the toolbar
 * badges through invalidateOptionsMenu, onPrepareOptionsMenu and setCount/setCountForum. The
 * reminder dialogs report the user's answer through updateReminderStatus, which may open an intro
 * screen.
 */
package com.app.eyepatient.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.MyApplication;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.AppointmentReminder.AppointmentReminderActivity;
import com.app.eyepatient.activity.EyeHealthRiskIntroActivity;
import com.app.eyepatient.activity.EyeHealthScoreTestIntroActivity;
import com.app.eyepatient.activity.Forums.ForumsActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.HomeGridAllActivity;
import com.app.eyepatient.activity.LoginActivity;
import com.app.eyepatient.activity.MedicineReminder.MedReminderActivity;
import com.app.eyepatient.activity.NotificationActivity;
import com.app.eyepatient.activity.SearchActivity;
import com.app.eyepatient.activity.inAppMessage.InAppMessageActivity;
import com.app.eyepatient.activity.store.StoreItemsActivity;
import com.app.eyepatient.adapter.HomeGridAdapter;
import com.app.eyepatient.adapter.HomeGridStoresAdapter;
import com.app.eyepatient.adapter.HomeGridsAdapter;
import com.app.eyepatient.adapter.HomeListAdapter;
import com.app.eyepatient.adapter.HomePagerAdapterGrid;
import com.app.eyepatient.fcm.FirebaseAnalyticsConst;
import com.app.eyepatient.permission.MultiplePermissionCallback;
import com.app.eyepatient.permission.Permission;
import com.app.eyepatient.responseModel.HomeGridAPIResponse;
import com.app.eyepatient.responseModel.ReminderStatusResponse;
import com.app.eyepatient.responseModel.VerifyEmailResponse;
import com.app.eyepatient.responseModel.VisionCarousalHelper;
import com.app.eyepatient.utils.CircleTransform;
import com.app.eyepatient.utils.CountDrawable;
import com.app.eyepatient.utils.EmailVerifyReminder;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.app.eyepatient.utils.PrefPer;
import com.app.eyepatient.utils.ViewPagerCustomDuration;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves both adapters' item-click interfaces, but only the View.OnClickListener part does work:
 * it handles the in-app banner and its close button.
 */
public class TabHomeFragmentGrid extends BaseFragment implements HomeGridAdapter.ItemClickListener, HomeListAdapter.ItemClickListener, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Created on the thread that builds the fragment (the main thread), so the Timer's background
     * ticks can post pager changes back to where views may be touched.
     */
    final Handler handler = new Handler();
    /**
     * Every carousel item from the last successful response, in response order; it backs the
     * pager, and its size is the wrap-around point in setupAutoPager.
     */
    private final ArrayList<HomeGridAPIResponse.CarouselListBean> carouselListBeans = new ArrayList<>();
    /**
     * Subset of the carousel whose content type ID is 3, 0, 2 or 4, passed to VisionCarousalHelper
     * after each load.
     */
    private final ArrayList<HomeGridAPIResponse.CarouselListBean> visionCarouselList = new ArrayList<>();
    /**
     * The five section lists take grid items with section ID 10, 20, 30, 40 and 60 respectively.
     * They are final so the same instances stay referenced by adapters and see-all listeners, and
     * each response clears and refills them.
     */
    private final ArrayList<HomeGridAPIResponse.GridMenuListBean> gridMenuListBeans1 = new ArrayList<>();
    private final ArrayList<HomeGridAPIResponse.GridMenuListBean> gridMenuListBeans2 = new ArrayList<>();
    private final ArrayList<HomeGridAPIResponse.GridMenuListBean> gridMenuListBeans3 = new ArrayList<>();
    private final ArrayList<HomeGridAPIResponse.GridMenuListBean> gridMenuListBeans4 = new ArrayList<>();
    private final ArrayList<HomeGridAPIResponse.GridMenuListBean> gridMenuListBeans5 = new ArrayList<>();
    private final int UTCoffset = 0;
    HomePagerAdapterGrid pagerAdapter;
    ViewPagerCustomDuration viewPager;
    CircleIndicator pageIndicator;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Unread counts from the last response; onPrepareOptionsMenu reads the message and forum
     * counts to draw badges.
     */
    int unreadMessageCount = 0;
    int unreadForumCount = 0;
    int unreadNewsCount = 0;
    String eyeHealthScore = "";
    int primaryDoctorId = 0;
    int currentUserId = 0;
    String scoreAction = "";
    String scoreColorHexCode = "";
    String doctorSlideSubtitleColorHexCode = "";
    int scoreProfileFactor = 0;
    /**
     * Replaced by a fresh Timer on each setupAutoPager call, because a cancelled Timer cannot
     * schedule again; onDestroyView cancels whichever one is current.
     */
    Timer autoPagerTimer = new Timer();
    int pageCounter = 1;
    /**
     * Index of the page the next auto-pager tick will show; swipes, the arrow buttons and the tick
     * itself all update it.
     */
    private int currentPage1 = 0;
    String sessionId;
    private String mParam1;
    private String mParam2;
    private View rootview;
    private LinearLayout llMain, llRecyclerView1, llRecyclerView2, llRecyclerView3, llRecyclerView4, llRecyclerView5, llInApp;
    private TextView textViewNewsCount, textViewRecycleViewTitle1, textViewRecycleViewTitle2, textViewRecycleViewTitle3, textViewRecycleViewTitle4, textViewRecycleViewTitle5, textViewRecycleViewSeeAll1, textViewRecycleViewSeeAll2, textViewRecycleViewSeeAll3, textViewRecycleViewSeeAll4, textViewRecycleViewSeeAll5, textViewInApp;
    private RecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5;
    private ImageView imageViewCLoseAds;
    private VisionCarousalHelper visionCarousalHelper;
    private String EyeRiskScore = "";
    private String DryEyeScore = "";
    private String deviceToken = "";
    private SharedPreferences prefs;
    /**
     * Log ID of the in-app message shown in the banner, taken from the last response whose ID was
     * positive and passed to InAppMessageActivity on tap.
     */
    private int InAppPushLogID;

    public TabHomeFragmentGrid() {
    }

    /**
     * Formats the current instant as UTC wall-clock text and parses that text back in the device's
     * default zone. At 12:00 local on a UTC+2 device the text is "…10:00:00", so the returned Date
     * is 10:00 local time, with milliseconds dropped.
     */
    public static Date GetUTCdatetimeAsDate() {
        return StringDateToDate(GetUTCdatetimeAsString());
    }

    /**
     * Current time rendered in UTC with seconds precision, e.g. "2000-01-01 10:00:00" style text;
     * the formatter is built per call.
     */
    public static String GetUTCdatetimeAsString() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        final String utcTime = sdf.format(new Date());

        return utcTime;
    }

    /**
     * Parses with the same pattern in the default time zone; text that does not match prints a
     * stack trace and yields null, so callers must handle null.
     */
    public static Date StringDateToDate(String StrDate) {
        Date dateToReturn = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            dateToReturn = (Date) dateFormat.parse(StrDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateToReturn;
    }

    /**
     * Logs a "View" analytics event with the session ID and the first and last names joined by a
     * space; missing prefs fall back to "0", giving "0 0", and any exception is printed and
     * swallowed.
     */
    private void analyticsValue(String title, String contentSubtitle) {
        try {
            MyApplication.logAnalytics(title, contentSubtitle, "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so the static email popup can call it with only a Context. On an HTTP success it
     * toasts whatever message the server returns; a failure is only logged.
     */
    public static void callVerifyAPI(Context c) {
        Call<VerifyEmailResponse> verifyEmailResponseCall = ApiClient.getClient().requestEmailVerification(Pref.getValue(c, PrefKey.SessionID, "0"));
        verifyEmailResponseCall.enqueue(new Callback<VerifyEmailResponse>() {
            @Override
            public void onResponse(Call<VerifyEmailResponse> call, Response<VerifyEmailResponse> response) {

                if (response.isSuccessful()) {
                    Toast.makeText(c, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<VerifyEmailResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Only on Android 13 and later, and only while POST_NOTIFICATIONS is not yet granted, asks for
     * it through the shared permission helper; both callbacks ignore the result, so loading goes
     * on either way.
     */
    private void checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionHelper.requestPermissions(new Permission[]{
                        Permission.POST_NOTIFICATIONS
                }, new MultiplePermissionCallback() {
                    @Override
                    public void onPermissionGranted(boolean isAllPermissionGranted, List<Permission> previouslyGranted) {

                    }

                    @Override
                    public void onPermissionDenied(List<Permission> permissionDenied, List<Permission> previouslyDenied) {
                        if (permissionDenied.size() > 0) {
                        } else if (previouslyDenied.size() > 0) {
                        }
                    }
                });
            }
        }

    }

    /**
     * Reports the user's answer to a reminder popup: callers pass type "1" for the eye score and
     * "2" for the eye risk, and accepted "1" or "0". A progress dialog covers the request and is
     * dismissed on both success and failure.
     */
    private void updateReminderStatus(String reminderType, String accepted) {
        progressHelper.showProgressDialog("Please wait...");
        Call<ReminderStatusResponse> responseCall = ApiClient.getClient().updateReminderStatus4ScoreAndRisk(Pref.getValue(
                        activity, PrefKey.SessionID, "0"),
                reminderType, accepted);

        responseCall.enqueue(new Callback<ReminderStatusResponse>() {
            @Override
            public void onResponse(Call<ReminderStatusResponse> call, Response<ReminderStatusResponse> response) {
                // An unsuccessful reply has no body; it only removes the progress dialog.
                Log.e("response:", "--" + response.body());
                progressHelper.dismissProgressDialog();
                if (response.body() == null)
                    return;
                // On server success only an acceptance opens the matching intro screen; a decline
                // just records the answer. A non-zero error code shows the server's message.
                if (response.body().getErrorCode() == 0) {
                    if (reminderType.equals("1") && accepted.equals("1")) {
                        Intent i = new Intent(activity, EyeHealthScoreTestIntroActivity.class);
                        // The score intro gets "from" = "1" while the risk intro below gets "0".
                        i.putExtra("from", "1");
                        startActivity(i);
                        activity.overridePendingTransition(R.anim.slide_in, R
                                .anim.slide_out);
                    } else if (reminderType.equals("2") && accepted.equals("1")) {
                        Intent intent = new Intent(activity, EyeHealthRiskIntroActivity.class);
                        intent.putExtra("from", "0");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R
                                .anim.slide_out);
                    }
                } else {
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReminderStatusResponse> call, Throwable t) {
                progressHelper.dismissProgressDialog();
            }
        });
    }

    /**
     * The dialog cannot be closed by touching outside it. Send-link dismisses and requests a
     * verification mail. Skip records that the first-time popup was answered and stores the
     * current time in the "emailVerify" preferences.
     */
    public static void getEmailVerifyPopup(String emailStatus, final Context c) {

        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_email_verify_home);
        dialog.setCanceledOnTouchOutside(false);
        TextView textViewDesc = dialog.findViewById(R.id.textViewDesc);
        textViewDesc.setText(emailStatus);
        TextView tvSendLink = dialog.findViewById(R.id.tvVerify);
        TextView tvSkip = dialog.findViewById(R.id.tvSkip);
        tvSendLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                callVerifyAPI(c);
            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Once this flag is true, callHomeAPI routes later verification messages to
                // EmailVerifyReminder instead of this popup.
                Pref.setValueboolean(c, PrefKey.EmailVerifyPopupFirsttime, true);
                long time = System.currentTimeMillis();
                SharedPreferences sharedPreferences = c.getSharedPreferences("emailVerify", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("date_firstlaunch_email", time);
                editor.apply();
            }
        });

        dialog.show();
    }

    /**
     * Unlike analyticsValue, the event name is the in-app notification constant and the action
     * slot carries the title argument ("open" or "close"), with the banner text as content;
     * exceptions are swallowed.
     */
    private void inAppAnalytics(String title, String contentSubtitle) {
        try {
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_In_App_Notification, contentSubtitle, title, Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after rootview is inflated. It finds the views, attaches listeners, starts the
     * first home load and shows the label popup if needed.
     */
    private void initView() {
        visionCarousalHelper = VisionCarousalHelper.getInstance(activity);
        prefs = activity.getSharedPreferences("manageDocProfilePopup", Context.MODE_PRIVATE);

        viewPager = rootview.findViewById(R.id.viewPager);
        viewPager.setScrollDurationFactor(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the auto pager in step with manual swipes. If the user swipes to page 3,
                // the next tick shows 3 again and the one after moves to 4.
                currentPage1 = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pageIndicator = rootview.findViewById(R.id.indicator);
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        llMain = rootview.findViewById(R.id.llMain);

        imageViewCLoseAds = rootview.findViewById(R.id.imageViewCLoseAds);
        imageViewCLoseAds.setOnClickListener(this);
        llInApp = rootview.findViewById(R.id.llInApp);
        llInApp.setOnClickListener(this);
        textViewInApp = rootview.findViewById(R.id.textViewInApp);

        textViewNewsCount = rootview.findViewById(R.id.textViewNewsCount);
        swipeRefreshLayout = rootview.findViewById(R.id.swipeContainer);
        // When offline, a pull only stops the spinner and sends no request; the data on screen
        // stays.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (InternetUtils.isNetworkConnected(activity)) {
                            llMain.setVisibility(View.VISIBLE);
                            if (InternetUtils.isNetworkConnected(activity))
                                callHomeAPI(activity);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
        );
        // The first load on each view creation runs without a connectivity check, unlike the
        // pull-to-refresh path.
        llMain.setVisibility(View.VISIBLE);
        // Retrofit delivers the response on the main thread after this method returns, so the
        // section views found further down are assigned before onResponse uses them.
        callHomeAPI(activity);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent);

        LinearLayout llMyMedicineRx = rootview.findViewById(R.id.llMyMedicineRx);
        llMyMedicineRx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MedReminderActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        LinearLayout llMyAppointmentRx = rootview.findViewById(R.id.llMyAppointmentRx);
        llMyAppointmentRx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AppointmentReminderActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        ImageButton leftNavButton = rootview.findViewById(R.id.left_nav);
        ImageButton rightNavButton = rootview.findViewById(R.id.right_nav);
        if (!prefs.getBoolean("popupOpen", false)) {

            if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
            }
        }

        // The label popup appears on every view creation until its OK button stores "homeLabel";
        // closing it any other way leaves the flag unset.
        if (!prefs.getBoolean("homeLabel", false)) {
            labelTextPopup();
        }

        // Steps back one page and keeps currentPage1 in step; at page 0 it stays at 0.
        leftNavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tab = viewPager.getCurrentItem();
                if (tab > 0) {
                    currentPage1 = tab - 1;
                    viewPager.setCurrentItem(tab - 1);
                } else if (tab == 0) {
                    currentPage1 = 0;
                    viewPager.setCurrentItem(tab);
                }
            }
        });

        // No upper bound here: ViewPager clamps to the last page, so with 5 items on page 4
        // currentPage1 becomes 5, the pager stays put and the next auto tick takes the wrap
        // branch.
        rightNavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage1 = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(currentPage1);
            }
        });

        // Containers, titles, see-all links and lists numbered 1 to 5 pair with gridMenuListBeans1
        // to gridMenuListBeans5 in callHomeAPI.
        llRecyclerView1 = rootview.findViewById(R.id.llRecyclerView1);
        llRecyclerView2 = rootview.findViewById(R.id.llRecyclerView2);
        llRecyclerView3 = rootview.findViewById(R.id.llRecyclerView3);
        llRecyclerView4 = rootview.findViewById(R.id.llRecyclerView4);
        llRecyclerView5 = rootview.findViewById(R.id.llRecyclerView5);
        textViewRecycleViewTitle1 = rootview.findViewById(R.id.textViewRecycleViewTitle1);
        textViewRecycleViewTitle2 = rootview.findViewById(R.id.textViewRecycleViewTitle2);
        textViewRecycleViewTitle3 = rootview.findViewById(R.id.textViewRecycleViewTitle3);
        textViewRecycleViewTitle4 = rootview.findViewById(R.id.textViewRecycleViewTitle4);
        textViewRecycleViewTitle5 = rootview.findViewById(R.id.textViewRecycleViewTitle5);
        textViewRecycleViewSeeAll1 = rootview.findViewById(R.id.textViewRecycleViewSeeAll1);
        textViewRecycleViewSeeAll2 = rootview.findViewById(R.id.textViewRecycleViewSeeAll2);
        textViewRecycleViewSeeAll3 = rootview.findViewById(R.id.textViewRecycleViewSeeAll3);
        textViewRecycleViewSeeAll4 = rootview.findViewById(R.id.textViewRecycleViewSeeAll4);
        textViewRecycleViewSeeAll5 = rootview.findViewById(R.id.textViewRecycleViewSeeAll5);
        recyclerView1 = rootview.findViewById(R.id.recyclerView1);
        recyclerView2 = rootview.findViewById(R.id.recyclerView2);
        recyclerView3 = rootview.findViewById(R.id.recyclerView3);
        recyclerView4 = rootview.findViewById(R.id.recyclerView4);
        recyclerView5 = rootview.findViewById(R.id.recyclerView5);
    }

    /**
     * Both strings go into the arguments bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static TabHomeFragmentGrid newInstance(String param1, String param2) {
        TabHomeFragmentGrid fragment = new TabHomeFragmentGrid();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes pending page posts and cancels the old timer first, so repeated loads never run two
     * tickers. The new TimerTask fires after 9000 ms and then every 9000 ms, and it only posts the
     * runnable so the pager is changed on the handler's thread.
     */
    private void setupAutoPager() {
        handler.removeCallbacksAndMessages(null);
        autoPagerTimer.cancel();
        final Runnable pageRunnable = new Runnable() {
            public void run() {
                // With 3 items from page 0, ticks show pages 0, 1 and 2. The fourth asks for page
                // 3, which is clamped to 2; currentPage1 equals the size, so it resets to 0 and
                // sets a fresh adapter, which returns the pager to the first page and reattaches
                // the indicator.
                viewPager.setCurrentItem(currentPage1, true);
                if (currentPage1 == carouselListBeans.size()) {
                    currentPage1 = 0;
                    pagerAdapter = new HomePagerAdapterGrid(activity, activity, scoreColorHexCode, doctorSlideSubtitleColorHexCode, scoreProfileFactor, primaryDoctorId, EyeRiskScore, DryEyeScore, carouselListBeans);
                    viewPager.setAdapter(pagerAdapter);
                    pageIndicator.setViewPager(viewPager);
                } else {
                    currentPage1++;
                }
            }
        };

        autoPagerTimer = new Timer();
        autoPagerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(pageRunnable);
            }
        }, 9000, 9000);
    }

    /**
     * Login sets the login and guest flags false, clears every stored preference, opens the login
     * screen and finishes the host activity; Skip just cancels the dialog.
     */
    private void showLoginMessage() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder.setTitle("Login Required");
        alertDialogBuilder.setMessage("Please register to unlock this feature.");
        alertDialogBuilder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                Pref.setValueboolean(activity, PrefKey.isGuestUser, false);
                Pref.setClear(activity);
                Intent myIntent = new Intent(activity, LoginActivity.class);
                startActivity(myIntent);
                activity.finish();
            }
        });

        alertDialogBuilder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * The blocking progress dialog is skipped when the pull-to-refresh spinner already shows, and
     * both indicators are cleared in onResponse and onFailure.
     */
    public void callHomeAPI(final Context c) {

        if (!swipeRefreshLayout.isRefreshing())
            progressHelper.showProgressDialog("Please wait...");
        // A token never stored reads as "0"; an empty stored token is replaced by the literal
        // "deviceToken" before the request.
        deviceToken = Pref.getValue(activity, PrefKey.deviceToken, "0");

        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = "deviceToken";
        }

        Log.e("deviceToken", ":->" + deviceToken);
        Call<HomeGridAPIResponse> homeCall = ApiClient.getClient().GetHomeScreenListV3(Pref.getValue(c, PrefKey.SessionID, "0"), "20", 0, deviceToken, PrefPer.getValue(activity, PrefKey.DUID, "123"));
        homeCall.enqueue(new Callback<HomeGridAPIResponse>() {
            @Override
            public void onResponse(Call<HomeGridAPIResponse> call, Response<HomeGridAPIResponse> response) {

                progressHelper.dismissProgressDialog();
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);

                // Indicators are cleared first, so an unsuccessful HTTP reply just leaves the
                // previous data on screen.
                if (response.isSuccessful()) {
                    checkNotificationPermission();
                    // Clearing this flag stops onResume from reloading until some other code sets
                    // it true again.
                    Pref.setValueboolean(activity, PrefKey.ISHomeRefresh, false);
                    Pref.setValue(activity, PrefKey.CataractTopBannerImageURL, response.body().getCataractTopBannerImageURL());
                    // The country is stored only when none is stored yet, so the first value
                    // received is kept.
                    if (TextUtils.isEmpty(Pref.getValue(activity, PrefKey.UserCountryName, "")))
                        Pref.setValue(activity, PrefKey.UserCountryName, response.body().getUserCountryName());

                    // The verification popup is offered only to non-guest users whose response
                    // carries a non-empty message.
                    if (!TextUtils.isEmpty(response.body().getMsgToGetEmailVerified()) && !response.body().getIsGuestUser()) {
                        if (!Pref.getValueboolean(activity, PrefKey.EmailVerifyPopupFirsttime, false)) {
                            getEmailVerifyPopup(response.body().getMsgToGetEmailVerified(), activity);
                        } else {
                            EmailVerifyReminder.emailVerify(response.body().getMsgToGetEmailVerified(), activity);
                        }
                    }

                    try {
                        Pref.setValueboolean(activity, PrefKey.isGuestUser, response.body().getIsGuestUser());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // These fields feed the pager adapter built below and are also copied into
                    // Pref for other screens.
                    primaryDoctorId = response.body().getMyPrimaryDoctorID();
                    EyeRiskScore = response.body().getEyeRiskScore();
                    DryEyeScore = response.body().getDryEyeScore();
                    Pref.setValueInt(activity, PrefKey.MyPrimaryDoctorID, primaryDoctorId);
                    Pref.setValue(activity, PrefKey.MyPrimaryDoctorName, response.body().getMyDoctorName());
                    currentUserId = response.body().getCurrentUserID();
                    Pref.setValue(activity, PrefKey.DOCTORID, String.valueOf(primaryDoctorId));
                    Pref.setValue(activity, PrefKey.CURRENTUSERID, String.valueOf(currentUserId));
                    Pref.setValueInt(activity, PrefKey.CartCount, response.body().getCartCount());
                    // The cart count goes to the badge on HomeFragment's static text view, which
                    // is hidden at zero; the null checks cover the case where that view does not
                    // exist.
                    if (response.body().getCartCount() == 0) {

                        if (HomeFragment.textViewNewsCount != null)
                            HomeFragment.textViewNewsCount.setVisibility(View.GONE);
                    } else {

                        if (HomeFragment.textViewNewsCount != null) {
                            HomeFragment.textViewNewsCount.setVisibility(View.VISIBLE);
                            HomeFragment.textViewNewsCount.setText(String.valueOf(response.body().getCartCount()));
                        }
                    }

                    // The device ID in PrefPer is written only while empty, so the first
                    // server-issued value is kept and sent with later calls.
                    if (TextUtils.isEmpty(PrefPer.getValue(activity, PrefKey.DUID, ""))) {
                        PrefPer.setValue(activity, PrefKey.DUID, response.body().getDUID());
                    }

                    // The banner shows only for a positive log ID; zero or negative hides it, even
                    // if the close button was used earlier.
                    if (response.body().getInAppPushLogID() > 0) {
                        llInApp.setVisibility(View.VISIBLE);
                        textViewInApp.setText(response.body().getPushTitle());
                        InAppPushLogID = response.body().getInAppPushLogID();
                    } else {
                        llInApp.setVisibility(View.GONE);
                    }

                    EyeRiskScore = response.body().getEyeRiskScore();
                    Pref.setValue(activity, PrefKey.RiskScore, EyeRiskScore);
                    Pref.setValue(activity, PrefKey.DryEyeScore, DryEyeScore);

                    eyeHealthScore = response.body().getEyeHealthScore() + "";
                    Pref.setValue(activity, PrefKey.Score, eyeHealthScore);
                    scoreAction = response.body().getScoreAction();
                    Pref.setValue(activity, PrefKey.ScoreAction, scoreAction);

                    scoreColorHexCode = response.body().getScoreColorHEXCode();

                    doctorSlideSubtitleColorHexCode = response.body().getDoctorSlideSubtitleColorHEXCode();
                    Pref.setValue(activity, PrefKey.colorCode, scoreColorHexCode);
                    scoreProfileFactor = response.body().getScoreProfileFactor();
                    Pref.setValueInt(activity, PrefKey.profileScore, scoreProfileFactor);
                    int generalUserProfileIndex = response.body().getGeneralUserProfileIndex();
                    Pref.setValueInt(activity, PrefKey.GeneralUserProfileIndex, generalUserProfileIndex);

                    // Requires at least one carousel item here, and the ScoreText lines below read
                    // index 1, so the response must hold at least two.
                    Pref.setValue(activity, PrefKey.CTitle, response.body().getCarouselList().get(0).getCTitle());
                    Pref.setValue(activity, PrefKey.CDescription, response.body().getCarouselList().get(0).getCDescription());
                    carouselListBeans.clear();
                    visionCarouselList.clear();
                    // Every item goes to the pager list, and only types 3, 0, 2 and 4 also go to
                    // the vision list. For types [1, 3, 5] the pager gets 3 items and the vision
                    // list 1.
                    for (int i = 0; i < response.body().getCarouselList().size(); i++) {
                        if (response.body().getCarouselList().get(i).getContentTypeID() == 3 || response.body().getCarouselList().get(i).getContentTypeID() == 0 || response.body().getCarouselList().get(i).getContentTypeID() == 2 || response.body().getCarouselList().get(i).getContentTypeID() == 4) {
                            visionCarouselList.add(response.body().getCarouselList().get(i));
                        }
                        carouselListBeans.add(response.body().getCarouselList().get(i));
                    }

                    // A new adapter is built on every load, and setupAutoPager restarts the
                    // 9-second countdown, so a refresh also resets the carousel timing.
                    pagerAdapter = new HomePagerAdapterGrid(activity, activity, scoreColorHexCode, doctorSlideSubtitleColorHexCode, scoreProfileFactor, primaryDoctorId, EyeRiskScore, DryEyeScore, carouselListBeans);
                    viewPager.setAdapter(pagerAdapter);
                    pageIndicator.setViewPager(viewPager);
                    setupAutoPager();
                    visionCarousalHelper.setVisionCarousalPOJO(visionCarouselList);

                    final int scoreSymbol = response.body().getScoreProfileFactor();

                    unreadMessageCount = response.body().getUnreadMessageCount();
                    unreadForumCount = response.body().getUnreadForums();
                    unreadNewsCount = response.body().getUnreadNews();

                    // Triggers onPrepareOptionsMenu, which redraws the badges from the unread
                    // counts just assigned.
                    activity.invalidateOptionsMenu();
                    if (response.body().getScoreProfileFactor() != -1) {
                        // ScoreText is the second carousel item's title and description joined by
                        // a newline.
                        Pref.setValue(activity, PrefKey.ScoreText, response.body().getCarouselList().get(1).getCTitle() + "\n" + response.body().getCarouselList().get(1).getCDescription());

                    } else {
                        Pref.setValue(activity, PrefKey.ScoreText, response.body().getCarouselList().get(1).getCTitle() + "\n" + response.body().getCarouselList().get(1).getCDescription());

                    }
                    Pref.setValueInt(activity, PrefKey.ScoreProfileFactor, response.body().getScoreProfileFactor());
                    Pref.setValue(activity, PrefKey.INVITEMSG, response.body().getInviteMsg());
                    String firstName = Pref.getValue(activity, PrefKey.FirstName, "");
                    String lastName = Pref.getValue(activity, PrefKey.LastName, "");


                    // Requires the host to be HomeActivity. The header shows "First Last" when
                    // both names are stored, otherwise the first name alone, which may be empty.
                    if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
                        ((HomeActivity) activity).txtName.setText(firstName + " " + lastName);
                    } else {
                        ((HomeActivity) activity).txtName.setText(firstName);
                    }

                    Pref.setValue(activity, PrefKey.ProfileImage, response.body().getProfilePictureURL());
                    if (!TextUtils.isEmpty(response.body().getProfilePictureURL())) {
                        // Both caches are bypassed so a changed picture shows up on the next load;
                        // the launcher icon is used while loading and on error, and the image is
                        // cropped to a circle.
                        Picasso.with(activity).load(response.body().getProfilePictureURL()).placeholder(R.mipmap.ic_launcher).transform(new CircleTransform()).error(R.mipmap.ic_launcher).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(((HomeActivity) activity).imgProfile);

                    }

                    boolean isShowCase = Pref.getValueboolean(activity, PrefKey.ShowCaseView, false);

                    // A reminder appears only when both the server flag and the local pref are
                    // true. The dialog clears the pref as it opens, so it shows once per time the
                    // pref is set again.
                    if (response.body().getRemindForEyeRisk()) {
                        boolean showPopup = Pref.getValueboolean(activity, PrefKey.ISREMINDERPOPUPRISK, false);
                        if (showPopup) {
                            remindForEyeRisk();
                        }
                    }

                    if (response.body().getRemindForEyeScore()) {
                        boolean showPopup = Pref.getValueboolean(activity, PrefKey.ISREMINDERPOPUPGAME, false);
                        if (showPopup) {
                            remindForEyeScore();
                        }
                    }

                    // Routing table: section 10 goes to list 1, 20 to 2, 30 to 3, 40 to 4 and 60
                    // to 5. Any other ID, such as 50, is dropped, and order within a section
                    // follows the response.
                    gridMenuListBeans1.clear();
                    gridMenuListBeans2.clear();
                    gridMenuListBeans3.clear();
                    gridMenuListBeans4.clear();
                    gridMenuListBeans5.clear();
                    for (int i = 0; i < response.body().getGridMenuList().size(); i++) {
                        HomeGridAPIResponse.GridMenuListBean gridMenuListBean = response.body().getGridMenuList().get(i);
                        if (gridMenuListBean.getSectionID() == 10) {
                            gridMenuListBeans1.add(gridMenuListBean);
                        } else if (gridMenuListBean.getSectionID() == 20) {
                            gridMenuListBeans2.add(gridMenuListBean);
                        } else if (gridMenuListBean.getSectionID() == 30) {
                            gridMenuListBeans3.add(gridMenuListBean);
                        } else if (gridMenuListBean.getSectionID() == 40) {
                            gridMenuListBeans4.add(gridMenuListBean);
                        } else if (gridMenuListBean.getSectionID() == 60) {
                            gridMenuListBeans5.add(gridMenuListBean);
                        }
                    }

                    Log.e("Array1 Size", ":" + gridMenuListBeans1.size());
                    Log.e("Array2 Size", ":" + gridMenuListBeans2.size());
                    Log.e("Array3 Size", ":" + gridMenuListBeans3.size());
                    Log.e("Array4 Size", ":" + gridMenuListBeans4.size());
                    Log.e("Array4 Size", ":" + gridMenuListBeans5.size());

                    // The first item of a section sets its title and its kind. SectionView 2 means
                    // a store adapter, whose see-all opens StoreItemsActivity with no extras; any
                    // other value means a grid adapter, whose see-all opens HomeGridAllActivity
                    // with title, list and doctor ID.
                    if (gridMenuListBeans1.size() > 0) {
                        llRecyclerView1.setVisibility(View.VISIBLE);
                        textViewRecycleViewTitle1.setText(gridMenuListBeans1.get(0).getSectionName());
                        recyclerView1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        RecyclerView.Adapter adapter = null;

                        if (gridMenuListBeans1.get(0).getSectionView() != 2)
                            adapter = new HomeGridsAdapter(activity, activity, primaryDoctorId, gridMenuListBeans1);
                        else
                            adapter = new HomeGridStoresAdapter(activity, activity, primaryDoctorId, gridMenuListBeans1);
                        recyclerView1.setAdapter(adapter);
                        textViewRecycleViewSeeAll1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent;
                                // Reads the shared list when tapped, not when bound, so after a
                                // later load it reflects the newest items of this section.
                                if (gridMenuListBeans1.get(0).getSectionView() != 2) {
                                    intent = new Intent(activity, HomeGridAllActivity.class);
                                    intent.putExtra("title", gridMenuListBeans1.get(0).getSectionName());
                                    // The ArrayList goes as a Serializable extra, so its beans
                                    // must serialize for the intent to be delivered.
                                    intent.putExtra("arrayList", gridMenuListBeans1);
                                    intent.putExtra("MyPrimaryDoctorID", primaryDoctorId);
                                } else
                                    intent = new Intent(activity, StoreItemsActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                    } else {
                        // An empty section hides its container and detaches the adapter so no
                        // items from an earlier load stay bound.
                        llRecyclerView1.setVisibility(View.GONE);
                        recyclerView1.setAdapter(null);
                    }

                    // Same binding as section one, for section ID 20.
                    if (gridMenuListBeans2.size() > 0) {
                        llRecyclerView2.setVisibility(View.VISIBLE);
                        textViewRecycleViewTitle2.setText(gridMenuListBeans2.get(0).getSectionName());
                        recyclerView2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        RecyclerView.Adapter adapter = null;
                        if (gridMenuListBeans2.get(0).getSectionView() != 2)
                            adapter = new HomeGridsAdapter(activity, activity, primaryDoctorId, gridMenuListBeans2);
                        else
                            adapter = new HomeGridStoresAdapter(activity, activity, primaryDoctorId, gridMenuListBeans2);
                        recyclerView2.setAdapter(adapter);
                        textViewRecycleViewSeeAll2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent;
                                if (gridMenuListBeans2.get(0).getSectionView() != 2) {
                                    intent = new Intent(activity, HomeGridAllActivity.class);
                                    intent.putExtra("title", gridMenuListBeans2.get(0).getSectionName());
                                    intent.putExtra("arrayList", gridMenuListBeans2);
                                    intent.putExtra("MyPrimaryDoctorID", primaryDoctorId);
                                } else
                                    intent = new Intent(activity, StoreItemsActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                    } else {
                        llRecyclerView2.setVisibility(View.GONE);
                        recyclerView2.setAdapter(null);
                    }

                    // Same binding as section one, for section ID 30.
                    if (gridMenuListBeans3.size() > 0) {
                        llRecyclerView3.setVisibility(View.VISIBLE);
                        textViewRecycleViewTitle3.setText(gridMenuListBeans3.get(0).getSectionName());
                        recyclerView3.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        RecyclerView.Adapter adapter = null;
                        if (gridMenuListBeans3.get(0).getSectionView() != 2)
                            adapter = new HomeGridsAdapter(activity, activity, primaryDoctorId, gridMenuListBeans3);
                        else
                            adapter = new HomeGridStoresAdapter(activity, activity, primaryDoctorId, gridMenuListBeans3);
                        recyclerView3.setAdapter(adapter);
                        textViewRecycleViewSeeAll3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent;
                                if (gridMenuListBeans3.get(0).getSectionView() != 2) {
                                    intent = new Intent(activity, HomeGridAllActivity.class);
                                    intent.putExtra("title", gridMenuListBeans3.get(0).getSectionName());
                                    intent.putExtra("arrayList", gridMenuListBeans3);
                                    intent.putExtra("MyPrimaryDoctorID", primaryDoctorId);
                                } else
                                    intent = new Intent(activity, StoreItemsActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                    } else {
                        llRecyclerView3.setVisibility(View.GONE);
                        recyclerView3.setAdapter(null);
                    }

                    // Same binding as section one, for section ID 40.
                    if (gridMenuListBeans4.size() > 0) {
                        llRecyclerView4.setVisibility(View.VISIBLE);
                        textViewRecycleViewTitle4.setText(gridMenuListBeans4.get(0).getSectionName());
                        recyclerView4.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        RecyclerView.Adapter adapter = null;

                        if (gridMenuListBeans4.get(0).getSectionView() != 2)
                            adapter = new HomeGridsAdapter(activity, activity, primaryDoctorId, gridMenuListBeans4);
                        else
                            adapter = new HomeGridStoresAdapter(activity, activity, primaryDoctorId, gridMenuListBeans4);
                        recyclerView4.setAdapter(adapter);
                        textViewRecycleViewSeeAll4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent;
                                if (gridMenuListBeans4.get(0).getSectionView() != 2) {
                                    intent = new Intent(activity, HomeGridAllActivity.class);
                                    intent.putExtra("title", gridMenuListBeans4.get(0).getSectionName());
                                    intent.putExtra("arrayList", gridMenuListBeans4);
                                    intent.putExtra("MyPrimaryDoctorID", primaryDoctorId);
                                } else
                                    intent = new Intent(activity, StoreItemsActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                    } else {
                        llRecyclerView4.setVisibility(View.GONE);
                        recyclerView4.setAdapter(null);
                    }

                    // Same binding as section one, for section ID 60.
                    if (gridMenuListBeans5.size() > 0) {
                        llRecyclerView5.setVisibility(View.VISIBLE);
                        textViewRecycleViewTitle5.setText(gridMenuListBeans5.get(0).getSectionName());
                        recyclerView5.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        RecyclerView.Adapter adapter = null;

                        if (gridMenuListBeans5.get(0).getSectionView() != 2)
                            adapter = new HomeGridsAdapter(activity, activity, primaryDoctorId, gridMenuListBeans5);
                        else
                            adapter = new HomeGridStoresAdapter(activity, activity, primaryDoctorId, gridMenuListBeans5);
                        recyclerView5.setAdapter(adapter);
                        textViewRecycleViewSeeAll5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent;
                                if (gridMenuListBeans5.get(0).getSectionView() != 2) {
                                    intent = new Intent(activity, HomeGridAllActivity.class);
                                    intent.putExtra("title", gridMenuListBeans5.get(0).getSectionName());
                                    intent.putExtra("arrayList", gridMenuListBeans5);
                                    intent.putExtra("MyPrimaryDoctorID", primaryDoctorId);
                                } else
                                    intent = new Intent(activity, StoreItemsActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                    } else {
                        llRecyclerView5.setVisibility(View.GONE);
                        recyclerView5.setAdapter(null);
                    }
                }
            }

            // A network failure only logs and clears the indicators; the views keep whatever the
            // last successful load put there.
            @Override
            public void onFailure(Call<HomeGridAPIResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t);
                progressHelper.dismissProgressDialog();
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Only the OK button stores "homeLabel", which initView checks before showing this again.
     */
    public void labelTextPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_home_text_dialog);

        TextView textViewYes = dialog.findViewById(R.id.tvOk);

        textViewYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("homeLabel", true);
                editor.apply();

            }
        });

        dialog.show();
    }

    /**
     * Either answer stores "popupOpen" in the same preferences, so both count as having answered;
     * Yes also opens a web link through ACTION_VIEW with the slide transition.
     */
    public void manageDocProfile() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_doctor_profile_ehb);

        TextView textViewYes = dialog.findViewById(R.id.textViewYes);
        TextView textViewNo = dialog.findViewById(R.id.textViewNo);

        textViewNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("popupOpen", true);
                editor.apply();

            }
        });

        textViewYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("popupOpen", true);
                editor.apply();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://applink.example/app"));
                startActivity(browserIntent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        dialog.show();

    }

    /**
     * Close hides the banner only until the next load that carries a positive log ID. Tapping it
     * opens the message for the stored ID, and both actions log analytics with the banner text.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewCLoseAds:
                inAppAnalytics("close", textViewInApp.getText().toString());
                llInApp.setVisibility(View.GONE);
                break;
            case R.id.llInApp: {
                inAppAnalytics("open", textViewInApp.getText().toString());
                Intent intent = new Intent(activity, InAppMessageActivity.class);
                intent.putExtra("InAppPushLogID", InAppPushLogID);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Enabling the options menu is what makes onPrepareOptionsMenu and onOptionsItemSelected run
     * for this fragment; arguments come from newInstance.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getActivity().setTitle("Eye Patient");

        // initView must run after inflation and before returning, because it looks up every view
        // in rootview and starts the first load.
        rootview = inflater.inflate(R.layout.fragment_tab_home_grid, container, false);
        initView();
        return rootview;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Share returns true at once, using the stored invite message or, if none is stored, a default
     * text built from the package name. Search and notifications need a network or show the
     * offline toast. Forums first send guests to the login prompt, then check the network. The
     * non-share cases fall through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null && item.getItemId() == R.id.action_share) {

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, Pref.getValue(activity, PrefKey.INVITEMSG, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
            return true;
        }

        if (item != null && item.getItemId() == R.id.action_search) {
            if (!InternetUtils.isNetworkConnected(activity)) {
                Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
            } else {
                Intent myIntent = new Intent(activity, SearchActivity.class);
                startActivity(myIntent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        } else if (item != null && item.getItemId() == R.id.action_notification) {
            if (!InternetUtils.isNetworkConnected(activity)) {
                Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
            } else {

                Intent myIntent = new Intent(activity, NotificationActivity.class);

                startActivity(myIntent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        } else if (item != null && item.getItemId() == R.id.action_forum) {
            if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                showLoginMessage();
            } else {
                if (!InternetUtils.isNetworkConnected(activity)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                } else {
                    Intent myIntent = new Intent(activity, ForumsActivity.class);
                    myIntent.putExtra("moduleID", "150");
                    myIntent.putExtra("from", "0");
                    startActivity(myIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides actions that do not belong to the home tab; each ID must exist in the host's
        // inflated menu, since findItem results are used without a null check.
        menu.findItem(R.id.action_password).setVisible(false);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_sort).setVisible(false);
        menu.findItem(R.id.action_filter).setVisible(false);
        menu.findItem(R.id.action_search_doctor).setVisible(false);
        menu.findItem(R.id.action_invite_doctor).setVisible(false);
        menu.findItem(R.id.action_add_medicine_rx).setVisible(false);
        menu.findItem(R.id.action_store_filter).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);


        // Badges are redrawn on every menu preparation from the counts of the last load.
        setCount(activity, unreadMessageCount, menu);
        setCountForum(activity, unreadForumCount, menu);
    }

    /**
     * Reloads only when ISHomeRefresh has been set true and a network is present. It also
     * refreshes the FCM token so the next home request sends the current one, and the listener is
     * tied to the activity so it stops when the activity stops.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Pref.getValueboolean(activity, PrefKey.ISHomeRefresh, false)) {
            if (InternetUtils.isNetworkConnected(activity))
                callHomeAPI(activity);
        }

        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(activity, new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                deviceToken = token;
                Pref.setValue(activity, PrefKey.deviceToken, deviceToken);
                Log.e("newToken", deviceToken);
            }
        });

        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks; setupAutoPager replaces the timer on the next view's
        // first load.
        autoPagerTimer.cancel();
    }

    /**
     * Whole minutes from start to end, truncated toward zero: 90,500 ms gives 1, and -90,500 ms
     * gives -1. The inputs and results are also printed to standard output.
     */
    public long printDifference(Date startDate, Date endDate) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + different);

        System.out.println("different min: " + TimeUnit.MILLISECONDS.toMinutes(different));

        return TimeUnit.MILLISECONDS.toMinutes(different);
    }

    /**
     * The pref is cleared before showing, so the next load will not reopen it. Cancel reports type
     * "2" declined, OK reports accepted and then opens the risk intro; leaving with Back reports
     * nothing.
     */
    public void remindForEyeRisk() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reminder_score);

        Pref.setValueboolean(activity, PrefKey.ISREMINDERPOPUPRISK, false);

        TextView textViewTitle = dialog.findViewById(R.id.textViewTitle);
        TextView textViewDesc = dialog.findViewById(R.id.textViewDesc);
        ImageView imageView = dialog.findViewById(R.id.imageView);

        imageView.setBackgroundResource(R.drawable.eye_risk);

        textViewTitle.setText("Eye Risk Reminder");
        textViewDesc.setText("Would you like to check your eye health risk?");

        TextView tvOk = dialog.findViewById(R.id.tvOk);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                updateReminderStatus("2", "0");
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                updateReminderStatus("2", "1");

            }
        });

        dialog.show();
    }

    /**
     * Mirrors remindForEyeRisk with type "1": it clears the score pref, and accepting opens the
     * score test intro after the server confirms.
     */
    public void remindForEyeScore() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reminder_score);

        Pref.setValueboolean(activity, PrefKey.ISREMINDERPOPUPGAME, false);

        TextView textViewTitle = dialog.findViewById(R.id.textViewTitle);
        TextView textViewDesc = dialog.findViewById(R.id.textViewDesc);
        ImageView imageView = dialog.findViewById(R.id.imageView);

        imageView.setBackgroundResource(R.drawable.eye_health_score);

        textViewTitle.setText("Eye Score Reminder");
        textViewDesc.setText("Would you like to check your eye health score?");

        TextView tvOk = dialog.findViewById(R.id.tvOk);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                updateReminderStatus("1", "0");
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateReminderStatus("1", "1");
            }
        });

        dialog.show();
    }

    /**
     * The notification icon must be a LayerDrawable with an ic_group_count layer. An existing
     * CountDrawable is reused; mutate keeps the change off other users of the same drawable. A
     * count of 0 leaves the layer unchanged.
     */
    public void setCount(Context context, int count, Menu menu) {
        MenuItem alarmMenuItem = menu.findItem(R.id.action_notification);
        LayerDrawable icon = (LayerDrawable) alarmMenuItem.getIcon();

        CountDrawable badge;
        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_group_count);

        if (reuse != null && reuse instanceof CountDrawable) {
            badge = (CountDrawable) reuse;
        } else {
            badge = new CountDrawable(context);
        }
        if (count != 0) {
            badge.setCount(String.valueOf(count));
            icon.mutate();
            icon.setDrawableByLayerId(R.id.ic_group_count, badge);
        }
    }

    /**
     * Same procedure as setCount, for the forum icon's ic_forum_count layer and the unread forum
     * count.
     */
    public void setCountForum(Context context, int count, Menu menu) {
        MenuItem alarmMenuItem = menu.findItem(R.id.action_forum);
        LayerDrawable icon = (LayerDrawable) alarmMenuItem.getIcon();

        CountDrawable badge;
        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_forum_count);

        if (reuse != null && reuse instanceof CountDrawable) {
            badge = (CountDrawable) reuse;
        } else {
            badge = new CountDrawable(context);
        }

        if (count != 0) {
            badge.setCount(String.valueOf(count));
            icon.mutate();
            icon.setDrawableByLayerId(R.id.ic_forum_count, badge);
        }
    }


    /**
     * When the tab becomes visible and its view already exists, the menu is rebuilt so this tab's
     * hidden items and badges apply; the null checks skip this before attachment or inflation.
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


}
