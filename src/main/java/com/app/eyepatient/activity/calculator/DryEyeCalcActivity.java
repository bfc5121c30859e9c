/*
 * Android screen that grades dry eye severity on a five-step scale (levels 0 to 4) and shows the
 * matching signs, symptoms, treatments and example eye images. onCreate inflates the layout and
 * calls initView, which binds three RecyclerViews and an image ViewPager to adapters built over
 * this activity's own lists, seeds the level 0 content and wires the controls. Each minus or plus
 * tap changes the shared progress field and then calls setData, which clears and refills those
 * same lists and notifies each adapter. Tapping any section header collapses or expands all three
 * sections, and the toolbar info icon opens a disclaimer dialog.
 */
package com.app.eyepatient.activity.calculator;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.DryEyeImageAdapter;
import com.app.eyepatient.adapter.DryEyeSignListAdapter;
import com.app.eyepatient.adapter.DryEyeSymptomsListAdapter;
import com.app.eyepatient.adapter.DryEyeTreatmentListAdapter;
import com.app.eyepatient.utils.StringUtils;
import com.app.eyepatient.utils.ViewPagerCustomDuration;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class DryEyeCalcActivity extends BaseActivity {
    /**
     * Collapsible bodies of the three sections; they are looked up near the end of initView and
     * only read when a header is tapped, by which time they are set.
     */
    private LinearLayout llSigns, llSymptoms, llTreatment;
    /**
     * Arrow icons beside each section header, switched to down when the section is hidden and to
     * up when it is shown.
     */
    private ImageView imageViewDownSigns, imageViewDownSymptoms, imageViewDownTreatment;
    /**
     * Icon that setData hides in every level branch; it is a different view from the toolbar info
     * icon that opens the dialog.
     */
    private ImageView imageViewInfo;
    /**
     * These lists are passed to the adapters once in initView and afterwards only cleared and
     * refilled, never reassigned, so the same list objects stay referenced and a
     * notifyDataSetChanged call is enough to redraw them.
     */
    private ArrayList<String> arraySigns = new ArrayList<>(), arraySymptoms = new ArrayList<>(), arrayTreatments = new ArrayList<>();
    private DryEyeSignListAdapter dryEyeSignListAdapter;
    private DryEyeSymptomsListAdapter dryEyeSymptomsListAdapter;
    private DryEyeTreatmentListAdapter dryEyeTreatmentListAdapter;

    private DotsIndicator indicator;
    private ViewPagerCustomDuration viewPager;
    private DryEyeImageAdapter dryEyeImageAdapter;
    /**
     * Current severity level, kept between 0 and 4 by the button handlers; it starts at 0, so the
     * screen opens on the level 0 content.
     */
    private int progress = 0;
    /**
     * Drawable resource ids for the image pager, replaced with one image at level 0 and two images
     * at each higher level.
     */
    private List<Integer> imagesArray = new ArrayList<>();
    private TextView textViewStatus;

    /**
     * Each section is flipped from its own current visibility, so sections that start in the same
     * state open and close together.
     */
    private void hideShowAllView() {
        hideShowView(imageViewDownSymptoms, llSymptoms);
        hideShowView(imageViewDownSigns, llSigns);
        hideShowView(imageViewDownTreatment, llTreatment);
    }

    /**
     * Toggles one section: a VISIBLE body becomes GONE with a down arrow, and any other state
     * (GONE or INVISIBLE) becomes VISIBLE with an up arrow.
     */
    private void hideShowView(ImageView imageViewDown, LinearLayout layoutTitle) {
        if (layoutTitle.getVisibility() == View.VISIBLE) {
            layoutTitle.setVisibility(View.GONE);
            imageViewDown.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
        } else {
            layoutTitle.setVisibility(View.VISIBLE);
            imageViewDown.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
        }
    }

    /**
     * The adapters are created over the still-empty lists first and the lists are seeded
     * afterwards, which is why each seeding step is followed by its adapter's
     * notifyDataSetChanged.
     */
    private void initView() {
        ImageView imageViewBack = findViewById(R.id.imageBack);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView imageViewInfo = findViewById(R.id.imageInfo);
        imageViewInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoDialog();
            }
        });
        this.imageViewInfo = findViewById(R.id.imageViewInfo);
        // Looked up but not used further in this method.
        TextView textViewSeekCount = findViewById(R.id.textViewSeekCount);
        textViewStatus = findViewById(R.id.textViewStatus);

        RecyclerView rvSymptoms = findViewById(R.id.rvListSymptoms);
        rvSymptoms.setLayoutManager(new LinearLayoutManager(activity));
        dryEyeSymptomsListAdapter = new DryEyeSymptomsListAdapter(activity, activity, arraySymptoms);
        rvSymptoms.setAdapter(dryEyeSymptomsListAdapter);
        // Disabling nested scrolling stops this list from taking part in nested scrolling with an
        // enclosing scrolling parent; the same is done for the other two lists.
        rvSymptoms.setNestedScrollingEnabled(false);

        RecyclerView rvSigns = findViewById(R.id.rvListSigns);
        rvSigns.setLayoutManager(new LinearLayoutManager(activity));
        dryEyeSignListAdapter = new DryEyeSignListAdapter(activity, activity, arraySigns);
        rvSigns.setAdapter(dryEyeSignListAdapter);
        rvSigns.setNestedScrollingEnabled(false);

        RecyclerView rvTreatment = findViewById(R.id.rvListTreatment);
        rvTreatment.setLayoutManager(new LinearLayoutManager(activity));
        dryEyeTreatmentListAdapter = new DryEyeTreatmentListAdapter(activity, activity, arrayTreatments);
        rvTreatment.setAdapter(dryEyeTreatmentListAdapter);
        rvTreatment.setNestedScrollingEnabled(false);

        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager);

        dryEyeImageAdapter = new DryEyeImageAdapter(activity, activity, imagesArray);
        // The dots indicator is attached after the pager has its adapter, so it can read the page
        // count from it.
        viewPager.setAdapter(dryEyeImageAdapter);
        indicator.setViewPager(viewPager);
        viewPager.setScrollDurationFactor(2);

        //Minus/plus buttons step the severity level between 0 and 4
        ImageView imageViewMinus = findViewById(R.id.imageViewMinus);
        ImageView imageViewPlus = findViewById(R.id.imageViewPlus);
        // At level 0 there is nothing to decrease, so the minus button starts hidden while plus
        // stays visible.
        if (progress == 0) {
            Log.d("___", "From initView() --> progress : " + progress);
            imageViewMinus.setVisibility(View.GONE);
        }
        imageViewMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrease step, for example from progress 1: it drops to 0, minus is hidden, plus
                // is shown because 0 is below 4, and setData(0) loads the Normal content. At 0 the
                // guard leaves progress unchanged.
                if (progress > 0)
                    progress--;
                if (progress == 0)
                    imageViewMinus.setVisibility(View.GONE);
                if (progress < 4)
                    imageViewPlus.setVisibility(View.VISIBLE);
                Log.d("___", "From initView() --> progress : " + progress);
                setData(progress);
            }
        });
        imageViewPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Increase step, for example from progress 3: it rises to 4, plus is hidden, minus
                // is shown, and setData(4) loads the Very Severe content. At 4 the guard leaves
                // progress unchanged.
                if (progress < 4)
                    progress++;
                if (progress == 4)
                    imageViewPlus.setVisibility(View.GONE);
                if (progress > 0)
                    imageViewMinus.setVisibility(View.VISIBLE);
                Log.d("___", "From initView() --> progress : " + progress);
                setData(progress);
            }
        });
        // Seeds the same lists and image as the level 0 branch of setData, but does not set the
        // status text or hide the info icon; those keep their layout values until a button is
        // pressed.
        imagesArray.clear();
        imagesArray.add(R.drawable.eye_01);

        arraySigns.add("None");
        dryEyeSignListAdapter.notifyDataSetChanged();

        arraySymptoms.add("None");
        dryEyeSymptomsListAdapter.notifyDataSetChanged();

        arrayTreatments.add("None");
        dryEyeTreatmentListAdapter.notifyDataSetChanged();

        dryEyeImageAdapter.notifyDataSetChanged();

        // The section bodies and arrows are found here, after the adapters are set up; only the
        // header click handlers below use them.
        llSymptoms = findViewById(R.id.llSymptoms);
        imageViewDownSymptoms = findViewById(R.id.imageViewDownSymptoms);

        llSigns = findViewById(R.id.llSigns);
        imageViewDownSigns = findViewById(R.id.imageViewDownSigns);

        llTreatment = findViewById(R.id.llTreatment);
        imageViewDownTreatment = findViewById(R.id.imageViewDownTreatment);

        LinearLayout llSymptomsHeader = findViewById(R.id.llSymptomsHeader);
        LinearLayout llSignsHeader = findViewById(R.id.llSignsHeader);
        LinearLayout llTreatmentHeader = findViewById(R.id.llTreatmentHeader);

        // Every header runs the same toggle, so tapping any one of them collapses or expands all
        // three sections at once.
        llSymptomsHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowAllView();
            }
        });
        llSignsHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowAllView();
            }
        });
        llTreatmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowAllView();
            }
        });
    }

    /**
     * Rebuilds the whole screen for one severity level: each branch sets the status text, clears
     * all three lists before refilling them so no earlier level's entries remain, notifies each
     * adapter, hides the info icon and swaps the pager images. A value outside 0 to 4 matches no
     * branch and changes nothing; the buttons only ever pass values in that range.
     */
    private void setData(int progressValue) {

        // Level 0 shows a single image, so unlike the other branches it does not reset the pager
        // page.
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
            dryEyeImageAdapter.notifyDataSetChanged();
        } else if (progressValue == 1) {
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
            // After the image list is swapped, the pager is moved back to the first page, so it
            // starts on the first new image instead of keeping the previous page index.
            viewPager.setCurrentItem(0);

        } else if (progressValue == 2) {
            // Level 2 lists 8 signs, 2 symptoms and 9 treatments.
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

            arrayTreatments.add("Treatment for mild dry eye disease");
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
            textViewStatus.setText("Severe");
            arraySigns.clear();
            arraySymptoms.clear();
            arrayTreatments.clear();

            // This treatment is added before the signs are filled, but it still comes first in the
            // treatment list because the three other treatments are appended after it.
            arrayTreatments.add("Treatment for moderate dry eye disease");

            arraySigns.add("Conjunctival injection: None to mild");
            arraySigns.add("Conjunctival staining: Moderate to marked");
            arraySigns.add("Corneal staining: Marked central");
            arraySigns.add("Corneal signs: Filamentary keratitis, mucus clumping, tear film debris");
            arraySigns.add("Lid/Mebomian glands: Frequently involved");
            // At this level, tear break-up time and Schirmer score share one list entry, so only 6
            // signs are shown.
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
            // Highest level: the plus handler stops at 4, so this branch is the last one the
            // buttons can reach.
            textViewStatus.setText("Very Severe");
            arraySigns.clear();
            arraySymptoms.clear();
            arrayTreatments.clear();

            arraySigns.add("Conjunctival injection: moderate to marked");
            arraySigns.add("Conjunctival staining: Marked");
            arraySigns.add("Corneal staining: Severe punctate erosions");
            arraySigns.add("Corneal signs: Filamentary keratitis,mucus clumping,tear film debris,ulceration");
            arraySigns.add("Lid/Mebomian glands: Trichiasis");
            arraySigns.add("Keratinization");
            // Symblepharon and the tear break-up time share one entry here, while keratinization
            // has its own line.
            arraySigns.add("Symblepharon, TBUT: 0 sec (Immediate)");
            arraySigns.add("Schirmers score: =< 2 mm");
            dryEyeSignListAdapter.notifyDataSetChanged();

            arraySymptoms.add("Severe, disabling and constant discomfort");
            arraySymptoms.add("Visual disturbance – constant, disabling");
            dryEyeSymptomsListAdapter.notifyDataSetChanged();

            arrayTreatments.add("Treatment for severe dry eye disease");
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

    /**
     * Finishes the activity and applies the back slide animation after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dry_eye_calc);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem != null && menuItem.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Builds a new untitled dialog on each call, fills its message with the disclaimer string
     * array formatted by StringUtils.getBulletStringFromArray, and closes it when the close text
     * is tapped.
     */
    public void showInfoDialog() {
        String dialogMessage = StringUtils.getBulletStringFromArray(getResources().getStringArray(R.array.dry_eye_calc_disclaimer));

        Dialog dialog = new Dialog(activity);
        // The window feature is requested before setContentView, because Android requires window
        // features to be requested before any content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_dry_eye);
        TextView textViewNotificationContent = dialog.findViewById(R.id.textViewMessage);
        textViewNotificationContent.setText(dialogMessage);
        TextView textViewNotificationOk = dialog.findViewById(R.id.textViewClose);
        // The listener captures the local dialog, so each close button dismisses only the dialog
        // it belongs to.
        textViewNotificationOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
