package com.app.eyepatient.activity.Tests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.EyeHealthScoreResultActivity;
import com.app.eyepatient.utils.LogM;

import java.util.Random;

/**
 * Takes one duochrome answer for one eye. The choice is written into the static beans owned by
 * DuochromeTestIntroActivity, and the screen closes with result code 1008.
 */
public class DuochromeTestActivity extends BaseActivity implements View.OnClickListener {

    TextView letterTextView1, letterTextView2, letterTextView3, letterTextView4;
    String position;
    String origin;
    int count = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duechrome_test);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));

        initView();


    }

    private void initView() {
        // There is no guard here, so the activity must be started with extras holding "pos" and
        // "from". A null position fails later in onClick, and a null origin fails in
        // onBackPressed.
        position = getIntent().getExtras().getString("pos");
        origin = getIntent().getExtras().getString("from");

        letterTextView1 = findViewById(R.id.textView1);
        letterTextView2 = findViewById(R.id.textView2);
        letterTextView3 = findViewById(R.id.textView3);
        letterTextView4 = findViewById(R.id.textView4);

        findViewById(R.id.buttonRed).setOnClickListener(this);
        findViewById(R.id.buttonGreen).setOnClickListener(this);
        findViewById(R.id.buttonBoth).setOnClickListener(this);

        // The four letters are independent draws, so they may repeat. A new set is drawn every
        // time onCreate runs, including after recreation.
        Random r = new Random();
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

        char ch = alphabet.charAt(r.nextInt(alphabet.length()));
        char ch2 = alphabet.charAt(r.nextInt(alphabet.length()));
        char ch3 = alphabet.charAt(r.nextInt(alphabet.length()));
        char ch4 = alphabet.charAt(r.nextInt(alphabet.length()));
        LogM.e("ch:", "--" + ch);

        letterTextView1.setText(String.valueOf(ch));
        letterTextView2.setText(String.valueOf(ch2));
        letterTextView3.setText(String.valueOf(ch3));
        letterTextView4.setText(String.valueOf(ch4));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (origin.equals("1")) {
            Intent i = new Intent(activity, EyeHealthScoreResultActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        finish();// close this activity and return to preview activity (if there is any)
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.buttonRed:
                // Position "0" writes the right eye, and any other value writes the left. Red is
                // stored as "1", green as "2" and both as "3". The beans must already exist,
                // meaning DuochromeTestIntroActivity.initView has run in this process.
                if (position.equals("0")) {
                    DuochromeTestIntroActivity.rightEyeBeanXXX.setResult_1("1");
                } else {
                    DuochromeTestIntroActivity.leftEyeBeanXXX.setResult_1("1");
                }

                // The answer travels in the static bean, not in this empty Intent. All three
                // buttons return the same code, 1008.
                setResult(1008, new Intent());
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.buttonGreen:
                if (position.equals("0")) {
                    DuochromeTestIntroActivity.rightEyeBeanXXX.setResult_1("2");
                } else {
                    DuochromeTestIntroActivity.leftEyeBeanXXX.setResult_1("2");
                }

                setResult(1008, new Intent());
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.buttonBoth:
                if (position.equals("0")) {
                    DuochromeTestIntroActivity.rightEyeBeanXXX.setResult_1("3");
                } else {
                    DuochromeTestIntroActivity.leftEyeBeanXXX.setResult_1("3");
                }

                setResult(1008, new Intent());
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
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
