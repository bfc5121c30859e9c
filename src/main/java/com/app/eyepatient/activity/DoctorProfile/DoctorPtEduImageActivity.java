/*
 * Displays a single image, loaded by Glide from a URL passed in the intent extras, with
 * pinch-to-zoom and a print button. A progress spinner shows until the load either finishes or
 * fails. The print button sends the same URL to any app that handles the print action.
 */
package com.app.eyepatient.activity.DoctorProfile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class DoctorPtEduImageActivity extends BaseActivity{

    /**
     * Stays "" if reading the extras throws. If the extras exist but lack the key, getString
     * returns null instead.
     */
    String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_pt_edu_image);
        initView();
    }

    private void initView() {
        try {
            Bundle extras = getIntent().getExtras();
            imageUrl = extras.getString("imageUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView imageView = findViewById(R.id.imageView);
        ProgressBar progressBar_cyclic = findViewById(R.id.progressBar_cyclic);
        // Made visible before loading starts; the listener hides it whichever way the load ends.
        progressBar_cyclic.setVisibility(View.VISIBLE);
        // The error drawable replaces a failed load. ALL caches both the source and the
        // transformed image on disk, and HIGH priority puts this request ahead of normal-priority
        // ones.
        RequestOptions options = new RequestOptions().
                error(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        Glide.with(activity)
                .load(imageUrl)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (progressBar_cyclic != null)
                            progressBar_cyclic.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its default handling, which
                        // here means showing the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar_cyclic != null)
                            progressBar_cyclic.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded drawable into the ImageView
                        // itself.
                        return false;
                    }
                })
                .into(imageView);
        // The touch handler rewrites the ImageView's image matrix on pinch and drag gestures to
        // zoom and pan.
        imageView.setOnTouchListener(new ImageMatrixTouchHandler(activity));

        ImageView imagePrint = findViewById(R.id.imagePrint);
        imagePrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPrintImage(imageUrl);
            }
        });
    }

    public void startPrintImage(String path) {
        // Uses a custom action string with the image URL and an image MIME type, so any installed
        // app registered for that action can receive the image.
        Intent printIntent = new Intent("org.androidprinting.intent.action.PRINT");
        printIntent.setDataAndType(Uri.parse(path), "image/*");
        // resolveActivity returns null when no app handles the intent; in that case nothing is
        // started and the tap does nothing.
        if (printIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(printIntent);
        }
    }
}
