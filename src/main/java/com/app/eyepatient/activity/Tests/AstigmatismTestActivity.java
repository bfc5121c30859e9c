/*
 * Shows an astigmatism stimulus image and records whether the patient saw it as the same or
 * blurred. The launching intent supplies "pos" (which eye) and "from" (the calling screen). Each
 * onResume picks a stimulus at random. Each button writes its answer into a static per-eye result
 * bean held by AstigmatismTestIntroActivity, returns result code 1009 and closes. Those beans are
 * created by the intro screen, so it must have run first in the same process.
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
import com.app.eyepatient.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Random;

public class AstigmatismTestActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Index into stimulusImages that setData chooses; nothing else in this class reads it.
     */
    int selectedIndex = 0;
    ImageView stimulusView;
    /**
     * Raw list of drawable resource ids stored as boxed Integers; setData casts each entry back to
     * Integer to display it.
     */
    ArrayList stimulusImages = new ArrayList();
    String eyePosition;
    String fromScreen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_astigmatism_test);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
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

        // The stimulus is chosen again on every resume, so coming back to this screen can show a
        // different entry.
        setData();

    }

    private void initView() {

        // Both extras are read directly from getExtras(), so the launching intent must carry a
        // bundle; "pos" equal to "0" selects the right-eye bean in onClick, and any other value
        // selects the left.
        eyePosition =   getIntent().getExtras().getString("pos");
        fromScreen =   getIntent().getExtras().getString("from");

        stimulusView = findViewById(R.id.imageView1);

        findViewById(R.id.buttonSame).setOnClickListener(this);
        findViewById(R.id.buttonBlurred).setOnClickListener(this);


        stimulusImages.add(R.drawable.astigmatism1);
        stimulusImages.add(R.drawable.astigmatism1);
        stimulusImages.add(R.drawable.astigmatism1);
        stimulusImages.add(R.drawable.astigmatism1);
        stimulusImages.add(R.drawable.astigmatism1);
        stimulusImages.add(R.drawable.astigmatism1);

    }

    private void setData() {
        Random rand = new Random();

        // nextInt(5) gives an index from 0 to 4 inclusive.
        selectedIndex = rand.nextInt(5);

        stimulusView.setBackgroundResource((Integer) stimulusImages.get(selectedIndex));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // When "from" is "1", back opens HomeActivity as the root of a new task with the current
        // task cleared, instead of only returning to the previous screen.
        if(fromScreen.equals("1")){
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.buttonSame:

                // The "same" answer stores "1" in result_1 of the bean for the eye under test; the
                // blurred branch below stores "0".
                if(eyePosition.equals("0")){
                    AstigmatismTestIntroActivity.rightEyeBeanXXXXXXX.setResult_1("1");
                }else{
                    AstigmatismTestIntroActivity.leftEyeBeanXXXXXXX.setResult_1("1");
                }

                // Result code 1009 and an empty intent only signal that an answer was saved; the
                // answer itself reaches the caller through the static bean.
                setResult(1009, new Intent());
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

                break;

            case R.id.buttonBlurred:

                if(eyePosition.equals("0")){
                    AstigmatismTestIntroActivity.rightEyeBeanXXXXXXX.setResult_1("0");
                }else{
                    AstigmatismTestIntroActivity.leftEyeBeanXXXXXXX.setResult_1("0");
                }

                setResult(1009, new Intent());
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }

}
