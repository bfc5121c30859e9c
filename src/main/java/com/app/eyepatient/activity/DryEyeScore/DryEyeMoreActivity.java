/*
 * Shows a dry eye grading screen driven by a seek bar with levels 0 to 4. initView builds three
 * RecyclerViews, for symptoms, signs and treatments, and a ViewPager of eye images. Each is backed
 * by a list field that the activity changes and then notifies. Dragging the seek bar or tapping
 * minus or plus changes the level. onProgressChanged then clears all four lists and refills them
 * with that level's grade name, text rows and drawables. Level 0 content is loaded once in
 * initView, so the screen is filled before any change, and the info button opens a dialog with a
 * fixed explanation.
 */
package com.app.eyepatient.activity.DryEyeScore;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.DryEyeImageAdapter;
import com.app.eyepatient.adapter.DryEyeSignListAdapter;
import com.app.eyepatient.adapter.DryEyeSymptomsListAdapter;
import com.app.eyepatient.adapter.DryEyeTreatmentListAdapter;
import com.app.eyepatient.utils.ViewPagerCustomDuration;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The level is held in progress, and the content in the four list fields. Views are looked up once
 * in initView and captured by the listeners created there.
 */
public class DryEyeMoreActivity extends BaseActivity {
    /**
     * Level of the seek bar, also set by dragging it. The minus and plus buttons keep it within
     * 0..4 and push it to the seek bar.
     */
    private int progress = 0;
    private ViewPagerCustomDuration viewPager;
    /**
     * Drawable resource ids for the image pager; it is passed to DryEyeImageAdapter, and each
     * change to it is followed by notifyDataSetChanged on that adapter.
     */
    private List<Integer> imagesArray = new ArrayList<>();
    /**
     * The sign, symptom and treatment rows are each passed to their own adapter and rebuilt
     * whenever the level changes.
     */
    private ArrayList<String> arraySigns = new ArrayList<>();
    private ArrayList<String> arraySymptoms = new ArrayList<>();
    private ArrayList<String> arrayTreatments = new ArrayList<>();
    private DryEyeSignListAdapter dryEyeSignListAdapter;
    private DryEyeSymptomsListAdapter dryEyeSymptomsListAdapter;
    private DryEyeTreatmentListAdapter dryEyeTreatmentListAdapter;
    private DotsIndicator indicator;

