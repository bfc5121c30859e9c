/*
 * Shows one image full screen with a title in the toolbar, both read from the launching intent's
 * "extra_title" and "extra_image" extras, and the back arrow closes the screen. onCreate inflates
 * the layout first so initView can find the views, and initView fills them before addComponent
 * wires the click.
 */
package com.app.eyepatient.activity.calculator.iol_selector;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.app.eyepatient.R;

public class IOLFullImageActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = IOLFullImageActivity.class.getSimpleName();

    private ImageView ivBack, ivItem;
    private TextView tvToolbarTitle;

    private String title = "";
    /**
     * Drawable resource id, left at -1 when the intent carries no "extra_image"; setValues treats
     * -1 as no image.
     */
    private int imageDrawable = -1;

    private void addComponent() {
        ivBack.setOnClickListener(this);
    }

    private void setValues() {
        tvToolbarTitle.setText(title);
        if (imageDrawable != -1)
            ivItem.setImageDrawable(ContextCompat.getDrawable(this, imageDrawable));
    }

    public void initView() {
        if (getIntent().hasExtra("extra_title"))
            title = getIntent().getStringExtra("extra_title");
        if (getIntent().hasExtra("extra_image"))
            imageDrawable = getIntent().getIntExtra("extra_image", 0);
        ivBack = findViewById(R.id.ivBack);
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        ivItem = findViewById(R.id.ivItem);

        setValues();
    }

    @Override
    public void onClick(View view) {
        if (view == ivBack)
            onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iol_full_image);

        initView();
        addComponent();
    }

}
