/*
 * Runs a four-trial same-or-different picture test for one eye. Each trial shows a pair of
 * drawables taken at the same index from imagesA and imagesB, and the Same or Different tap is
 * scored against the answers list. initView fills the three lists and draws the first pair.
 * onClick writes a "1" or "0" for the current trial into the static right or left eye bean held by
 * VisualDiscTestIntroActivity, advances trialCount and draws a new random pair. After the fourth
 * tap the activity either moves on to ColorVisionTestIntroActivity or returns result code 1004 to
 * its caller, depending on the "from" and "pos" extras.
 */
package com.app.eyepatient.activity.Tests;

import android.annotation.SuppressLint;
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
import com.app.eyepatient.activity.EyeGame.VisualDiscTestIntroActivity;
import com.app.eyepatient.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Random;

public class VisualDiscriminationTestActivity extends BaseActivity implements View.OnClickListener {

    ImageView imageViewA,imageViewB;
    /**
     * Trial number 0 to 3, which picks the setResult_N that receives the score; reaching 4 ends
     * the test.
     */
    int trialCount=0;
    /**
     * An eyePos of "0" sends scores to the right-eye bean and any other value to the left-eye
     * bean; a fromSource of "1" marks the chained flow, which goes home on back and, with pos "1",
     * continues to the color vision test.
     */
    String eyePos,fromSource;
    /**
     * These are raw lists, so each get needs an (Integer) cast; the three lists must keep the same
     * length and order because one currentIndex reads all of them.
     */
    ArrayList imagesA=new ArrayList();
    ArrayList imagesB=new ArrayList();
    ArrayList answers=new ArrayList();
    /**
     * Index of the pair now on screen, set when a pair is drawn and read when the next tap is
     * scored.
     */
    int currentIndex;
    Random random;
    private void initView(){
        // Both extras are required: getExtras() returns null when the intent carries none, and a
        // missing "pos" or "from" makes the later equals calls throw.
        eyePos=getIntent().getExtras().getString("pos");
        fromSource=getIntent().getExtras().getString("from");
        Button sameButton,diffrentButton;
        sameButton=findViewById(R.id.buttonSame);
        diffrentButton=findViewById(R.id.buttonDifferent);
        sameButton.setOnClickListener(this);
        diffrentButton.setOnClickListener(this);
        imageViewA=findViewById(R.id.imageView1);
        imageViewB=findViewById(R.id.imageView2);
        imagesA.add(R.mipmap.easy_a_a);
        imagesA.add(R.mipmap.easy_b_a);
        imagesA.add(R.mipmap.easy_c_a);
        imagesA.add(R.mipmap.easy_d_a);
        imagesA.add(R.mipmap.medium_a_a);
        imagesA.add(R.mipmap.medium_b_a);
        imagesA.add(R.mipmap.medium_c_a);
        imagesA.add(R.mipmap.hard_a);
        // Entries 1, 3 and 5 hold the same drawable id as imagesA, so those pairs are identical,
        // while the other entries differ.
        imagesB.add(R.mipmap.easy_a_b);
        imagesB.add(R.mipmap.easy_b_a);
        imagesB.add(R.mipmap.easy_c_b);
        imagesB.add(R.mipmap.easy_d_a);
        imagesB.add(R.mipmap.medium_a_b);
        imagesB.add(R.mipmap.medium_b_a);
        imagesB.add(R.mipmap.medium_c_b);
        imagesB.add(R.mipmap.hard_b);
        // A 1 marks an identical pair and a 0 a differing one, matching the ids above; for
        // example, index 1 (the same id in both lists) is 1 and index 0 is 0.
        answers.add(0);
        answers.add(1);
        answers.add(0);
        answers.add(1);
        answers.add(0);
        answers.add(1);
        answers.add(0);
        answers.add(0);
        random=new Random();
        // nextInt(7) yields 0 through 6, so only the first seven of the eight pairs can be drawn;
        // draws are independent and may repeat across trials.
        currentIndex=random.nextInt(7);
        // The images are set as view backgrounds, not as image sources.
        imageViewA.setBackgroundResource((Integer) imagesA.get(currentIndex));
        imageViewB.setBackgroundResource((Integer) imagesB.get(currentIndex));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_discrimination_test);
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        // This call must follow setContentView, because initView looks up views from that layout.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // In the chained flow the back press also starts HomeActivity, so the user does not land
        // on the earlier test screens.
        if (fromSource.equals("1")) {
            Intent homeIntent = new Intent(activity, HomeActivity.class);
            // CLEAR_TASK together with NEW_TASK wipes the existing task, leaving HomeActivity as
            // its only activity.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
        }
        finish();
        // The reverse slide pair is used for every backward exit, matching the return branch in
        // onClick.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Both cases run the same steps: score the tap, advance the trial, then route once four
        // trials are done; only the mapping from answer to score is flipped.
        switch (view.getId()) {
            case R.id.buttonSame:
                // A "1" is stored when the tap matches the pair and a "0" otherwise, so Same
                // scores "1" when answers gives 1. For example, pair index 3 (identical) at
                // trialCount 2 with pos "0" stores "1" through setResult_3 on the right-eye bean.
                if (eyePos.equals("0")) {
                    if (trialCount == 0) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_1("0");
                        else
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_1("1");
                    } else if (trialCount == 1) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_2("0");
                        else
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_2("1");
                    } else if (trialCount == 2) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_3("0");
                        else
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_3("1");
                    } else if (trialCount == 3) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_4("0");
                        else
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_4("1");
                    }
                } else {
                    if (trialCount == 0) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_1("0");
                        else
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_1("1");
                    } else if (trialCount == 1) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_2("0");
                        else
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_2("1");
                    } else if (trialCount == 2) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_3("0");
                        else
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_3("1");
                    } else if (trialCount == 3) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_4("0");
                        else
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_4("1");
                    }
                }
                // onClick runs on the UI thread, so runOnUiThread runs this Runnable at once
                // instead of queuing it; trialCount is therefore already incremented when the
                // check below runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trialCount++;
                        // No new pair is drawn after the fourth answer, because the screen is
                        // about to close.
                        if (trialCount < 4) {
                            random=new Random();
                            currentIndex=random.nextInt(7);
                            imageViewA.setBackgroundResource((Integer) imagesA.get(currentIndex));
                            imageViewB.setBackgroundResource((Integer) imagesB.get(currentIndex));
                        }
                    }
                });
                // Worked case: the fourth tap arrives with trialCount 3 and stores result_4, the
                // Runnable raises the count to 4, and this branch ends the test.
                if (trialCount ==4) {
                    // Only the chained flow with pos "1" goes on to the color vision intro,
                    // passing "from" along; every other combination returns to the caller.
                    if (fromSource.equals("1") && eyePos.equals("1")) {
                        Intent UIntent = new Intent(VisualDiscriminationTestActivity.this, ColorVisionTestIntroActivity.class);
                        UIntent.putExtra("from",fromSource);
                        startActivity(UIntent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                    else{
                        Intent returnIntent = new Intent();
                        // The returned intent carries no data; the scores stay in the static beans
                        // on VisualDiscTestIntroActivity.
                        setResult(1004,returnIntent);
                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    }
                }
                break;
            case R.id.buttonDifferent:
                // This mirrors the Same case with the scores swapped: Different scores "1" when
                // answers gives 0, so pair index 0 stores "1".
                if (eyePos.equals("0")) {
                    if (trialCount == 0) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_1("1");
                        else
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_1("0");
                    } else if (trialCount == 1) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_2("1");
                        else
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_2("0");
                    } else if (trialCount == 2) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_3("1");
                        else
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_3("0");
                    } else if (trialCount == 3) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_4("1");
                        else
                            VisualDiscTestIntroActivity.rightEyeBeanXXX.setResult_4("0");
                    }
                } else {
                    if (trialCount == 0) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_1("1");
                        else
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_1("0");
                    } else if (trialCount == 1) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_2("1");
                        else
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_2("0");
                    } else if (trialCount == 2) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_3("1");
                        else
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_3("0");
                    } else if (trialCount == 3) {
                        if ((Integer) answers.get(currentIndex) == 0)
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_4("1");
                        else
                            VisualDiscTestIntroActivity.leftEyeBeanXXX.setResult_4("0");
                    }
                }
                // As in the Same case, this Runnable runs immediately on the UI thread, so the
                // count check below sees the new value.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trialCount++;
                        if (trialCount < 4) {
                            random=new Random();
                            currentIndex=random.nextInt(7);
                            imageViewA.setBackgroundResource((Integer) imagesA.get(currentIndex));
                            imageViewB.setBackgroundResource((Integer) imagesB.get(currentIndex));
                        }
                    }
                });
                // End-of-test routing is the same as in the Same case.
                if (trialCount ==4) {
                    if (fromSource.equals("1") && eyePos.equals("1")) {
                        Intent UIntent = new Intent(VisualDiscriminationTestActivity.this, ColorVisionTestIntroActivity.class);
                        UIntent.putExtra("from",fromSource);
                        startActivity(UIntent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                    else{
                        Intent returnIntent = new Intent();
                        setResult(1004,returnIntent);
                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    }
                }
                break;
        }
    }
}
