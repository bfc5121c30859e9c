/*
 * Runs a four-trial same-or-different image test for one eye. Each trial shows a randomly chosen
 * pair of image resources side by side. Each press of Same or Different writes a pass or fail
 * string into the static result bean held by VisualDiscTestIntroActivity. The "pos" extra picks
 * the right-eye bean for "0" and the left-eye bean otherwise, and trialIndex picks which of the
 * four result slots is written. After the fourth answer the activity either moves on to
 * ColorVisionTestIntroActivity, when both "from" and "pos" are "1", or returns result code 1004 to
 * its caller and closes.
 */
package com.app.eyepatient.activity.EyeGame;

import android.annotation.SuppressLint;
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
import com.app.eyepatient.activity.Tests.ColorVisionTestIntroActivity;

import java.util.ArrayList;
import java.util.Random;

public class VisualDiscTestActivity extends BaseActivity implements View.OnClickListener {
    ImageView leftImage, rightImage;
    /**
     * Zero-based count of answered trials; values 0 to 3 select the result slot the next click
     * writes, and reaching 4 ends the test.
     */
    int trialIndex = 0;
    /**
     * The three raw lists are parallel: entry i of leftImageIds, rightImageIds and answers all
     * describe pair i, so they must keep the same length and order.
     */
    ArrayList leftImageIds = new ArrayList();
    ArrayList rightImageIds = new ArrayList();
    ArrayList answers = new ArrayList();
    Random random;
    /**
     * Index of the pair on screen, shared between the image setup and onClick so each click is
     * scored against the pair the user actually saw.
     */
    int pairIndex;
    /**
     * position "0" selects the right-eye bean and any other value the left-eye bean; source "1"
     * changes where back and test completion lead.
     */
    String position, source;

