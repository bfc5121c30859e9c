/*
 * Runs a visual field check on one eye in four rounds, one per quadrant. initView reads the
 * extras, wires the four quadrant views and the "Nothing seen" button to onClick, shuffles the
 * round order once and draws the first round. Each onClick scores the tap against the quadrant
 * showing the spot and writes it to the eye's bean in VisualFieldTestIntroActivity. It then
 * advances step, which showRound and onClick share, and after the fourth tap either chains to the
 * contrast test or returns to the caller.
 */
package com.app.eyepatient.activity.Tests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Visual field for one eye: four rounds, one per quadrant in random order. While the eye keeps on
 * the centre cross a spot shows in the round's quadrant; tapping that quadrant stores "1" in
 * result_n, tapping another one or "Nothing seen" stores "0" (VisualFieldTestIntroActivity's beans,
 * "pos" "0" right, else left).
 */
public class VisualFieldTestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * An eyePosition of "0" selects the right-eye bean, and any other value selects the left. A
     * fromSource of "1" marks the chained flow that goes on to the contrast test or back to home.
     */
    String eyePosition, fromSource;
    /**
     * Index of the current round, from 0 to 3. It picks both the spot's quadrant through order and
     * the result_1 to result_4 slot.
     */
    int step = 0;
    ImageView[] quadrants;
    /**
     * Quadrant indices that are shuffled once. For example, an order of [2,0,3,1] puts the spot in
     * quadrants[2] in round 0 and in quadrants[1] in round 3.
     */
    ArrayList<Integer> order = new ArrayList<>(Arrays.asList(0, 1, 2, 3));

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_field_test);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        initView();
    }

    private void initView() {
        // "pos" must be present, because onClick calls equals on eyePosition.
        eyePosition = getIntent().getExtras().getString("pos");
        fromSource = getIntent().getExtras().getString("from");
        // Array positions 0 to 3 are the values held in order, so the spot drawing and the tap
        // check both index this array.
        quadrants = new ImageView[]{findViewById(R.id.imageView1), findViewById(R.id.imageView2),
                findViewById(R.id.imageView3), findViewById(R.id.imageView4)};
        for (ImageView quadrant : quadrants) {
            quadrant.setOnClickListener(this);
        }
        // The button is never one of the quadrants, so it always scores "0".
        findViewById(R.id.buttonNothing).setOnClickListener(this);
        // The shuffle runs before the first showRound, so round 0 already uses the random order.
        Collections.shuffle(order);
        showRound();
    }

    private void showRound() {
        for (int i = 0; i < quadrants.length; i++) {
            // Resource id 0 clears the image, so exactly one quadrant shows the spot.
            quadrants[i].setImageResource(i == order.get(step) ? R.drawable.visual_field_spot : 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Matches by view identity against the quadrant that holds the spot this round.
        String result = v == quadrants[order.get(step)] ? "1" : "0";
        if (eyePosition.equals("0")) {
            switch (step) {
                case 0: VisualFieldTestIntroActivity.rightEyeBeanX.setResult_1(result); break;
                case 1: VisualFieldTestIntroActivity.rightEyeBeanX.setResult_2(result); break;
                case 2: VisualFieldTestIntroActivity.rightEyeBeanX.setResult_3(result); break;
                default: VisualFieldTestIntroActivity.rightEyeBeanX.setResult_4(result);
            }
        } else {
            switch (step) {
                case 0: VisualFieldTestIntroActivity.leftEyeBeanX.setResult_1(result); break;
                case 1: VisualFieldTestIntroActivity.leftEyeBeanX.setResult_2(result); break;
                case 2: VisualFieldTestIntroActivity.leftEyeBeanX.setResult_3(result); break;
                default: VisualFieldTestIntroActivity.leftEyeBeanX.setResult_4(result);
            }
        }
        // After the fourth tap, step becomes 4, which equals quadrants.length and ends the test.
        step++;
        if (step < quadrants.length) {
            showRound();
        } else if ("1".equals(fromSource) && eyePosition.equals("1")) {
            Intent intent = new Intent(this, ContrastTestIntroActivity.class);
            intent.putExtra("from", fromSource);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            // Every other ending returns result code 1002 to the caller.
            setResult(1002, new Intent());
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    public void onBackPressed() {
        // Rounds already answered stay in the static beans. In the chained flow, home is opened
        // with a cleared task, so the earlier test screens are dropped too.
        super.onBackPressed();
        if ("1".equals(fromSource)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
