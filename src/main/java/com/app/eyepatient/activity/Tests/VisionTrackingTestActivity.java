/*
 * Runs one eye's tracking round. Every 2000 ms it hides a fixed set of 24 grid image views and
 * shows the next of five drawables in a randomly chosen one of them. "pos" selects the eye: "0"
 * writes to rightEyeBeanXXXXX and "1" to leftEyeBeanXXXXX, both static in
 * VisionTrackingTestIntroActivity. Each shown image first records "0" in its result slot (Result_1
 * to Result_5). A tap during that image turns the slot into "1", plays an explosion animation and
 * a sound. After the fifth image the next tick sets result code 1002 and finishes. onPause and
 * onResume stop and restart the timed loop.
 */
package com.app.eyepatient.activity.Tests;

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
import com.app.eyepatient.activity.EyeGame.VisionTrackingTestIntroActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.ArrayList;
import java.util.Random;

import tyrantgit.explosionfield.ExplosionField;

public class VisionTrackingTestActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Number of images shown so far, from 0 to 5. It indexes drawableIds before being incremented,
     * and afterwards names the result slot that taps update.
     */
    int currentIndex = 0;
    String from, position;
    String sessionId;
    /**
     * Holds only image1–4, 7–10, 13–16, 19–22, 25–28 and 31–34. The other twelve grid views are
     * never hidden or shown by setImages.
     */
    ArrayList imageViews = new ArrayList<>();
    ArrayList drawableIds = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * Time in milliseconds between ticks, which is how long each image stays before the next is
     * chosen.
     */
    int delayMillis = 2000;
    MediaPlayer mediaPlayer;
    /**
     * A single shared instance, so removeCallbacks(runnable) in onPause and onResume can cancel
     * exactly the pending tick.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setImages();
        }
    };
    LinearLayout rootLayout;
    private ExplosionField mExplosionField;
    ImageView imageView1, imageView2, imageView3, imageView4, imageView5,
            imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15,
            imageView16, imageView17, imageView18, imageView19, imageView20, imageView21, imageView22, imageView23, imageView24,
            imageView25, imageView26, imageView27, imageView28, imageView29, imageView30, imageView31, imageView32, imageView33, imageView34,
            imageView35, imageView36;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_tracking_test);
        Window window = getWindow();
        // setStatusBarColor takes effect only when the window draws the system bar backgrounds, so
        // the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        initView();
    }

    private void initView() {
        // Both extras are read without a null check, so this screen must be started with an Intent
        // carrying "pos" and "from". Later code calls equals on both values.
        position = getIntent().getExtras().getString("pos");
        from = getIntent().getExtras().getString("from");
        sessionId = Pref.getValue(activity, PrefKey.SessionID,"0");
        imageView1 = findViewById(R.id.image1);
        imageView2 = findViewById(R.id.image2);
        imageView3 = findViewById(R.id.image3);
        imageView4 = findViewById(R.id.image4);
        imageView5 = findViewById(R.id.image5);
        imageView6 = findViewById(R.id.image6);
        imageView7 = findViewById(R.id.image7);
        imageView8 = findViewById(R.id.image8);
        imageView9 = findViewById(R.id.image9);
        imageView10 = findViewById(R.id.image10);
        imageView11 = findViewById(R.id.image11);
        imageView12 = findViewById(R.id.image12);
        imageView13 = findViewById(R.id.image13);
        imageView14 = findViewById(R.id.image14);
        imageView15 = findViewById(R.id.image15);
        imageView16 = findViewById(R.id.image16);
        imageView17 = findViewById(R.id.image17);
        imageView18 = findViewById(R.id.image18);
        imageView19 = findViewById(R.id.image19);
        imageView20 = findViewById(R.id.image20);
        imageView21 = findViewById(R.id.image21);
        imageView22 = findViewById(R.id.image22);
        imageView23 = findViewById(R.id.image23);
        imageView24 = findViewById(R.id.image24);
        imageView25 = findViewById(R.id.image25);
        imageView26 = findViewById(R.id.image26);
        imageView27 = findViewById(R.id.image27);
        imageView28 = findViewById(R.id.image28);
        imageView29 = findViewById(R.id.image29);
        imageView30 = findViewById(R.id.image30);
        imageView31 = findViewById(R.id.image31);
        imageView32 = findViewById(R.id.image32);
        imageView33 = findViewById(R.id.image33);
        imageView34 = findViewById(R.id.image34);
        imageView35 = findViewById(R.id.image35);
        imageView36 = findViewById(R.id.image36);

        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);

        imageViews.add(imageView7);
        imageViews.add(imageView8);
        imageViews.add(imageView9);
        imageViews.add(imageView10);

        imageViews.add(imageView13);
        imageViews.add(imageView14);
        imageViews.add(imageView15);
        imageViews.add(imageView16);

        imageViews.add(imageView19);
        imageViews.add(imageView20);
        imageViews.add(imageView21);
        imageViews.add(imageView22);

        imageViews.add(imageView25);
        imageViews.add(imageView26);
        imageViews.add(imageView27);
        imageViews.add(imageView28);

        imageViews.add(imageView31);
        imageViews.add(imageView32);
        imageViews.add(imageView33);
        imageViews.add(imageView34);

        drawableIds.add(R.drawable.visual_tracking_a);
        drawableIds.add(R.drawable.visual_tracking_b);
        drawableIds.add(R.drawable.visual_tracking_c);
        drawableIds.add(R.drawable.visual_tracking_d);
        drawableIds.add(R.drawable.visual_tracking_e);

        rootLayout = findViewById(R.id.root);
        mExplosionField = ExplosionField.attach2Window(this);
        // Gives every leaf view under the root its own tap handler before the first image appears.
        addListener(rootLayout);

        // Shows the first image at once and schedules the first tick.
        setImages();
    }

    private void setImages() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Every listed view is hidden first, so at most one of them is visible after each
                // tick.
                for (int i = 0; i < imageViews.size(); i++) {
                    ((ImageView) imageViews.get(i)).setVisibility(View.INVISIBLE);
                }

                Random random = new Random();
                // The cell is picked independently each time, so the same cell can be chosen twice
                // in a row.
                ImageView imageViewFromList = (ImageView) imageViews.get(random.nextInt(imageViews.size()));
                // Trace: calls with currentIndex 0–4 show drawables a–e and raise the index to 5.
                // The sixth call, about 10 s in, takes the else branch and returns 1002 to the
                // caller.
                if (currentIndex < 5) {
                    // A sound still playing from the last tap is stopped and reset before the next
                    // image appears.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                        }
                    }
                    displayImage(imageViewFromList);
                } else {
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent();
                    setResult(1002, intent);
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }
        });
        // Each call schedules the next call, which keeps the loop running until a branch removes
        // the callbacks.
        handler.postDelayed(runnable, delayMillis);
    }

    private void displayImage(ImageView imageView) {
        // runOnUiThread runs the block at once when already on the UI thread, as it is for calls
        // from onCreate and the main-thread handler. So currentIndex has already been incremented
        // when the checks below run. Showing the first image makes currentIndex 1 and writes
        // Result_1 = "0".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int drawable = (int) drawableIds.get(currentIndex);
                // Scale and alpha are reset because the explosion animation on a tapped view can
                // leave it shrunk or faded.
                imageView.setScaleX(1f);
                imageView.setScaleY(1f);
                imageView.setAlpha(1f);
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(drawable);
                currentIndex++;
            }
        });

        if (position.equals("0")) {
            if (currentIndex == 1) {
                VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_1("0");
            } else if (currentIndex == 2) {
                VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_2("0");
            } else if (currentIndex == 3) {
                VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_3("0");
            } else if (currentIndex == 4) {
                VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_4("0");
            } else if (currentIndex == 5) {
                VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_5("0");
            }
        }

        if (position.equals("1")) {
            if (currentIndex == 1) {
                VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_1("0");
            } else if (currentIndex == 2) {
                VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_2("0");
            } else if (currentIndex == 3) {
                VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_3("0");
            } else if (currentIndex == 4) {
                VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_4("0");
            } else if (currentIndex == 5) {
                VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_5("0");
            }
        }

        if (currentIndex == 6) {

            if (from.equals("1") && position.equals("1")) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                Intent intent = new Intent(VisionTrackingTestActivity.this, AmslerTestIntroActivity.class);
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
    }

    /**
     * Recurses through the view tree and attaches a listener only to non-ViewGroup leaves.
     * Container views themselves get no tap handling.
     */
    private void addListener(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                addListener(parent.getChildAt(i));
            }
        } else {
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mExplosionField.explode(v);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A new MediaPlayer is created on every tap. setImages stops and
                            // resets it only if it is still playing when the next image appears.
                            mediaPlayer = MediaPlayer.create(VisionTrackingTestActivity.this, R.raw.ring_b);
                            mediaPlayer.start();
                        }
                    });
                    // Because currentIndex was raised when the image appeared, it equals the
                    // number of the image on screen. A tap while image 3 is visible sets Result_3
                    // to "1", overwriting the "0" written in displayImage. Repeated taps just
                    // write "1" again.
                    if (position.equals("0")) {
                        if (currentIndex == 1) {
                            VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_1("1");
                        } else if (currentIndex == 2) {
                            VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_2("1");
                        } else if (currentIndex == 3) {
                            VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_3("1");
                        } else if (currentIndex == 4) {
                            VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_4("1");
                        } else if (currentIndex == 5) {
                            VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.setResult_5("1");
                        }
                    }
                    if (position.equals("1")) {
                        if (currentIndex == 1) {
                            VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_1("1");
                        } else if (currentIndex == 2) {
                            VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_2("1");
                        } else if (currentIndex == 3) {
                            VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_3("1");
                        } else if (currentIndex == 4) {
                            VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_4("1");
                        } else if (currentIndex == 5) {
                            VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.setResult_5("1");
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause drops the pending tick; post it again (once) so the test goes on.
        handler.removeCallbacks(runnable);
        // The full 2000 ms delay restarts here, so after a pause the current image stays on screen
        // for a whole interval.
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            if (runnable != null) {
                // Cancels the pending tick so images stop advancing while the screen is not in the
                // foreground.
                handler.removeCallbacks(runnable);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Requires from to be non-null, which initView already assumes. When it is "1",
        // HomeActivity becomes the only activity in a new task. A pending tick is cancelled by
        // onPause as this screen leaves.
        if (from.equals("1")) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