    private void initView() {
        // Both extras are read without a guard, so the starting intent must carry extras, and each
        // key must be present because both values are later compared with equals.
        position = getIntent().getExtras().getString("pos");
        source = getIntent().getExtras().getString("from");
        findViewById(R.id.buttonSame).setOnClickListener(this);
        findViewById(R.id.buttonDifferent).setOnClickListener(this);
        leftImage = findViewById(R.id.imageView1);
        rightImage = findViewById(R.id.imageView2);

        // Left-hand image of each pair; the entry at the same index in rightImageIds is shown
        // beside it.
        leftImageIds.add(R.mipmap.easy_a_a);
        leftImageIds.add(R.mipmap.easy_b_a);
        leftImageIds.add(R.mipmap.easy_c_a);
        leftImageIds.add(R.mipmap.easy_d_a);
        leftImageIds.add(R.mipmap.medium_a_a);
        leftImageIds.add(R.mipmap.medium_b_a);
        leftImageIds.add(R.mipmap.medium_c_a);
        leftImageIds.add(R.mipmap.hard_a);

        // Indices 1, 3 and 5 repeat the left list's resource id, so those pairs show identical
        // images; every other index uses a different id.
        rightImageIds.add(R.mipmap.easy_a_b);
        rightImageIds.add(R.mipmap.easy_b_a);
        rightImageIds.add(R.mipmap.easy_c_b);
        rightImageIds.add(R.mipmap.easy_d_a);
        rightImageIds.add(R.mipmap.medium_a_b);
        rightImageIds.add(R.mipmap.medium_b_a);
        rightImageIds.add(R.mipmap.medium_c_b);
        rightImageIds.add(R.mipmap.hard_b);

        // answers[i] is 1 exactly where both lists hold the same id (indices 1, 3, 5) and 0 for
        // the five pairs whose ids differ, so 1 means the correct reply is Same.
        answers.add(0);
        answers.add(1);

        answers.add(0);
        answers.add(1);
        answers.add(0);
        answers.add(1);
        answers.add(0);
        answers.add(0);


        random = new Random();
        // nextInt(7) yields 0 to 6; draws are independent, so the same pair can appear in more
        // than one trial.
        pairIndex = random.nextInt(7);

        // The int cast unboxes the Integer stored in the raw list; the images are applied as view
        // backgrounds.
        leftImage.setBackgroundResource((int) leftImageIds.get(pairIndex));
        rightImage.setBackgroundResource((int) rightImageIds.get(pairIndex));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the flow started with "from" equal to "1", back also relaunches HomeActivity with a
        // cleared task, so the user lands on home rather than on earlier screens.
        if (source.equals("1")) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back,
                R.anim.slide_in_back);
    }

    /**
     * Scores the current trial, then shows the next pair or ends the test. The stored string is
     * "1" when the pressed button matches answers[pairIndex] (Same for 1, Different for 0) and "0"
     * otherwise. For example, pair 3 has answer 1, so Same stores "1" and Different stores "0".
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.buttonSame:
                // pos "0" writes to the right-eye bean; any other value writes to the left-eye
                // bean.
                if (position.equals("0")) {
                    // trialIndex 0 to 3 maps to setResult_1 through setResult_4; a value outside
                    // that range writes nothing.
                    if (trialIndex == 0) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_1("0");
                        } else {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_1("1");
                        }
                    } else if (trialIndex == 1) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_2("0");
                        } else {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_2("1");
                        }
                    } else if (trialIndex == 2) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_3("0");
                        } else {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_3("1");
                        }
                    } else if (trialIndex == 3) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_4("0");
                        } else {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_4("1");
                        }
                    }
                } else {
                    if (trialIndex == 0) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_1("0");
                        } else {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_1("1");
                        }
                    } else if (trialIndex == 1) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_2("0");
                        } else {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_2("1");
                        }
                    } else if (trialIndex == 2) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_3("0");
                        } else {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_3("1");
                        }
                    } else if (trialIndex == 3) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_4("0");
                        } else {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_4("1");
                        }
                    }
                }
                // onClick runs on the UI thread, where runOnUiThread executes the Runnable at
                // once. trialIndex has therefore already been increased when the check below runs,
                // and after the fourth click it reads 4.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trialIndex += 1;
                        // A new pair is drawn only while trials remain; on the fourth answer the
                        // last pair stays on screen while the activity finishes.
                        if (trialIndex < 4) {
                            random = new Random();
                            pairIndex = random.nextInt(7);

                            leftImage.setBackgroundResource((int) leftImageIds.get(pairIndex));
                            rightImage.setBackgroundResource((int) rightImageIds.get(pairIndex));
                        }
                    }
                });
                // True exactly once, on the fourth answer, because each click adds one to
                // trialIndex.
                if (this.trialIndex == 4) {
                    // Only the "from" = "1" flow on the left-eye pass (pos "1") chains into the
                    // colour vision intro, and it passes the same "from" on; every other case
                    // returns to the caller.
                    if (source.equals("1") && position.equals("1")) {
                        intent = new Intent(VisualDiscTestActivity.this, ColorVisionTestIntroActivity.class);
                        intent.putExtra("from", source);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        intent = new Intent();
                        // Result code 1004 with an empty intent signals that the test finished;
                        // the scores travel through the static beans, not through the intent.
                        setResult(1004, intent);
                        finish();
                        overridePendingTransition(R.anim.slide_out_back,
                                R.anim.slide_in_back);
                    }
                }
                break;
            case R.id.buttonDifferent:
                // Mirror of the Same branch with the stored strings swapped: Different is correct
                // when answers[pairIndex] is 0.
                if (position.equals("0")) {
                    if (trialIndex == 0) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_1("1");
                        } else {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_1("0");
                        }
                    } else if (trialIndex == 1) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_2("1");
                        } else {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_2("0");
                        }
                    } else if (trialIndex == 2) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_3("1");
                        } else {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_3("0");
                        }
                    } else if (trialIndex == 3) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_4("1");
                        } else {
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_4("0");
                        }
                    }
                } else {
                    if (trialIndex == 0) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_1("1");
                        } else {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_1("0");
                        }
                    } else if (trialIndex == 1) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_2("1");
                        } else {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_2("0");
                        }
                    } else if (trialIndex == 2) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_3("1");
                        } else {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_3("0");
                        }
                    } else if (trialIndex == 3) {
                        if ((int) answers.get(pairIndex) == 0) {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_4("1");
                        } else {
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_4("0");
                        }
                    }
                }

                // Same advance step as in the Same branch; it also runs immediately, so the
                // completion check below sees the increased count.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trialIndex += 1;
                        if (trialIndex < 4) {
                            random = new Random();
                            pairIndex = random.nextInt(7);

                            leftImage.setBackgroundResource((int) leftImageIds.get(pairIndex));
                            rightImage.setBackgroundResource((int) rightImageIds.get(pairIndex));
                        }
                    }
                });

                if (this.trialIndex == 4) {
                    if (source.equals("1") && position.equals("1")) {
                        intent = new Intent(VisualDiscTestActivity.this, ColorVisionTestIntroActivity.class);
                        intent.putExtra("from", source);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        intent = new Intent();
                        setResult(1004, intent);
                        finish();
                        overridePendingTransition(R.anim.slide_out_back,
                                R.anim.slide_in_back);
                    }
                }

                break;
        }
    }

    /* ****************************** GENERAL METHODS **************************** */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow setContentView because it looks up the buttons and image views in
        // this layout.
        setContentView(R.layout.activity_visual_discrimination_test);
        Window window = getWindow();
        // let the window draw the status bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.white));
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
