/*
 * Runs four same-or-different trials for one eye in the visual discrimination test. initView reads
 * the "pos" and "from" extras, fills three index-aligned lists of eight entries (first image,
 * second image, expected answer) and shows a randomly chosen pair. Each tap on Same or Different
 * scores the pair on screen, storing "1" for a correct answer or "0" otherwise. The score goes
 * into result_1 to result_4 of the static bean for the right eye (pos "0") or the left eye (any
 * other pos), held by VisualDiscTestIntroIndActivity, and then a new pair is shown. After the
 * fourth answer the screen either moves on to the color vision intro or returns result code 1004
 * to its caller.
 */
package com.app.eyepatient.activity.EyeHealthScoreInd.VisualDiscrimination;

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
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.Tests.ColorVisionTestIntroActivity;

import java.util.ArrayList;
import java.util.Random;

public class VisualDiscriminationTestIndActivity extends BaseActivity implements View.OnClickListener {
    ImageView firstImageView, secondImageView;
    /**
     * Index into the three lists for the pair now on screen. onClick reads it for scoring before
     * drawing the next one.
     */
    int randomIndex;
    String position, fromSource;
    Random random;
    /**
     * firstImageIds, secondImageIds and answerKeys are raw lists kept aligned by index, so entries
     * are cast back to Integer when read.
     */
    ArrayList firstImageIds = new ArrayList<>();
    ArrayList secondImageIds = new ArrayList<>();
    ArrayList answerKeys = new ArrayList<>();
    /**
     * Number of answers given so far: 0 to 3 select result_1 to result_4, and reaching 4 ends the
     * test.
     */
    int trialCount = 0;

