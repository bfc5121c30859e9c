/*
 * Runs four colour-plate rounds for one eye, driven by button clicks. initView reads the "pos" and
 * "from" extras and wires the three answer buttons. showRound draws the current step's plate and
 * choices. onClick scores the tap, writes the score into the static beans held by
 * ColorVisionTestIntroActivity, then advances step and either shows the next plate or leaves. The
 * beans must already exist when this screen opens. On leaving, it either chains to
 * VisionTrackingTestIntroActivity or finishes with result code 1005.
 */
package com.app.eyepatient.activity.Tests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.EyeGame.VisionTrackingTestIntroActivity;
import com.app.eyepatient.activity.HomeActivity;

/**
 * Colour vision for one eye: four colour plates, each hiding a number, with three numbers to choose
 * from. Plate n stores "1" (read right) or "0" in result_n of ColorVisionTestIntroActivity's beans
 * ("pos" "0" right, else left).
 */
public class ColorVisionTestActivity extends BaseActivity implements View.OnClickListener {

    private static final int[] PLATES = {R.drawable.color_plate_1, R.drawable.color_plate_2,
            R.drawable.color_plate_3, R.drawable.color_plate_4};
    /**
     * PLATES, PLATE_NUMBERS and CHOICES are all indexed by step and must stay the same length.
     * Each CHOICES row holds its plate's number: row 1 offers 3, 6 and 8 for the answer 8.
     */
    private static final String[] PLATE_NUMBERS = {"12", "8", "29", "74"};
    private static final String[][] CHOICES = {{"12", "17", "21"}, {"3", "6", "8"}, {"70", "29", "26"},
            {"21", "71", "74"}};
    String eyePosition, fromSource;
    int step = 0;
    ImageView imageViewPlate;
    Button[] optionButtons;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_vision_test);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        initView();
    }

    private void initView() {
        // Neither extra has a default, and "pos" must be present because onClick calls equals on
        // it.
        eyePosition = getIntent().getExtras().getString("pos");
        fromSource = getIntent().getExtras().getString("from");
        imageViewPlate = findViewById(R.id.imageViewPlate);
        optionButtons = new Button[]{findViewById(R.id.buttonOption1), findViewById(R.id.buttonOption2),
                findViewById(R.id.buttonOption3)};
        for (Button button : optionButtons) {
            button.setOnClickListener(this);
        }
        showRound();
    }

    private void showRound() {
        // Button i shows CHOICES[step][i], so the on-screen order follows the row's order.
        imageViewPlate.setImageResource(PLATES[step]);
        for (int i = 0; i < optionButtons.length; i++) {
            optionButtons[i].setText(CHOICES[step][i]);
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped button's label is compared with the plate's number. At step 2, a tap on "29"
        // stores "1", and a tap on "70" or "26" stores "0".
        String result = ((Button) v).getText().toString().equals(PLATE_NUMBERS[step]) ? "1" : "0";
        if (eyePosition.equals("0")) {
            switch (step) {
                case 0: ColorVisionTestIntroActivity.rightEyeBeanXXXX.setResult_1(result); break;
                case 1: ColorVisionTestIntroActivity.rightEyeBeanXXXX.setResult_2(result); break;
                case 2: ColorVisionTestIntroActivity.rightEyeBeanXXXX.setResult_3(result); break;
                default: ColorVisionTestIntroActivity.rightEyeBeanXXXX.setResult_4(result);
            }
        } else {
            switch (step) {
                case 0: ColorVisionTestIntroActivity.leftEyeBeanXXXX.setResult_1(result); break;
                case 1: ColorVisionTestIntroActivity.leftEyeBeanXXXX.setResult_2(result); break;
                case 2: ColorVisionTestIntroActivity.leftEyeBeanXXXX.setResult_3(result); break;
                default: ColorVisionTestIntroActivity.leftEyeBeanXXXX.setResult_4(result);
            }
        }
        // Step is incremented only after storing, because the switches above use the old step to
        // pick the result slot.
        step++;
        if (step < PLATES.length) {
            showRound();
        } else if ("1".equals(fromSource) && eyePosition.equals("1")) {
            Intent intent = new Intent(this, VisionTrackingTestIntroActivity.class);
            intent.putExtra("from", fromSource);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            // The caller gets only code 1005 with an empty intent. The scores themselves travel in
            // the static beans.
            setResult(1005, new Intent());
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With "from" "1", back starts HomeActivity in a new, cleared task before this screen
        // finishes.
        if ("1".equals(fromSource)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
