package com.app.eyepatient.activity.EyeHealthScoreInd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.EyeHealthScoreInd.Contrast.ContrastTestIntroIndActivity;
import com.app.eyepatient.activity.EyeHealthScoreInd.VisualDiscrimination.VisualDiscTestIntroIndActivity;
import com.app.eyepatient.activity.EyeHealthScoreInd.VisualDiscrimination.VisualDiscriminationTestIndActivity;
import com.app.eyepatient.activity.EyeHealthScoreInd.VisualField.VisualFieldTestIntroIndActivity;
import com.app.eyepatient.activity.Tests.ContrastTestActivity;
import com.app.eyepatient.activity.Tests.ContrastTestIntroActivity;
import com.app.eyepatient.activity.Tests.VisualFieldTestActivity;
import com.app.eyepatient.activity.Tests.VisualFieldTestIntroActivity;

/**
 * One test of the eye health score on its own ("testId" "2" visual field, "3" contrast, "4"
 * visual discrimination): the right eye, the left eye, then both results, banded as
 * EyeSelectTestActivity does. The field and contrast screens write the Tests intros' beans, so
 * those are pointed at the Ind intro's fresh beans first.
 */
public class EyeSelectTestIndActivity extends BaseActivity implements View.OnClickListener {

    private String testId, from;
    private ImageView imageViewLeftSmiely, imageViewRightSmiely;
    private TextView textViewLeftResult, textViewRightResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_eye_select);
        initView();
    }

    private void initView() {
        testId = getIntent().getStringExtra("testId");
        from = getIntent().getStringExtra("from");
        if (testId.equals("2")) {
            VisualFieldTestIntroActivity.leftEyeBeanX = VisualFieldTestIntroIndActivity.leftEyeBeanX;
            VisualFieldTestIntroActivity.rightEyeBeanX = VisualFieldTestIntroIndActivity.rightEyeBeanX;
        } else if (testId.equals("3")) {
            ContrastTestIntroActivity.leftEyeBeanXX = ContrastTestIntroIndActivity.leftEyeBeanXX;
            ContrastTestIntroActivity.rightEyeBeanXX = ContrastTestIntroIndActivity.rightEyeBeanXX;
        }
        imageViewLeftSmiely = findViewById(R.id.imageViewLeftSmiely);
        imageViewRightSmiely = findViewById(R.id.imageViewRightSmiely);
        textViewLeftResult = findViewById(R.id.textViewLeftResult);
        textViewRightResult = findViewById(R.id.textViewRightResult);
        findViewById(R.id.buttonContRight).setOnClickListener(this);
        findViewById(R.id.buttonContLeft).setOnClickListener(this);
        findViewById(R.id.buttonNext).setOnClickListener(this);
        findViewById(R.id.buttonEnd).setOnClickListener(this);
        ((Button) findViewById(R.id.buttonNext)).setText(R.string.test_done);
    }

    /** The eye's results, or null while its test is not done (its last result is unset). */
    private String[] results(boolean left) {
        String[] r;
        if (testId.equals("2")) {
            if (left) {
                r = new String[]{VisualFieldTestIntroIndActivity.leftEyeBeanX.getResult_1(), VisualFieldTestIntroIndActivity.leftEyeBeanX.getResult_2(),
                        VisualFieldTestIntroIndActivity.leftEyeBeanX.getResult_3(), VisualFieldTestIntroIndActivity.leftEyeBeanX.getResult_4()};
            } else {
                r = new String[]{VisualFieldTestIntroIndActivity.rightEyeBeanX.getResult_1(), VisualFieldTestIntroIndActivity.rightEyeBeanX.getResult_2(),
                        VisualFieldTestIntroIndActivity.rightEyeBeanX.getResult_3(), VisualFieldTestIntroIndActivity.rightEyeBeanX.getResult_4()};
            }
        } else if (testId.equals("3")) {
            if (left) {
                r = new String[]{ContrastTestIntroIndActivity.leftEyeBeanXX.getResult_1(), ContrastTestIntroIndActivity.leftEyeBeanXX.getResult_2(),
                        ContrastTestIntroIndActivity.leftEyeBeanXX.getResult_3(), ContrastTestIntroIndActivity.leftEyeBeanXX.getResult_4(),
                        ContrastTestIntroIndActivity.leftEyeBeanXX.getResult_5()};
            } else {
                r = new String[]{ContrastTestIntroIndActivity.rightEyeBeanXX.getResult_1(), ContrastTestIntroIndActivity.rightEyeBeanXX.getResult_2(),
                        ContrastTestIntroIndActivity.rightEyeBeanXX.getResult_3(), ContrastTestIntroIndActivity.rightEyeBeanXX.getResult_4(),
                        ContrastTestIntroIndActivity.rightEyeBeanXX.getResult_5()};
            }
        } else {
            if (left) {
                r = new String[]{VisualDiscTestIntroIndActivity.leftEyeBeanXXX.getResult_1(), VisualDiscTestIntroIndActivity.leftEyeBeanXXX.getResult_2(),
                        VisualDiscTestIntroIndActivity.leftEyeBeanXXX.getResult_3(), VisualDiscTestIntroIndActivity.leftEyeBeanXXX.getResult_4()};
            } else {
                r = new String[]{VisualDiscTestIntroIndActivity.rightEyeBeanXXX.getResult_1(), VisualDiscTestIntroIndActivity.rightEyeBeanXXX.getResult_2(),
                        VisualDiscTestIntroIndActivity.rightEyeBeanXXX.getResult_3(), VisualDiscTestIntroIndActivity.rightEyeBeanXXX.getResult_4()};
            }
        }
        return r[r.length - 1] == null ? null : r;
    }

    /** Passes scaled to 10 (5 steps × 2, 4 steps × 2.5), in EyeSelectTestActivity's bands. */
    private void showResult(String[] results, ImageView smiley, TextView text) {
        int passes = 0;
        for (String result : results) {
            if ("1".equals(result)) {
                passes++;
            }
        }
        double score = passes * 10.0 / results.length;
        if (score > 9) {
            smiley.setBackgroundResource(R.mipmap.good);
            text.setText("Excellent");
        } else if (score > 6) {
            smiley.setBackgroundResource(R.mipmap.good);
            text.setText("Good");
        } else if (score > 4) {
            smiley.setBackgroundResource(R.mipmap.ok);
            text.setText("Average");
        } else {
            smiley.setBackgroundResource(R.mipmap.low);
            text.setText("Poor");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String[] right = results(false), left = results(true);
        findViewById(R.id.llRightEye).setVisibility(right == null ? View.VISIBLE : View.GONE);
        findViewById(R.id.llLeftEye).setVisibility(right != null && left == null ? View.VISIBLE : View.GONE);
        findViewById(R.id.llResult).setVisibility(right != null && left != null ? View.VISIBLE : View.GONE);
        if (right != null && left != null) {
            ImageView logo = findViewById(R.id.imageViewTestLogo);
            TextView name = findViewById(R.id.textViewTestName);
            if (testId.equals("2")) {
                logo.setBackgroundResource(R.mipmap.vft);
                name.setText("Visual Field Test");
            } else if (testId.equals("3")) {
                logo.setBackgroundResource(R.mipmap.contrast_temp);
                name.setText("Contrast Test");
            } else {
                logo.setBackgroundResource(R.mipmap.vdt);
                name.setText("Visual Discrimination Test");
            }
            showResult(right, imageViewRightSmiely, textViewRightResult);
            showResult(left, imageViewLeftSmiely, textViewLeftResult);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonContRight || v.getId() == R.id.buttonContLeft) {
            Class<?> test = testId.equals("2") ? VisualFieldTestActivity.class
                    : testId.equals("3") ? ContrastTestActivity.class : VisualDiscriminationTestIndActivity.class;
            Intent intent = new Intent(this, test);
            intent.putExtra("pos", v.getId() == R.id.buttonContRight ? "0" : "1");
            intent.putExtra("from", from);
            startActivityForResult(intent, 1000 + Integer.parseInt(testId));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }
}
