/*
 * Asks two yes/no questions about the Amsler grid for one eye: whether lines look distorted and
 * whether a dark spot appears. It records the answers in the shared static result beans held by
 * AmslerTestIntroActivity. Each of the four answer buttons highlights its choice and stores a code
 * in distortionAnswer or darkSpotAnswer; once both questions have an answer, it turns on Done.
 * Done turns the codes into result strings on the right or left bean, chosen by the "pos" extra.
 * It then either jumps to EyeHealthScoreResultActivity or hands result code 1007 back to the
 * caller.
 */
package com.app.eyepatient.activity.Tests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.EyeHealthScoreResultActivity;

public class AmslerTestActivityTemp extends BaseActivity implements View.OnClickListener {


    Button buttonDone;
    String eyeSide;
    String fromScreen;
    Button buttonDistortion;
    Button buttonNoDistortion;
    Button buttonDarkSpot;
    Button buttonNoDarkSpot;
    int counter = 0;
    /**
     * Answer codes are 0 until a choice is made, 1 for the "seen" button of that question
     * (distortion or dark spot) and 2 for the "not seen" button.
     */
    int darkSpotAnswer = 0;
    int distortionAnswer = 0;

    /**
     * Each flag is set once either button of its question is tapped and is never cleared here;
     * Done is enabled only when both are true.
     */
    boolean distortionSelected = false;
    boolean darkSpotSelected = false;


    private void initView() {
        // "pos" picks the bean on Done ("0" is the right eye, any other value the left), and
        // "from" = "1" routes back to EyeHealthScoreResultActivity. Both extras must be present,
        // since the later equals calls on them would throw on null.
        eyeSide = getIntent().getExtras().getString("pos");
        fromScreen = getIntent().getExtras().getString("from");
        buttonDistortion = findViewById(R.id.buttonDistortion);
        buttonDistortion.setOnClickListener(this);
        buttonNoDistortion = findViewById(R.id.buttonNoDistortion);
        buttonNoDistortion.setOnClickListener(this);
        buttonDarkSpot = findViewById(R.id.buttonDarkSpot);
        buttonDarkSpot.setOnClickListener(this);
        buttonNoDarkSpot = findViewById(R.id.buttonNoDarkSpot);
        buttonNoDarkSpot.setOnClickListener(this);
        buttonDone = findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // When launched with from = "1", back replaces the whole task with
        // EyeHealthScoreResultActivity instead of only returning to the previous screen.
        if (fromScreen.equals("1")) {
            Intent intent = new Intent(activity, EyeHealthScoreResultActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each answer case marks its own button, resets its partner's background and enables
            // Done only if the other question is already answered, so the two questions can be
            // answered in either order.
            case R.id.buttonDistortion:
                buttonDistortion.setBackgroundResource(R.drawable.button_bg_end);
                buttonNoDistortion.setBackgroundResource(R.drawable.button_bg);
                distortionSelected = true;
                distortionAnswer = 1;
                if (darkSpotSelected) {
                    buttonDone.setAlpha(1f);
                    buttonDone.setEnabled(true);
                }
                break;
            case R.id.buttonNoDistortion:
                buttonDistortion.setBackgroundResource(R.drawable.button_bg);
                buttonNoDistortion.setBackgroundResource(R.drawable.button_bg_next);
                distortionSelected = true;
                distortionAnswer = 2;
                if (darkSpotSelected) {
                    buttonDone.setAlpha(1f);
                    buttonDone.setEnabled(true);
                }
                break;
            case R.id.buttonDarkSpot:
                buttonDarkSpot.setBackgroundResource(R.drawable.button_bg_end);
                buttonNoDarkSpot.setBackgroundResource(R.drawable.button_bg);
                darkSpotSelected = true;
                darkSpotAnswer = 1;
                if (distortionSelected) {
                    buttonDone.setAlpha(1f);
                    buttonDone.setEnabled(true);
                }
                break;
            case R.id.buttonNoDarkSpot:
                buttonDarkSpot.setBackgroundResource(R.drawable.button_bg);
                buttonNoDarkSpot.setBackgroundResource(R.drawable.button_bg_next);
                darkSpotSelected = true;
                darkSpotAnswer = 2;
                if (distortionSelected) {
                    buttonDone.setAlpha(1f);
                    buttonDone.setEnabled(true);
                }
                break;

            case R.id.buttonDone:

                // The codes invert here: answer 1 (distortion or spot seen) stores "0", and answer
                // 2 stores "1". AmslerTestResultActivity shows "Normal" only for result_1 "1", so
                // tapping buttonDistortion leads to "Poor".
                if (eyeSide.equals("0")) {


                    if (distortionAnswer == 1) {
                        // The static beans are created in AmslerTestIntroActivity.initView, so
                        // that screen must have run earlier in the same process.
                        AmslerTestIntroActivity.rightEyeBeanXXXXXX.setResult_1("0");
                    } else {
                        AmslerTestIntroActivity.rightEyeBeanXXXXXX.setResult_1("1");
                    }
                    if (darkSpotAnswer == 1) {
                        AmslerTestIntroActivity.rightEyeBeanXXXXXX.setResult_2("0");
                    } else {
                        AmslerTestIntroActivity.rightEyeBeanXXXXXX.setResult_2("1");
                    }
                } else {
                    if (distortionAnswer == 1) {
                        AmslerTestIntroActivity.leftEyeBeanXXXXXX.setResult_1("0");
                    } else {
                        AmslerTestIntroActivity.leftEyeBeanXXXXXX.setResult_1("1");
                    }
                    if (darkSpotAnswer == 1) {
                        AmslerTestIntroActivity.leftEyeBeanXXXXXX.setResult_2("0");
                    } else {
                        AmslerTestIntroActivity.leftEyeBeanXXXXXX.setResult_2("1");
                    }
                }

                // Only finishing the left eye ("1") of a from = "1" run jumps to the score screen.
                // Every other case, such as finishing the right eye, hands result 1007 back to the
                // caller.
                if (fromScreen.equals("1") && eyeSide.equals("1")) {
                    Intent intent = new Intent(activity, EyeHealthScoreResultActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    setResult(1007, new Intent());
                }

                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amsler_test);


        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect,
        // which here gives a white status bar.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        initView();
    }
}
