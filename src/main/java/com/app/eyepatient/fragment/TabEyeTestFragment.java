/*
 * Shows the eye-test tab: tiles that open test, game, tool and survey screens, and an
 * auto-advancing carousel of the user's stored scores. onCreateView inflates the layout and wires
 * the tiles and the pager in initView. While the tab is visible, onResume builds the carousel
 * adapter from preferences and starts a 9-second timer. The timer runs on its own thread and posts
 * each step to a Handler, and currentPage1 is the page cursor shared by swipes, the arrow buttons
 * and the timer ticks. onPause cancels the timer, and guest users get a login dialog on two of the
 * tiles.
 */
package com.app.eyepatient.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.eyepatient.MyApplication;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.EyeGame.EyeGamesActivity;
import com.app.eyepatient.activity.EyeHealthRiskIntroActivity;
import com.app.eyepatient.activity.EyeHealthScoreTestIntroActivity;
import com.app.eyepatient.activity.EyeTestListActivity;
import com.app.eyepatient.activity.LoginActivity;
import com.app.eyepatient.activity.SurveysListActivity;
import com.app.eyepatient.activity.ToolsActivity;
import com.app.eyepatient.activity.VTestingActivity;
import com.app.eyepatient.adapter.VisionPagerAdapter;
import com.app.eyepatient.fcm.FirebaseAnalyticsConst;
import com.app.eyepatient.responseModel.VisionCarousalHelper;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.app.eyepatient.utils.ViewPagerCustomDuration;

