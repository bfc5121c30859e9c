/*
 * Introductory screen that shows an optional logo and a toolbar title taken from the launching
 * intent, then starts the questionnaire. initView must run before initToolbar, because the toolbar
 * title comes from the title that initView reads. Start replaces this screen with the calculator,
 * and pressing back when the task has no other activity opens the home screen first.
 */
package com.app.eyepatient.activity.calculator.iol_selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.HomeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class IOLSelectorCalcInstructionActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView ivLogo;

    private Button buttonStart;

    /**
     * Both come from intent extras; getStringExtra returns null when an extra is missing, so
     * either may be null after initView.
     */
    private String imageUrl = "", title = "";

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void addComponent() {
        buttonStart.setOnClickListener(this);
    }

    private void initView() {
        try {
            imageUrl = getIntent().getStringExtra("extra_image");
            title = getIntent().getStringExtra("extra_title");
        } catch (Exception e) {
            e.printStackTrace();
        }

        buttonStart = findViewById(R.id.buttonStart);
        ivLogo = findViewById(R.id.ivLogo);
        setLogo();
    }

    private void setLogo() {
        // Null or empty hides the logo; otherwise Glide loads the URL with the default grid image
        // as placeholder and on error.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            ivLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_default_image_grid)
                            .error(R.drawable.ic_default_image_grid))
                    .into(ivLogo);
        } else
            ivLogo.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // When this screen is the task's only activity, the home screen is started before
        // finishing, so back does not leave the app.
        if (isTaskRoot())
            startActivity(new Intent(IOLSelectorCalcInstructionActivity.this, HomeActivity.class));
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and goes through the same back
        // handling.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view == buttonStart) {
            startActivity(new Intent(IOLSelectorCalcInstructionActivity.this, IOLSelectorCalcActivity.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            // Finishing here keeps this screen off the back stack, so back from the calculator
            // skips it.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iolselector_calc_instruction);

        initView();
        initToolbar();
        addComponent();
    }

}