    private void initView() {
        // getExtras() is used without a null check, so the caller must supply both "pos" and
        // "from", since onClick and onBackPressed call equals on them directly.
        position = getIntent().getExtras().getString("pos");
        fromSource = getIntent().getExtras().getString("from");
        findViewById(R.id.buttonSame).setOnClickListener(this);
        findViewById(R.id.buttonDifferent).setOnClickListener(this);
        firstImageView = findViewById(R.id.imageView1);
        secondImageView = findViewById(R.id.imageView2);
        // Indexes 1, 3 and 5 use the same drawable in both lists, so those pairs are identical;
        // every other index shows two different drawables.
        firstImageIds.add(R.mipmap.easy_a_a);
        firstImageIds.add(R.mipmap.easy_b_a);
        firstImageIds.add(R.mipmap.easy_c_a);
        firstImageIds.add(R.mipmap.easy_d_a);
        firstImageIds.add(R.mipmap.medium_a_a);
        firstImageIds.add(R.mipmap.medium_b_a);
        firstImageIds.add(R.mipmap.medium_c_a);
        firstImageIds.add(R.mipmap.hard_a);
        secondImageIds.add(R.mipmap.easy_a_b);
        secondImageIds.add(R.mipmap.easy_b_a);
        secondImageIds.add(R.mipmap.easy_c_b);
        secondImageIds.add(R.mipmap.easy_d_a);
        secondImageIds.add(R.mipmap.medium_a_b);
        secondImageIds.add(R.mipmap.medium_b_a);
        secondImageIds.add(R.mipmap.medium_c_b);
        secondImageIds.add(R.mipmap.hard_b);

        // Holds the expected answer per index: 1 where both images are identical and 0 where they
        // differ, matching the image lists above.
        answerKeys.add(0);  // Easy case A
        answerKeys.add(1);  // Easy case B
        answerKeys.add(0);  // Easy case C
        answerKeys.add(1);  // Easy case D
        answerKeys.add(0);  // Medium case A
        answerKeys.add(1);  // Medium case B
        answerKeys.add(0);  // Medium case C
        answerKeys.add(0);  // Hard case
        random = new Random();
        // nextInt(7) returns 0 to 6, so the first pair comes from the first seven entries of the
        // lists.
        randomIndex = random.nextInt(7);
        firstImageView.setBackgroundResource((Integer) firstImageIds.get(randomIndex));
        secondImageView.setBackgroundResource((Integer) secondImageIds.get(randomIndex));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen. With fromSource "1", HomeActivity is then
        // started as the only screen in a cleared task.
        super.onBackPressed();
        if (fromSource.equals("1")) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            // Same is correct when the key is 1, so this branch stores "1" for key 1 and "0" for
            // key 0. For example, index 1 (identical images) stores "1" and index 0 (different
            // images) stores "0".
            case R.id.buttonSame:
                // pos "0" writes the right-eye bean and any other value writes the left-eye bean.
                // Both are created in the intro screen's initView, which must have run earlier in
                // this process.
                if (position.equals("0")) {
                    // trialCount selects the result slot. A value above 3 matches no branch and
                    // writes nothing.
                    if (trialCount == 0) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_1("0");
                        } else {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_1("1");
                        }
                    } else if (trialCount == 1) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_2("0");
                        } else {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_2("1");
                        }
                    } else if (trialCount == 2) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_3("0");
                        } else {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_3("1");
                        }
                    } else if (trialCount == 3) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_4("0");
                        } else {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_4("1");
                        }
                    }
                } else {
                    if (trialCount == 0) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_1("0");
                        } else {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_1("1");
                        }
                    } else if (trialCount == 1) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_2("0");
                        } else {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_2("1");
                        }
                    } else if (trialCount == 2) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_3("0");
                        } else {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_3("1");
                        }
                    } else if (trialCount == 3) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_4("0");
                        } else {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_4("1");
                        }
                    }
                }
                // Incremented only after the result is stored, so the slot chosen above belongs to
                // this trial.
                trialCount++;
                // A fresh Random and a new index from 0 to 6 are drawn for each remaining trial,
                // independently of earlier draws, so the same pair can appear more than once.
                if (trialCount < 4) {
                    random = new Random();
                    randomIndex = random.nextInt(7);
                    firstImageView.setBackgroundResource((Integer) firstImageIds.get(randomIndex));
                    secondImageView.setBackgroundResource((Integer) secondImageIds.get(randomIndex));
                }
                // After the fourth answer: with from "1" and pos "1", the flow continues to the
                // color vision intro and passes from along; otherwise the screen closes with
                // result code 1004 for the activity that started it.
                if (trialCount == 4) {
                    if (fromSource.equals("1") && position.equals("1")) {
                        intent = new Intent(VisualDiscriminationTestIndActivity.this, ColorVisionTestIntroActivity.class);
                        intent.putExtra("from", fromSource);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        intent = new Intent();
                        // The empty intent carries no data. The scores travel through the static
                        // beans, not through the result.
                        setResult(1004, intent);
                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    }
                }
                break;

            // Mirrors the Same branch with the stored values swapped: Different is correct when
            // the key is 0, so key 0 stores "1" and key 1 stores "0". For example, index 2
            // (different images) stores "1".
            case R.id.buttonDifferent:
                if (position.equals("0")) {
                    if (trialCount == 0) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_1("1");
                        } else {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_1("0");
                        }
                    } else if (trialCount == 1) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_2("1");
                        } else {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_2("0");
                        }
                    } else if (trialCount == 2) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_3("1");
                        } else {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_3("0");
                        }
                    } else if (trialCount == 3) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_4("1");
                        } else {
                            VisualDiscTestIntroIndActivity.rightEyeBeanXXX.setResult_4("0");
                        }
                    }
                } else {
                    if (trialCount == 0) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_1("1");
                        } else {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_1("0");
                        }
                    } else if (trialCount == 1) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_2("1");
                        } else {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_2("0");
                        }
                    } else if (trialCount == 2) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_3("1");
                        } else {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_3("0");
                        }
                    } else if (trialCount == 3) {
                        if ((Integer) answerKeys.get(randomIndex) == 0) {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_4("1");
                        } else {
                            VisualDiscTestIntroIndActivity.leftEyeBeanXXX.setResult_4("0");
                        }
                    }
                }
                // Counting, redraw and end-of-test handling follow the same rules as in the Same
                // branch.
                trialCount++;

                if (trialCount < 4) {
                    random = new Random();
                    randomIndex = random.nextInt(7);
                    firstImageView.setBackgroundResource((Integer) firstImageIds.get(randomIndex));
                    secondImageView.setBackgroundResource((Integer) secondImageIds.get(randomIndex));
                }
                if (trialCount == 4) {
                    if (fromSource.equals("1") && position.equals("1")) {
                        intent = new Intent(this, ColorVisionTestIntroActivity.class);
                        intent.putExtra("from", fromSource);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        intent = new Intent();
                        setResult(1004, intent);
                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_discrimination_test);
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.white));

        // Runs after setContentView because initView looks up views in the inflated layout and
        // shows the first pair.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