import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class TabEyeTestFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    ViewPagerCustomDuration viewPager;
    CircleIndicator indicator;


    String sessionId;
    VisionPagerAdapter pagerAdapter;
    private String mParam1;
    private String mParam2;
    /**
     * The page the auto pager shows on its next tick. onPageSelected and the arrow buttons keep it
     * in step, so auto paging continues from wherever the user left off.
     */
    private int currentPage1 = 0;

    /**
     * Bound to the looper of the thread that constructs the fragment. The timer's tasks post
     * through it because views may only be changed on the UI thread.
     */
    final Handler handler = new Handler();
    /**
     * Replaced on each setupAutoPager call, because a java.util.Timer that has been cancelled
     * cannot schedule new tasks.
     */
    Timer autoPageTimer = new Timer();
    private View rootview;
    private VisionCarousalHelper visionCarousalHelper;

    public TabEyeTestFragment() {
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        Intent intent;
        // Each tile opens its screen and then applies the slide animation at the bottom. The guest
        // branches and the default case return early, so no transition is applied unless a new
        // screen was started.
        switch (view.getId()) {
            case R.id.llSelfTest:
                intent = new Intent(activity, EyeTestListActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
                break;
            case R.id.llGames:
                // Unregistered guests get the login dialog instead of this screen; the eye-risk
                // tile has the same check.
                if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                    showLoginMessage();
                    return;
                }
                intent = new Intent(activity, EyeHealthScoreTestIntroActivity.class);
                intent.putExtra("from", "0");
                startActivity(intent);
                break;
            case R.id.llEyeGames:
                intent = new Intent(activity, EyeGamesActivity.class);
                startActivity(intent);
                break;

            case R.id.llEyeRisk:
                if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                    showLoginMessage();
                    return;
                }
                intent = new Intent(activity, EyeHealthRiskIntroActivity.class);
                intent.putExtra("from", "0");
                startActivity(intent);
                break;
            case R.id.llTools:
                intent = new Intent(activity, ToolsActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
                break;
            case R.id.llVisionTest:
                intent = new Intent(activity, VTestingActivity.class);
                startActivity(intent);
                break;

            case R.id.llSurvey:
                intent = new Intent(activity, SurveysListActivity.class);
                intent.putExtra("moduleID", "80");
                intent.putExtra("articleTypeId", "22");
                intent.putExtra("title", "Surveys");
                activity.startActivity(intent);
                break;
            default:
                return;
        }
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so this fragment's onPrepareOptionsMenu is called.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().setTitle("Eye Test");
        rootview = inflater.inflate(R.layout.fragment_tab_eye_test, container, false);
        // Must run here, before onResume, because setupViewPager uses the viewPager and indicator
        // that initView looks up.
        initView();
        return rootview;
    }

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
        menu.findItem(R.id.action_search_doctor).setVisible(false);
        menu.findItem(R.id.action_forum).setVisible(false);
        menu.findItem(R.id.action_invite_doctor).setVisible(false);
        menu.findItem(R.id.action_add_medicine_rx).setVisible(false);
        menu.findItem(R.id.action_store_filter).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Tabs kept off screen by a pager are resumed too. This guard stops a hidden tab from
        // building the carousel and starting its timer, and setUserVisibleHint calls onResume
        // again once the tab is shown.
        if (!getUserVisibleHint()) {
            return;
        }
        activity.invalidateOptionsMenu();
        // Fetched before setupViewPager, which reads its carousel data.
        visionCarousalHelper = VisionCarousalHelper.getInstance(activity);
        setupViewPager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while paused; setupAutoPager starts a new timer on the next visible
        // resume.
        autoPageTimer.cancel();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            //  Only manually call onResume if fragment is already resumed  Otherwise allow natural fragment lifecycle to call onResume
            onResume();
        }

    }

    private void initView() {
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");


        LinearLayout llGames = rootview.findViewById(R.id.llGames);
        LinearLayout llSelfTest = rootview.findViewById(R.id.llSelfTest);
        LinearLayout llEyeGames = rootview.findViewById(R.id.llEyeGames);
        LinearLayout llTools = rootview.findViewById(R.id.llTools);
        LinearLayout llEyeRisk = rootview.findViewById(R.id.llEyeRisk);
        LinearLayout llVisionTest = rootview.findViewById(R.id.llVisionTest);
        LinearLayout llSurvey = rootview.findViewById(R.id.llSurvey);


        llGames.setOnClickListener(this);
        llSelfTest.setOnClickListener(this);
        llEyeGames.setOnClickListener(this);
        llTools.setOnClickListener(this);
        llEyeRisk.setOnClickListener(this);
        llVisionTest.setOnClickListener(this);
        llSurvey.setOnClickListener(this);


        // Analytics errors are caught so they cannot stop the rest of the view setup.
        try {
            MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_Vision, "Vision", "View",
                    Pref.getValue(activity, PrefKey.SessionID, "0"),
                    Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        viewPager = rootview.findViewById(R.id.viewPager);
        viewPager.setScrollDurationFactor(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage1 = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator = rootview.findViewById(R.id.indicator);
        ImageButton left = rootview.findViewById(R.id.left_nav);
        ImageButton right = rootview.findViewById(R.id.right_nav);


        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one page and records it in currentPage1 so the next tick continues
                // from there. At the first page it stays on page 0.
                int position = viewPager.getCurrentItem();
                if (position > 0) {
                    position--;
                } else if (position != 0) {
                    return;
                }
                currentPage1 = position;
                viewPager.setCurrentItem(position);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page forward and records the target in currentPage1 for the auto
                // pager.
                int position = viewPager.getCurrentItem();
                position++;
                currentPage1 = position;
                viewPager.setCurrentItem(position);
            }
        });
    }

    public static TabEyeTestFragment newInstance(String param1, String param2) {
        TabEyeTestFragment fragment = new TabEyeTestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    private void setupAutoPager() {
        // Drops any step already posted and the old timer before starting a new one, so repeated
        // resumes never leave two timers advancing the same pager.
        handler.removeCallbacksAndMessages(null);
        autoPageTimer.cancel();
        final Runnable Update = new Runnable() {
            public void run() {
                // Each tick shows currentPage1 and then advances it. With 3 pages starting at 0,
                // the ticks show pages 0, 1 and 2 and leave the cursor at 3. The fourth tick finds
                // the cursor equal to getCount(), resets it to 0 and installs a fresh adapter
                // built from the current preferences, which also picks up scores saved since the
                // last round.
                viewPager.setCurrentItem(currentPage1, true);
                if (currentPage1 == pagerAdapter.getCount()) {
                    currentPage1 = 0;
                    pagerAdapter = new VisionPagerAdapter(activity, activity,
                            Pref.getValue(activity, PrefKey.Score, "0"),
                            Pref.getValue(activity, PrefKey.RiskScore, "0"),
                            Pref.getValue(activity, PrefKey.DryEyeScore, "0"),
                            Pref.getValue(activity, PrefKey.ScoreAction, "0"),
                            Pref.getValue(activity, PrefKey.colorCode, "#000000"),
                            Pref.getValueInt(activity, PrefKey.profileScore, 0),
                            visionCarousalHelper.getVisionCarousalPOJO());
                    viewPager.setAdapter(pagerAdapter);
                    indicator.setViewPager(viewPager);
                } else {
                    currentPage1 = currentPage1 + 1;
                }
            }
        };
        autoPageTimer = new Timer();
        // The first step comes after 9 seconds, then every 9 seconds. The TimerTask only posts to
        // the Handler because it runs on the timer's background thread.
        autoPageTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 9000, 9000); // delay, period (both in ms)
    }

    private void setupViewPager() {
        // When nothing is stored, the score strings default to "0", the colour code to "#000000"
        // and the profile score to 0. setupAutoPager rebuilds the adapter with the same arguments
        // at the end of each carousel round.
        pagerAdapter = new VisionPagerAdapter(activity, activity,
                Pref.getValue(activity, PrefKey.Score, "0"),
                Pref.getValue(activity, PrefKey.RiskScore, "0"),
                Pref.getValue(activity, PrefKey.DryEyeScore, "0"),
                Pref.getValue(activity, PrefKey.ScoreAction, "0"),
                Pref.getValue(activity, PrefKey.colorCode, "#000000"),
                Pref.getValueInt(activity, PrefKey.profileScore, 0),
                visionCarousalHelper.getVisionCarousalPOJO());
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        // The timer starts only after the adapter is set, because each step reads
        // pagerAdapter.getCount().
        setupAutoPager();
    }

    /**
     * Show Message to user when guest user has to move forward
     */
    private void showLoginMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Login Required");
        builder.setMessage("Please register to unlock this feature.");

        // Login clears the login and guest flags and every stored preference, then opens
        // LoginActivity and finishes the host activity so Back does not return to the guest
        // session. Skip just closes the dialog.
        builder.setPositiveButton("Login", (dialog, which) -> {
            Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
            Pref.setValueboolean(activity, PrefKey.isGuestUser, false);
            Pref.setClear(activity);
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
            activity.finish();
        });
        builder.setNegativeButton("Skip", (dialog, which) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }


}
