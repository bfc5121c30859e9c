package com.app.eyepatient.activity.DryEyeScore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.DryEyeScore.fragments.Fragment_OSDI_1;
import com.app.eyepatient.activity.DryEyeScore.fragments.Fragment_OSDI_2;

/**
 * The OSDI questionnaire on two pages. Answers are 4..0, -1 = not applicable or not answered; the
 * score is the sum of the answered items x 25 / the number answered.
 */
public class DryEyeScoreActivity extends BaseActivity {

    public static int result1, result2, result3, result4, result5, result6, result7, result8, result9;

    Fragment_OSDI_1 page1;
    Fragment_OSDI_2 page2;
    TextView buttonNext;

    private void initView() {
        result1 = result2 = result3 = result4 = result5 = result6 = result7 = result8 = result9 = -1;
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_OSDI_1) page1 = (Fragment_OSDI_1) f;
            if (f instanceof Fragment_OSDI_2) page2 = (Fragment_OSDI_2) f;
        }
        if (page1 == null || page2 == null) {
            page1 = new Fragment_OSDI_1();
            page2 = new Fragment_OSDI_2();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameContainer, page1)
                    .add(R.id.frameContainer, page2)
                    .hide(page2)
                    .commitNow();
        }

        buttonNext = findViewById(R.id.buttonNext);
        if (!page2.isHidden()) buttonNext.setText("Submit");
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (page2.isHidden()) {
                    showPage(page2, page1);
                } else {
                    submit();
                }
            }
        });
        findViewById(R.id.imageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void showPage(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commitNow();
        buttonNext.setText(show == page2 ? "Submit" : "Next");
    }

    private void submit() {
        int sum = 0, answered = 0;
        for (int r : new int[]{result1, result2, result3, result4, result5, result6, result7, result8, result9}) {
            if (r >= 0) {
                sum += r;
                answered++;
            }
        }
        if (answered == 0) {
            Toast.makeText(activity, "Please answer the questions", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, DryEyeScoreResultActivity.class);
        intent.putExtra("result", sum * 25.0 / answered);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dry_eye_score);
        initView();
    }

    @Override
    public void onBackPressed() {
        if (!page2.isHidden()) {
            showPage(page1, page2);
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