    private DryEyeImageAdapter dryEyeImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dry_eye_more);
        // All view lookup, adapter wiring and listener setup happen in initView, which has to run
        // after setContentView or the lookups return null.
        initView();
    }


    private void initView() {

        findViewById(R.id.imageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.imageInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog("•Inadequate tear production (quantity)\n" +
                        "• Poor tear film quality (quality)");
            }
        });


        // Kept as a local and captured by the seek bar listener, which sets it to GONE at every
        // level.
        ImageView imageViewInfo = findViewById(R.id.imageViewInfo);

        TextView textViewSeekCount = findViewById(R.id.textViewSeekCount);
        TextView textViewStatus = findViewById(R.id.textViewStatus);
        RecyclerView rvListSymptoms = findViewById(R.id.rvListSymptoms);
        rvListSymptoms.setLayoutManager(new LinearLayoutManager(activity));
        dryEyeSymptomsListAdapter = new DryEyeSymptomsListAdapter(this.activity,
                this.activity, arraySymptoms);
        rvListSymptoms.setAdapter(dryEyeSymptomsListAdapter);
        // With nested scrolling off, this list takes no part in nested scroll dispatch with a
        // scrolling parent; the other two lists are set the same way.
        rvListSymptoms.setNestedScrollingEnabled(false);

        RecyclerView rvListSigns = findViewById(R.id.rvListSigns);
        rvListSigns.setLayoutManager(new LinearLayoutManager(activity));
        dryEyeSignListAdapter = new DryEyeSignListAdapter(this.activity,
                this.activity, arraySigns);
        rvListSigns.setAdapter(dryEyeSignListAdapter);
        rvListSigns.setNestedScrollingEnabled(false);


        RecyclerView rvListTreatment = findViewById(R.id.rvListTreatment);
        rvListTreatment.setLayoutManager(new LinearLayoutManager(activity));
        dryEyeTreatmentListAdapter = new DryEyeTreatmentListAdapter(this.activity,
                this.activity, arrayTreatments);
        rvListTreatment.setAdapter(dryEyeTreatmentListAdapter);
        rvListTreatment.setNestedScrollingEnabled(false);


        indicator = findViewById(R.id.indicator);

        viewPager = findViewById(R.id.viewPager);
        dryEyeImageAdapter = new DryEyeImageAdapter(this.activity,
                this.activity, imagesArray);

        viewPager.setAdapter(dryEyeImageAdapter);
        // Bound after setAdapter, so the indicator has the adapter's pages to follow.
        indicator.setViewPager(viewPager);
        viewPager.setScrollDurationFactor(2);


        SeekBar seekBar = findViewById(R.id.seekBar);
        // The change listener is attached only further down, so this call does not reach
        // onProgressChanged; the level 0 content comes from the explicit adds below instead.
        seekBar.setProgress(progress);

        findViewById(R.id.imageViewMinus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamps at 0: at level 0 a tap leaves progress at 0 and sets the same value
                // again.
                if (progress > 0)
                    progress = progress - 1;
                // setProgress reaches onProgressChanged when the value changes, so the buttons and
                // dragging share one refill path.
                seekBar.setProgress(progress);
            }
        });

        findViewById(R.id.imageViewPlus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 4 is the highest level that onProgressChanged handles; at 4, a tap leaves
                // progress at 4.
                if (progress < 4)
                    progress = progress + 1;
                seekBar.setProgress(progress);
            }
        });

        // Fills the level 0 content here because the listener that would do it is not attached
        // yet; it matches the progressValue == 0 branch.
        imagesArray.clear();
        imagesArray.add(R.drawable.eye_01);

        arraySigns.add("None");
        dryEyeSignListAdapter.notifyDataSetChanged();
        arraySymptoms.add("None");
        dryEyeSymptomsListAdapter.notifyDataSetChanged();
        arrayTreatments.add("None");
        dryEyeTreatmentListAdapter.notifyDataSetChanged();
        dryEyeImageAdapter.notifyDataSetChanged();


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                // Keeps the field in step with drags, so a later minus or plus tap starts from the
                // dragged value; for example, dragging to 3 and then tapping plus gives 4.
                progress = progressValue;
                Log.e("progress", ":" + progressValue);
                // Seek bar callbacks arrive on the main thread, so runOnUiThread runs this
                // Runnable at once rather than posting it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textViewSeekCount.setText(String.valueOf(progressValue));
                        // Each branch clears all four lists before adding, so content never builds
                        // up across levels; a value outside 0..4 matches no branch and changes
                        // only the count text.
                        if (progressValue == 0) {
                            textViewStatus.setText("Normal");
                            arraySigns.clear();
                            arraySymptoms.clear();
                            arrayTreatments.clear();
                            arraySigns.add("None");
                            dryEyeSignListAdapter.notifyDataSetChanged();
                            arraySymptoms.add("None");
                            dryEyeSymptomsListAdapter.notifyDataSetChanged();
                            arrayTreatments.add("None");
                            dryEyeTreatmentListAdapter.notifyDataSetChanged();
                            imageViewInfo.setVisibility(View.GONE);

                            imagesArray.clear();
                            imagesArray.add(R.drawable.eye_01);
                            // Unlike levels 1 to 4, this branch does not call setCurrentItem(0)
                            // after swapping the images.
                            dryEyeImageAdapter.notifyDataSetChanged();

                        } else if (progressValue == 1) {
                            // Mild level: seven signs, one symptom, four treatments and two
                            // images.
                            textViewStatus.setText("Mild");
                            arraySigns.clear();
                            arraySymptoms.clear();
                            arrayTreatments.clear();
                            arraySigns.add("Conjunctival injection: None to mild");
                            arraySigns.add("Conjunctival staining: None to mild");
                            arraySigns.add("Corneal staining: None to mild");
                            arraySigns.add("Corneal signs: None to mild");
                            arraySigns.add("Lid/Mebomian glands: Variably present");
                            arraySigns.add("TBUT: Variable");
                            arraySigns.add("Schirmers score: Variable");
                            dryEyeSignListAdapter.notifyDataSetChanged();
                            arraySymptoms.add("Mild/Episodic discomfort");
                            dryEyeSymptomsListAdapter.notifyDataSetChanged();
                            arrayTreatments.add("Patient education, Environmental modifications");
                            arrayTreatments.add("Dietary modifications");
                            arrayTreatments.add("Topical lubricants");
                            arrayTreatments.add("Lid hygiene and warm compresses");
                            dryEyeTreatmentListAdapter.notifyDataSetChanged();
                            imageViewInfo.setVisibility(View.GONE);

                            imagesArray.clear();
                            imagesArray.add(R.drawable.eye_02);
                            imagesArray.add(R.drawable.eye_03);
                            dryEyeImageAdapter.notifyDataSetChanged();
                            // Returns the pager to the first image after the swap; for example, if
                            // the second image of the previous level was showing, the first image
                            // of this level appears.
                            viewPager.setCurrentItem(0);


                        } else if (progressValue == 2) {
                            // Moderate level: eight signs, two symptoms, eight treatments and two
                            // images.
                            textViewStatus.setText("Moderate");
                            arraySigns.clear();
                            arraySymptoms.clear();
                            arrayTreatments.clear();
                            arraySigns.add("Conjunctival injection: None to mild");
                            arraySigns.add("Conjunctival staining: Variable");
                            arraySigns.add("Corneal staining: Variable");
                            arraySigns.add("Corneal signs: Mild debris");
                            arraySigns.add("Decreased tear meniscus");
                            arraySigns.add("Lid/Mebomian glands: Variably present");
                            arraySigns.add("TBUT: =< 10 sec");
                            arraySigns.add("Schirmers score: =< 10 mm");
                            dryEyeSignListAdapter.notifyDataSetChanged();
                            arraySymptoms.add("Moderate episodic/Chronic discomfort, Redness, Watering");
                            arraySymptoms.add("Visual disturbance – activity-limiting, episodic");
                            dryEyeSymptomsListAdapter.notifyDataSetChanged();


                            arrayTreatments.add("Tea tree oil scrubs for demodex");
                            arrayTreatments.add("Tear conservation : Punctal occlusion/Moisture chamber goggles");
                            arrayTreatments.add("Intense pulsed light for MGD");
                            arrayTreatments.add("Topical corticosteroids (with or without antibiotic)");
                            arrayTreatments.add("Topical secretagogues");
                            arrayTreatments.add("Topical immunomodulators");
                            arrayTreatments.add("Topical lymphocyte function associated antigen 1 antagonist drugs");
                            arrayTreatments.add("Oral macrolide or tetracyline antibiotics");
                            dryEyeTreatmentListAdapter.notifyDataSetChanged();
                            imageViewInfo.setVisibility(View.GONE);

                            imagesArray.clear();
                            imagesArray.add(R.drawable.eye_04);
                            imagesArray.add(R.drawable.eye_06);
                            dryEyeImageAdapter.notifyDataSetChanged();
                            viewPager.setCurrentItem(0);


                        } else if (progressValue == 3) {
                            // Severe level: six signs, two symptoms, three treatments and two
                            // images.
                            textViewStatus.setText("Severe");
                            arraySigns.clear();
                            arraySymptoms.clear();
                            arrayTreatments.clear();

                            arraySigns.add("Conjunctival injection: None to mild");
                            arraySigns.add("Conjunctival staining: Moderate to marked");
                            arraySigns.add("Corneal staining: Marked central");
                            arraySigns.add("Corneal signs: Filamentary keratitis, mucus clumping, tear film debris");
                            arraySigns.add("Lid/Mebomian glands: Frequently involved");
                            // TBUT and Schirmers share one row here, while levels 1, 2 and 4 give
                            // the Schirmers score a row of its own.
                            arraySigns.add("TBUT: =< 5 sec, Schirmers score: =< 5 mm");
                            dryEyeSignListAdapter.notifyDataSetChanged();

                            arraySymptoms.add("Severe and frequent discomfort, redness, watering, foreign body sensation");
                            arraySymptoms.add("Visual disturbance – activity-limiting, chronic, constant");
                            dryEyeSymptomsListAdapter.notifyDataSetChanged();


                            arrayTreatments.add("Oral Secretagogues");
                            arrayTreatments.add("Autologous serum eye drops");
                            arrayTreatments.add("Therapeutic contact lenses – Soft/Rigid");
                            dryEyeTreatmentListAdapter.notifyDataSetChanged();
                            imageViewInfo.setVisibility(View.GONE);

                            imagesArray.clear();
                            imagesArray.add(R.drawable.eye_07);
                            imagesArray.add(R.drawable.eye_08);
                            dryEyeImageAdapter.notifyDataSetChanged();
                            viewPager.setCurrentItem(0);


                        } else if (progressValue == 4) {
                            // Very severe level: eight signs, two symptoms, five treatments and
                            // two images.
                            textViewStatus.setText("Very Severe");

                            arraySigns.clear();
                            arraySymptoms.clear();
                            arrayTreatments.clear();

                            arraySigns.add("Conjunctival injection: moderate to marked");
                            arraySigns.add("Conjunctival staining: Marked");
                            arraySigns.add("Corneal staining: Severe punctate erosions");
                            // The two literals are joined into a single row, so the adapter gets
                            // one string.
                            arraySigns.add("Corneal signs: Filamentary keratitis," +
                                    "mucus clumping,tear film debris,ulceration");
                            arraySigns.add("Lid/Mebomian glands: Trichiasis");
                            arraySigns.add("Keratinization");
                            arraySigns.add("Symblepharon, TBUT: 0 sec (Immediate)");
                            arraySigns.add("Schirmers score: =< 2 mm");
                            dryEyeSignListAdapter.notifyDataSetChanged();

                            arraySymptoms.add("Severe, disabling and constant discomfort");
                            arraySymptoms.add("Visual disturbance – constant, disabling");
                            dryEyeSymptomsListAdapter.notifyDataSetChanged();

                            arrayTreatments.add("Prolonged topical corticosteroids");
                            arrayTreatments.add("Amniotic membrane grafts");
                            arrayTreatments.add("Punctal occlusion");
                            arrayTreatments.add("Tarsorrhaphy");
                            arrayTreatments.add("Salivary gland transplant");
                            dryEyeTreatmentListAdapter.notifyDataSetChanged();

                            imageViewInfo.setVisibility(View.GONE);
                            imagesArray.clear();
                            imagesArray.add(R.drawable.eye_10);
                            imagesArray.add(R.drawable.eye_11);
                            dryEyeImageAdapter.notifyDataSetChanged();
                            viewPager.setCurrentItem(0);


                        }


                    }
                });

            }

            // Start and stop of touch need no handling, because every update happens in
            // onProgressChanged.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Calls finish after super.onBackPressed and plays the reversed slide animation, matching the
     * exit through the toolbar home button below.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home id is handled here; a null item or any other id goes to the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the given message in an info dialog.
     */
    public void showInfoDialog(String message) {
        // A new dialog is built on each call, without a title bar; dialog_info_dry_eye must
        // contain textViewMessage and textViewClose, or the lookups below return null.
        final Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_dry_eye);
        TextView textView = dialog.findViewById(R.id.textViewMessage);
        textView.setText(message);

        TextView textViewClose = dialog.findViewById(R.id.textViewClose);

        // Close only dismisses the dialog, and the activity stays open behind it.
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
