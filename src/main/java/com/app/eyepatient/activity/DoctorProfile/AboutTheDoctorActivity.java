/*
 * Shows a doctor's name as the toolbar title, an about text and a round photo, all read from the
 * launching Intent's extras; the back icon closes the screen with a reverse slide.
 */
package com.app.eyepatient.activity.DoctorProfile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.utils.CircleTransform;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class AboutTheDoctorActivity extends BaseActivity {

    String doctorImageUrl = "";
    String doctorName = "";
    String aboutText = "";

    private void initView() {
        // If the Intent has no extras, getExtras returns null and the exception is caught, so all
        // three fields keep their empty defaults; a single missing key instead yields null, which
        // TextView.setText shows as empty.
        try {
            doctorImageUrl = getIntent().getExtras().getString("doctorImage");
            doctorName = getIntent().getExtras().getString("doctorName");
            aboutText = getIntent().getExtras().getString("about");
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView textViewTitleToolbar = findViewById(R.id.textViewTitleToolbar);
        textViewTitleToolbar.setText(doctorName);

        TextView textViewAbout = findViewById(R.id.textViewAbout);
        textViewAbout.setText(aboutText);

        ImageView imageViewPremium = findViewById(R.id.imageViewPremium);

        // A null or empty URL skips the load and leaves the layout's own image. NO_CACHE on both
        // policies makes Picasso bypass its memory and HTTP caches, so a changed photo at the same
        // URL is fetched again.
        if (!TextUtils.isEmpty(doctorImageUrl))
            Picasso.with(activity).load(doctorImageUrl).placeholder(R.drawable.ic_default_person).transform(new CircleTransform())
                    .error(R.drawable.ic_default_person).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imageViewPremium);

        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_the_doctor);

        initView();
    }

}
