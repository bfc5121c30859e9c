/*
 * Shows the eye health score explanation under a back-arrow toolbar and reads the caller's "from"
 * once in initView, using it only when the screen is left. Start replaces this screen with the
 * visual acuity intro. Back and the toolbar arrow share one exit path, which may rebuild Home as a
 * fresh task.
 */
package com.app.eyepatient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.Tests.VisualAcuityTestIntroActivity;

/**
 * Explains the eye health score and starts its chain of tests at the visual acuity intro with
 * "from" "1". Its own "from" is "0" (home), "1" (score reminder) or "2" (link or push, so Back
 * opens Home).
 */
public class EyeHealthScoreTestIntroActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Caller's route code, read in initView. It is null when the extra is absent, and Back then
     * treats it like "0" or "1".
     */
    private String from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_health_score_test_intro);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Eye Health Score");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        from = getIntent().getStringExtra("from");
        findViewById(R.id.buttonStart).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonStart) {
            Intent intent = new Intent(this, VisualAcuityTestIntroActivity.class);
            intent.putExtra("from", "1");
            startActivity(intent);
            // Finishing here keeps this intro off the back stack, so leaving the test chain never
            // lands back on it.
            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Comparing from the literal side keeps a missing extra from throwing; any value other
        // than "2" just closes the screen.
        if ("2".equals(from)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            // NEW_TASK together with CLEAR_TASK discards the current task, so Home becomes the
            // only screen left.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar arrow goes through onBackPressed, so both exits share the Home rule and
            // the back animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
