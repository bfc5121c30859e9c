/*
 * Runs five rounds for one eye. showRound picks a random direction index, turns the "E" by 90
 * degrees per index and applies this round's text size. onClick checks whether the tapped button's
 * id matches that index, stores "1" or "0" in TumblingETestIntroActivity's static beans and moves
 * to the next step. Those beans must exist before this screen starts. After round five it always
 * finishes with result code 1010.
 */
package com.app.eyepatient.activity.Tests;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.HomeActivity;

import java.util.Random;

/**
 * Tumbling E for one eye: five rounds, each an "E" turned to face right, down, left or up, smaller
 * every round; the user taps the way it faces. Round n stores "1" (right) or "0" in result_n of
 * TumblingETestIntroActivity's beans ("pos" "0" right eye, else left).
 */
public class TumblingETestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One entry per round, read by step. Five sizes means five rounds, shrinking from 80 sp to 20
     * sp.
     */
    private static final int[] SIZES_SP = {80, 56, 40, 28, 20};
    /** The answer buttons in the order of the turns 0, 90, 180 and 270 degrees. */
    private static final int[] DIRECTIONS = {R.id.buttonRight, R.id.buttonDown, R.id.buttonLeft, R.id.buttonUp};
    String eyePosition, fromSource;
    int step = 0, direction;
    TextView textViewSymbol;
    Random random = new Random();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tumblinge_test);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        initView();
    }

    private void initView() {
        eyePosition = getIntent().getExtras().getString("pos");
        fromSource = getIntent().getExtras().getString("from");
        textViewSymbol = findViewById(R.id.textViewSymbol);
        textViewSymbol.setText("E");
        for (int id : DIRECTIONS) {
            findViewById(id).setOnClickListener(this);
        }
        showRound();
    }

    private void showRound() {
        // Drawn again every round, so the same facing can come up twice. An index of 3 turns the
        // "E" 270 degrees and makes buttonUp the correct answer.
        direction = random.nextInt(DIRECTIONS.length);
        textViewSymbol.setRotation(direction * 90);
        textViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_SP, SIZES_SP[step]);
    }

    @Override
    public void onClick(View v) {
        // A tap on any button other than DIRECTIONS[direction] stores "0".
        String result = v.getId() == DIRECTIONS[direction] ? "1" : "0";
        if (eyePosition.equals("0")) {
            switch (step) {
                case 0: TumblingETestIntroActivity.rightEyeBeanX.setResult_1(result); break;
                case 1: TumblingETestIntroActivity.rightEyeBeanX.setResult_2(result); break;
                case 2: TumblingETestIntroActivity.rightEyeBeanX.setResult_3(result); break;
                case 3: TumblingETestIntroActivity.rightEyeBeanX.setResult_4(result); break;
                default: TumblingETestIntroActivity.rightEyeBeanX.setResult_5(result);
            }
        } else {
            switch (step) {
                case 0: TumblingETestIntroActivity.leftEyeBeanX.setResult_1(result); break;
                case 1: TumblingETestIntroActivity.leftEyeBeanX.setResult_2(result); break;
                case 2: TumblingETestIntroActivity.leftEyeBeanX.setResult_3(result); break;
                case 3: TumblingETestIntroActivity.leftEyeBeanX.setResult_4(result); break;
                default: TumblingETestIntroActivity.leftEyeBeanX.setResult_5(result);
            }
        }
        // Advanced only after the answer is stored, since the switch above chooses the result slot
        // by the current step.
        step++;
        if (step < SIZES_SP.length) {
            showRound();
        } else {
            // No data rides on the intent; code 1010 only tells the caller the run ended.
            setResult(1010, new Intent());
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When "from" is "1", back also opens HomeActivity with the task cleared.
        if ("1".equals(fromSource)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
