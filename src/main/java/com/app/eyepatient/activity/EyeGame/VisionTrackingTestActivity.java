/*
 * Runs a timed target-tapping round for one eye. Every two seconds a handler tick hides a fixed
 * set of 24 grid images, shows one of them chosen at random with the next of five drawables, and
 * writes "0" for that round; a tap writes "1" for the same round. Results go into the static
 * per-eye objects held by VisionTrackingTestIntroActivity, chosen by the "pos" extra ("0" right,
 * "1" left). initView must run before the first tick, because it reads the extras and fills both
 * lists that the tick and tap paths depend on. Once five targets have been shown, the next tick
 * finishes the activity with result code 1002.
 */
package com.app.eyepatient.activity.EyeGame;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.Tests.AmslerTestIntroActivity;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.ArrayList;
import java.util.Random;

import tyrantgit.explosionfield.ExplosionField;

public class VisionTrackingTestActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout rootLayout;
    /**
     * All 36 ids are looked up, but only 24 of them join gridImages and take part in the rounds.
     */
    ImageView gridImage1, gridImage2, gridImage3, gridImage4, gridImage5, gridImage6, gridImage7, gridImage8, gridImage9, gridImage10, gridImage11, gridImage12, gridImage13, gridImage14, gridImage15, gridImage16, gridImage17, gridImage18, gridImage19, gridImage20, gridImage21, gridImage22, gridImage23, gridImage24, gridImage25, gridImage26, gridImage27, gridImage28, gridImage29, gridImage30, gridImage31, gridImage32, gridImage33, gridImage34, gridImage35, gridImage36;

    String eyePosition,origin,sessionId;
    /**
     * Number of targets shown so far, from 0 to 5. It is incremented before results are written,
     * so it also serves as the 1-based round number for both the tick and the tap paths.
     */
    int shownCount = 0;

    /**
     * These are raw lists: gridImages holds ImageViews and drawableIds holds Integer resource ids,
     * so every read needs a cast.
     */
    ArrayList gridImages = new ArrayList();
    ArrayList drawableIds = new ArrayList();
    /**
     * Holds only the player from the latest tap. Each tap creates a new one, and setImages stops
     * and resets it if it is still playing when the next target appears.
     */
    MediaPlayer ringPlayer;
    /**
     * The handler is created along with the activity on the main thread. Its runnable therefore
     * runs there, and the runOnUiThread calls inside it execute synchronously.
     */
    Handler handler = new Handler();
    /**
     * Time between ticks. With five targets, the round ends about 10 s after start: target 1
     * appears at creation, targets 2 to 5 at 2, 4, 6 and 8 s, and the finish comes at 10 s.
     */
    int delayMillis = 2000;

    /**
     * One tick. setImages posts this runnable again, so it keeps repeating until its callbacks are
     * removed.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setImages();
        }
    };

    private ExplosionField mExplosionField;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_tracking_test);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        initView();

    }

    /**
     * Walks the tree and attaches a tap handler to every leaf view under the root.
     * ViewGroups are only traversed, never made clickable.
     */
    private void addListener(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                addListener(child);
            }

        } else {
            // Every leaf view gets this handler, so which view is tapped does not matter for
            // scoring; only shownCount decides which round is marked.
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // explode animates the tapped view away. displayImage restores its scale and
                    // alpha before the view is reused as a target.
                    mExplosionField.explode(view);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A new player is created on each tap; an earlier one is only stopped
                            // in setImages.
                            ringPlayer = MediaPlayer.create(VisionTrackingTestActivity.this, R.raw.ring_b);
                            ringPlayer.start();
                        }
                    });

                    // shownCount already holds the 1-based number of the visible target. For
                    // example, a tap during round 3 sets result_3 to "1", overwriting the "0" that
                    // displayImage wrote. Repeated taps rewrite the same value, and a pos other
                    // than "0" or "1" writes nothing.
                    if (eyePosition.equals("0")) {
                        if (shownCount == 1) {
                            VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_1("1");
                        }
                        else if (shownCount == 2) {
                            VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_2("1");
                        }
                        else if (shownCount == 3) {
                            VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_3("1");
                        }
                        else if (shownCount == 4) {
                            VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_4("1");
                        }
                        else if (shownCount == 5) {
                            VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_5("1");
                        }
                    }
                    if (eyePosition.equals("1")) {
                        if (shownCount == 1) {
                            VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_1("1");
                        }
                        else if (shownCount == 2) {
                            VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_2("1");
                        }
                        else if (shownCount == 3) {
                            VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_3("1");
                        }
                        else if (shownCount == 4) {
                            VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_4("1");
                        }
                        else if (shownCount == 5) {
                            VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_5("1");
                        }
                    }
                }
            });
        }
    }

    private void initView() {
        // The Intent needs extras containing "pos" and "from"; the tap, tick and back paths all
        // compare these values with equals.
        eyePosition = (getIntent().getExtras().getString("pos"));
        origin = (getIntent().getExtras().getString("from"));
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");


        gridImage1 = findViewById(R.id.image1);
        gridImage2 = findViewById(R.id.image2);
        gridImage3 = findViewById(R.id.image3);
        gridImage4 = findViewById(R.id.image4);
        gridImage5 = findViewById(R.id.image5);
        gridImage6 = findViewById(R.id.image6);
        gridImage7 = findViewById(R.id.image7);
        gridImage8 = findViewById(R.id.image8);
        gridImage9 = findViewById(R.id.image9);
        gridImage10 = findViewById(R.id.image10);
        gridImage11 = findViewById(R.id.image11);
        gridImage12 = findViewById(R.id.image12);
        gridImage13 = findViewById(R.id.image13);
        gridImage14 = findViewById(R.id.image14);
        gridImage15 = findViewById(R.id.image15);
        gridImage16 = findViewById(R.id.image16);
        gridImage17 = findViewById(R.id.image17);
        gridImage18 = findViewById(R.id.image18);
        gridImage19 = findViewById(R.id.image19);
        gridImage20 = findViewById(R.id.image20);
        gridImage21 = findViewById(R.id.image21);
        gridImage22 = findViewById(R.id.image22);
        gridImage23 = findViewById(R.id.image23);
        gridImage24 = findViewById(R.id.image24);
        gridImage25 = findViewById(R.id.image25);
        gridImage26 = findViewById(R.id.image26);
        gridImage27 = findViewById(R.id.image27);
        gridImage28 = findViewById(R.id.image28);
        gridImage29 = findViewById(R.id.image29);
        gridImage30 = findViewById(R.id.image30);
        gridImage31 = findViewById(R.id.image31);
        gridImage32 = findViewById(R.id.image32);
        gridImage33 = findViewById(R.id.image33);
        gridImage34 = findViewById(R.id.image34);
        gridImage35 = findViewById(R.id.image35);
        gridImage36 = findViewById(R.id.image36);


        // Only images 1-4, 7-10, 13-16, 19-22, 25-28 and 31-34 are candidates; this code never
        // hides or shows the others.
        gridImages.add(gridImage1);
        gridImages.add(gridImage2);
        gridImages.add(gridImage3);
        gridImages.add(gridImage4);
        gridImages.add(gridImage7);
        gridImages.add(gridImage8);
        gridImages.add(gridImage9);
        gridImages.add(gridImage10);
        gridImages.add(gridImage13);
        gridImages.add(gridImage14);
        gridImages.add(gridImage15);
        gridImages.add(gridImage16);
        gridImages.add(gridImage19);
        gridImages.add(gridImage20);
        gridImages.add(gridImage21);
        gridImages.add(gridImage22);
        gridImages.add(gridImage25);
        gridImages.add(gridImage26);
        gridImages.add(gridImage27);
        gridImages.add(gridImage28);
        gridImages.add(gridImage31);
        gridImages.add(gridImage32);
        gridImages.add(gridImage33);
        gridImages.add(gridImage34);

        // One drawable per round, in order: round n uses index n-1. The shownCount < 5 guard in
        // setImages keeps the lookup inside these five entries.
        drawableIds.add(R.drawable.visual_tracking_a);
        drawableIds.add(R.drawable.visual_tracking_b);
        drawableIds.add(R.drawable.visual_tracking_c);
        drawableIds.add(R.drawable.visual_tracking_d);
        drawableIds.add(R.drawable.visual_tracking_e);

        rootLayout = findViewById(R.id.root);
        // Attached before addListener so that the click handlers have a field to explode into.
        mExplosionField = ExplosionField.attach2Window(this);
        addListener(rootLayout);

        // Shows the first target right away and queues the next tick; onResume later replaces that
        // queued tick.
        setImages();
    }

    /**
     * Each tick hides all 24 candidates, including a previous target that was not tapped. It then
     * either shows a new target or, once five have been shown, ends the activity.
     */
    private void setImages() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < gridImages.size(); i++) {
                    ImageView imageView = (ImageView) gridImages.get(i);
                    imageView.setVisibility(View.INVISIBLE);
                }

                Random random = new Random();
                // Any of the 24 cells can be picked, including the same cell as the previous
                // round.
                int imageIndex = random.nextInt(gridImages.size());
                ImageView imageView = (ImageView) gridImages.get(imageIndex);
                if (shownCount < 5) {
                    // Cuts off a tap sound from the previous round that is still playing.
                    if (ringPlayer != null && ringPlayer.isPlaying()) {
                        ringPlayer.stop();
                        ringPlayer.reset();
                    }
                    displayImage(imageView);
                } else {
                    // Clears queued ticks before returning result code 1002 to the caller.
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent();
                    setResult(1002, intent);
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }
        });

        // Queues the next tick 2 s later; this is what keeps the rounds advancing.
        handler.postDelayed(runnable, delayMillis);

    }

    /**
     * Shows the target and records "0" for its round in advance, so an untapped round keeps "0"
     * while a tap changes it to "1".
     */
    private void displayImage(ImageView imageView) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Trace: on the first call shownCount is 0, so drawable index 0 is shown and
                // shownCount becomes 1 before the checks below, which then write result_1.
                int drawableId = (int) drawableIds.get(shownCount);
                // Resets scale and alpha in case an earlier explode on this same view left it
                // shrunk or faded.
                imageView.setScaleX(1f);
                imageView.setScaleY(1f);
                imageView.setAlpha(1f);
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(drawableId);
                shownCount++;
            }
        });

        // This runs after the block above, because runOnUiThread executes synchronously on the
        // main thread, so shownCount here is already 1 to 5.
        if (eyePosition.equals("0")) {
            if (shownCount == 1) {
                VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_1("0");
            }
            else if (shownCount == 2) {
                VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_2("0");
            }
            else if (shownCount == 3) {
                VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_3("0");
            }
            else if (shownCount == 4) {
                VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_4("0");
            }
            else if (shownCount == 5) {
                VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_5("0");
            }
        }
        if (eyePosition.equals("1")) {
            if (shownCount == 1) {
                VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_1("0");
            }
            else if (shownCount == 2) {
                VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_2("0");
            }
            else if (shownCount == 3) {
                VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_3("0");
            }
            else if (shownCount == 4) {
                VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_4("0");
            }
            else if (shownCount == 5) {
                VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_5("0");
            }
        }

        if (shownCount == 6) {
            if (origin.equals("1")) {
                if (eyePosition.equals("1")) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    Intent i = new Intent(VisionTrackingTestActivity.this, AmslerTestIntroActivity.class);
                    i.putExtra("from", origin);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only the tick is cancelled. onResume posts it again, so the round pauses rather than
        // ends.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A "from" of "1" restarts HomeActivity as the root of a new task, clearing the back
        // stack; any other value just closes this screen.
        if (origin.equals("1")) {
            startActivity(new Intent(activity, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause drops the pending tick; post it again (once) so the test goes on.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
