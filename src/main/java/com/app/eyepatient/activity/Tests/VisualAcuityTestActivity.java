/*
 * Runs five letter rounds for one eye. initView reads "pos" and "from" and wires four option
 * buttons. Each showRound shuffles the letter pool, takes the answer from the first four letters
 * and labels the buttons with those same four. onClick compares the tapped label with the answer,
 * stores "1" or "0" in VisualAcuityTestIntroActivity's static beans and advances step. Those beans
 * must exist before this screen opens. The last round either chains to
 * VisualFieldTestIntroActivity or returns result code 1001.
 */
package com.app.eyepatient.activity.Tests;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Visual acuity for one eye: five rounds, each showing one letter, smaller every round, with four
 * letters to choose from. Round n stores "1" (read right) or "0" in result_n of the eye chosen by
 * "pos" ("0" right, else left) in VisualAcuityTestIntroActivity's beans.
 */
public class VisualAcuityTestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read by step; its five entries set the number of rounds.
     */
    private static final int[] LETTER_SIZES_SP = {80, 56, 40, 28, 20};
    private static final String LETTERS = "CDEFHKNPRUVZ";
    String eyePosition, fromSource;
    int step = 0;
    String letter;
    TextView textViewLetter;
    Button[] optionButtons;
    Random random = new Random();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_acuity_test);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        initView();
    }

    private void initView() {
        eyePosition = getIntent().getExtras().getString("pos");
        fromSource = getIntent().getExtras().getString("from");
        textViewLetter = findViewById(R.id.textViewLetter);
        optionButtons = new Button[]{findViewById(R.id.buttonOption1), findViewById(R.id.buttonOption2),
                findViewById(R.id.buttonOption3), findViewById(R.id.buttonOption4)};
        for (Button button : optionButtons) {
            button.setOnClickListener(this);
        }
        showRound();
    }

    /** Shows a letter at this round's size, and it with three other letters as the choices. */
    private void showRound() {
        // The list is rebuilt from LETTERS each round, so every round shuffles the full pool of
        // twelve letters.
        ArrayList<Character> letters = new ArrayList<>();
        for (char c : LETTERS.toCharArray()) {
            letters.add(c);
        }
        Collections.shuffle(letters, random);
        // The answer is drawn from positions 0 to 3 of the shuffled list, the same positions the
        // four buttons show, so it is always one of the choices. If the shuffle gives K, R, D, Z,
        // … and the index is 2, the answer is D and the buttons read K, R, D, Z.
        letter = String.valueOf(letters.get(random.nextInt(optionButtons.length)));
        textViewLetter.setText(letter);
        textViewLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, LETTER_SIZES_SP[step]);
        for (int i = 0; i < optionButtons.length; i++) {
            optionButtons[i].setText(String.valueOf(letters.get(i)));
        }
    }

    @Override
    public void onClick(View v) {
        // The label is compared with the answer as text, so each button's text must stay the
        // single letter set in showRound.
        String result = ((Button) v).getText().toString().equals(letter) ? "1" : "0";
        if (eyePosition.equals("0")) {
            switch (step) {
                case 0: VisualAcuityTestIntroActivity.rightEyeBeanX.setResult_1(result); break;
                case 1: VisualAcuityTestIntroActivity.rightEyeBeanX.setResult_2(result); break;
                case 2: VisualAcuityTestIntroActivity.rightEyeBeanX.setResult_3(result); break;
                case 3: VisualAcuityTestIntroActivity.rightEyeBeanX.setResult_4(result); break;
                default: VisualAcuityTestIntroActivity.rightEyeBeanX.setResult_5(result);
            }
        } else {
            switch (step) {
                case 0: VisualAcuityTestIntroActivity.leftEyeBeanX.setResult_1(result); break;
                case 1: VisualAcuityTestIntroActivity.leftEyeBeanX.setResult_2(result); break;
                case 2: VisualAcuityTestIntroActivity.leftEyeBeanX.setResult_3(result); break;
                case 3: VisualAcuityTestIntroActivity.leftEyeBeanX.setResult_4(result); break;
                default: VisualAcuityTestIntroActivity.leftEyeBeanX.setResult_5(result);
            }
        }
        // Incremented after storing, because the switches above use the old step as the slot.
        step++;
        if (step < LETTER_SIZES_SP.length) {
            showRound();
        } else if ("1".equals(fromSource) && eyePosition.equals("1")) {
            Intent intent = new Intent(this, VisualFieldTestIntroActivity.class);
            intent.putExtra("from", fromSource);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            // Otherwise the caller gets code 1001 with an empty intent, and reads the scores from
            // the static beans.
            setResult(1001, new Intent());
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With "from" "1", back starts HomeActivity in a new, cleared task.
        if ("1".equals(fromSource)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
