/*
 * Shows a ten-step diabetic retinopathy scale: minus and plus buttons move a zero-based step
 * index, and each step fills a status label, five text lists and an image pager from a table of
 * models built in code. setData fills drsCalcModels once, and getData(position) copies the chosen
 * model's lists into shared ArrayLists that were handed to the adapters in initView, then tells
 * every adapter to refresh. initView must therefore create all adapters before its closing setData
 * and getData(0) calls. Tapping any section header collapses or expands all five sections
 * together, and an info icon opens a dialog.
 */
package com.app.eyepatient.activity.calculator;

import android.app.Dialog;
import android.os.Bundle;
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
import com.app.eyepatient.adapter.DRSFollowUpListAdapter;
import com.app.eyepatient.adapter.DRSImageAdapter;
import com.app.eyepatient.adapter.DRSRetinaFindingsListAdapter;
import com.app.eyepatient.adapter.DRSRetinaListAdapter;
import com.app.eyepatient.adapter.DRSTestingListAdapter;
import com.app.eyepatient.adapter.DRSTreatmentsListAdapter;
import com.app.eyepatient.responseModel.DRSCalcModel;
import com.app.eyepatient.utils.ViewPagerCustomDuration;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DRSCalcActivity extends BaseActivity {
    /**
     * Arrow icons, each paired with the collapsible layout of the same section in the next line;
     * hideShowView keeps the arrow in step with its layout's visibility.
     */
    private ImageView imageViewDownRetina, imageViewDownRetinaFindings, imageViewDownTestings, imageViewDownTreatment, imageViewDownFollowUp;
    private LinearLayout llRetina, llRetinaFindings, llTestings, llTreatment, llFollowUp;

    private DRSRetinaListAdapter drsRetinaListAdapter;
    private DRSRetinaFindingsListAdapter drsRetinaFindingsListAdapter;
    private DRSTestingListAdapter drsTestingListAdapter;
    private DRSTreatmentsListAdapter drsTreatmentsListAdapter;
    private DRSFollowUpListAdapter drsFollowUpListAdapter;

    /**
     * Drawable resource ids for the current step, passed to DRSImageAdapter; getData refills this
     * same list object and notifies the adapter instead of creating a new one.
     */
    private final List<Integer> imagesArray = new ArrayList<>();
    private DRSImageAdapter drsImageAdapter;

    private TextView textViewStatus;
    /**
     * One list per section, each passed to its list adapter in initView; getData clears and
     * refills them in place on every step change, which is why they are final.
     */
    private final ArrayList<String> arrayRetina = new ArrayList<>(),
            arrayRetinaFinding = new ArrayList<>(),
            arrayTesting = new ArrayList<>(),
            arrayFollowUp = new ArrayList<>(),
            arrayTreatments = new ArrayList<>();
    /**
     * Filled by setData with exactly ten models in increasing severity, so a model's position in
     * this list equals progress and is one less than its own index field.
     */
    private final ArrayList<DRSCalcModel> drsCalcModels = new ArrayList<>();
    /**
     * Zero-based step shown on screen, kept between 0 and 9 by the minus and plus handlers so it
     * is always a valid position in drsCalcModels.
     */
    private int progress = 0;
    private DotsIndicator indicator;
    private ViewPagerCustomDuration viewPager;

    /**
     * Swaps the screen to step position: sets the status text, replaces the contents of all six
     * shared lists with the model's lists, then notifies each adapter. position must be 0 to 9 and
     * initView must already have created the adapters, or get or notifyDataSetChanged fails. For
     * example, position 4 selects the fifth model, showing status Moderate and two follow-up
     * entries, 2-4 months and Retina Referral.
     */
    private void getData(int position) {
        textViewStatus.setText(drsCalcModels.get(position).getStatus());
        // Clearing first stops items from piling up across steps; without it, going from position
        // 2 (four findings) to position 0 would show five findings instead of one.
        arrayRetina.clear();
        arrayRetinaFinding.clear();
        arrayTesting.clear();
        arrayFollowUp.clear();
        arrayTreatments.clear();
        imagesArray.clear();

        arrayRetina.addAll(drsCalcModels.get(position).getRetina());
        arrayRetinaFinding.addAll(drsCalcModels.get(position).getRetinaFinding());
        arrayTesting.addAll(drsCalcModels.get(position).getTesting());
        arrayFollowUp.addAll(drsCalcModels.get(position).getFollowUp());
        arrayTreatments.addAll(drsCalcModels.get(position).getTreatment());
        imagesArray.addAll(drsCalcModels.get(position).getImageList());

        // Adapters are notified only after every list is refilled, so each one redraws from the
        // complete new data.
        drsRetinaListAdapter.notifyDataSetChanged();
        drsRetinaFindingsListAdapter.notifyDataSetChanged();
        drsTestingListAdapter.notifyDataSetChanged();
        drsFollowUpListAdapter.notifyDataSetChanged();
        drsTreatmentsListAdapter.notifyDataSetChanged();
        drsImageAdapter.notifyDataSetChanged();
    }

    /**
     * Flips each of the five sections independently, based on that section's own current
     * visibility, so sections that start in different states stay in opposite states after every
     * tap.
     */
    private void hideShowAllView() {
        hideShowView(imageViewDownRetina, llRetina);
        hideShowView(imageViewDownRetinaFindings, llRetinaFindings);
        hideShowView(imageViewDownTestings, llTestings);
        hideShowView(imageViewDownTreatment, llTreatment);
        hideShowView(imageViewDownFollowUp, llFollowUp);
    }

    /**
     * Toggles one section: a visible layout becomes GONE, which also removes its space, and gets
     * the down arrow; any other state, including INVISIBLE, becomes VISIBLE with the up arrow.
     */
    private void hideShowView(ImageView imageViewDown, LinearLayout llSubLayout) {
        if (llSubLayout.getVisibility() == View.VISIBLE) {
            llSubLayout.setVisibility(View.GONE);
            imageViewDown.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
        } else {
            llSubLayout.setVisibility(View.VISIBLE);
            imageViewDown.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
        }
    }

    /**
     * Binds the views, builds the five list adapters and the image adapter around the shared
     * lists, wires the click handlers, then loads step 0; onCreate runs it after setContentView.
     */
    private void initView() {
        findViewById(R.id.imageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.imageInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoDialog();
            }
        });

        ImageView imageViewInfo = findViewById(R.id.imageViewInfo);
        TextView textViewSeekCount = findViewById(R.id.textViewSeekCount);
        textViewStatus = findViewById(R.id.textViewStatus);
        RecyclerView rvListRetina = findViewById(R.id.rvListRetina);
        // Each section uses a vertical LinearLayoutManager; nested scrolling is turned off so the
        // list does not take part in nested scroll handling.
        rvListRetina.setLayoutManager(new LinearLayoutManager(activity));
        // The assignment inside setAdapter also stores the adapter in its field, which getData
        // needs in order to notify it.
        rvListRetina.setAdapter(drsRetinaListAdapter = new DRSRetinaListAdapter(activity, activity, arrayRetina));
        rvListRetina.setNestedScrollingEnabled(false);

        RecyclerView rvListRetinaFindings = findViewById(R.id.rvListRetinaFindings);
        rvListRetinaFindings.setLayoutManager(new LinearLayoutManager(activity));
        rvListRetinaFindings.setAdapter(drsRetinaFindingsListAdapter = new DRSRetinaFindingsListAdapter(activity, activity, arrayRetinaFinding));
        rvListRetinaFindings.setNestedScrollingEnabled(false);

        RecyclerView rvListTestings = findViewById(R.id.rvListTestings);
        rvListTestings.setLayoutManager(new LinearLayoutManager(activity));
        rvListTestings.setAdapter(drsTestingListAdapter = new DRSTestingListAdapter(activity, activity, arrayTesting));
        rvListTestings.setNestedScrollingEnabled(false);

        RecyclerView rvListFollowUp = findViewById(R.id.rvListFollowUp);
        rvListFollowUp.setLayoutManager(new LinearLayoutManager(activity));
        rvListFollowUp.setAdapter(drsFollowUpListAdapter = new DRSFollowUpListAdapter(activity, activity, arrayFollowUp));
        rvListFollowUp.setNestedScrollingEnabled(false);

        RecyclerView rvListTreatment = findViewById(R.id.rvListTreatment);
        rvListTreatment.setLayoutManager(new LinearLayoutManager(activity));
        rvListTreatment.setAdapter(drsTreatmentsListAdapter = new DRSTreatmentsListAdapter(activity, activity, arrayTreatments));
        rvListTreatment.setNestedScrollingEnabled(false);

        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(drsImageAdapter = new DRSImageAdapter(activity, activity, imagesArray));
        // The dots indicator is attached after the pager has its adapter so it can track the
        // pager's pages.
        indicator.setViewPager(viewPager);
        viewPager.setScrollDurationFactor(2);

        findViewById(R.id.imageViewMinus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At step 0 the index stays put, but getData still runs and simply reloads the
                // same step.
                if (progress > 0) {
                    progress--;
                }
                getData(progress);
            }
        });

        findViewById(R.id.imageViewPlus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 9 is the last position in the ten-model list; raising this limit without adding
                // models in setData would make getData throw IndexOutOfBoundsException.
                if (progress < 9) {
                    progress++;
                }
                getData(progress);
            }
        });

        // Section layouts and arrows are looked up here, after the list setup; they are used only
        // by the header click handlers below.
        llRetina = findViewById(R.id.llRetina);
        imageViewDownRetina = findViewById(R.id.imageViewDownRetina);
        llRetinaFindings = findViewById(R.id.llRetinaFindings);
        imageViewDownRetinaFindings = findViewById(R.id.imageViewDownRetinaFindings);
        llTestings = findViewById(R.id.llTestings);
        imageViewDownTestings = findViewById(R.id.imageViewDownTestings);
        llFollowUp = findViewById(R.id.llFollowUp);
        imageViewDownFollowUp = findViewById(R.id.imageViewDownFollowUp);
        llTreatment = findViewById(R.id.llTreatment);
        imageViewDownTreatment = findViewById(R.id.imageViewDownTreatment);

        LinearLayout llRetinaHeader = findViewById(R.id.llRetinaHeader);
        LinearLayout llRetinaFindingsHeader = findViewById(R.id.llRetinaFindingsHeader);
        LinearLayout llTestingsHeader = findViewById(R.id.llTestingsHeader);
        LinearLayout llFollowUpHeader = findViewById(R.id.llFollowUpHeader);
        LinearLayout llTreatmentHeader = findViewById(R.id.llTreatmentHeader);
        // Every header runs the same handler, so tapping any one header toggles all five sections
        // rather than only its own.
        llRetinaHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowAllView();
            }
        });

        llRetinaFindingsHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowAllView();
            }
        });

        llTestingsHeader.setOnClickListener(new View.OnClickListener() {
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

        llFollowUpHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowAllView();
            }
        });
        // setData must come before getData(0) because getData reads drsCalcModels; initView is
        // reached once from onCreate, and a second setData call would append ten more models after
        // the first ten.
        setData();
        getData(0);
    }

    /**
     * Builds the ten fixed steps in order, each with a status, retina grade, findings, tests,
     * treatments, follow-up and one image. Each Arrays.asList result is wrapped in a new
     * ArrayList, so every model holds its own resizable list rather than the fixed-size view
     * Arrays.asList returns.
     */
    private void setData() {
        DRSCalcModel model1 = new DRSCalcModel();
        model1.setIndex(1);
        model1.setStatus("Normal");
        model1.setRetina(new ArrayList<>(Arrays.asList("Normal")));
        model1.setRetinaFinding(new ArrayList<>(Arrays.asList("Normal")));
        model1.setTesting(new ArrayList<>(Arrays.asList("None")));
        model1.setTreatment(new ArrayList<>(Arrays.asList("Observe", "Diet/Exercise", "Blood Glucose/Hypertension Control")));
        model1.setFollowUp(new ArrayList<>(Arrays.asList("12 months")));
        model1.setImageList(new ArrayList<>(Arrays.asList(R.drawable.drs_normal)));
        drsCalcModels.add(model1);

        // Steps two to four share the status Mild and differ only in grade, findings, tests,
        // follow-up and image, so the status label alone does not identify the step.
        DRSCalcModel model2 = new DRSCalcModel();
        model2.setIndex(2);
        model2.setStatus("Mild");
        model2.setRetina(new ArrayList<>(Arrays.asList("Minimal Nonproliferative Diabetic Retinopathy")));
        model2.setRetinaFinding(new ArrayList<>(Arrays.asList("Microaneurysm Only")));
        model2.setTesting(new ArrayList<>(Arrays.asList("Fundus Photo/Widefield Imaging", "Ocular Coherence Tomography")));
        model2.setTreatment(new ArrayList<>(Arrays.asList("Observe", "Diet/Exercise", "Blood Glucose/Hypertension Control")));
        model2.setFollowUp(new ArrayList<>(Arrays.asList("12 months")));
        model2.setImageList(new ArrayList<>(Arrays.asList(R.drawable.drs_minimal_npdr)));
        drsCalcModels.add(model2);

        DRSCalcModel model3 = new DRSCalcModel();
        model3.setIndex(3);
        model3.setStatus("Mild");
        model3.setRetina(new ArrayList<>(Arrays.asList("Mild Nonproliferative Diabetic Retinopathy")));
        model3.setRetinaFinding(new ArrayList<>(Arrays.asList("Microaneurysm", "Heme", "Hard Exudates", "Venous Looping")));
        model3.setTesting(new ArrayList<>(Arrays.asList("Fundus Photo/Widefield Imaging", "Ocular Coherence Tomography")));
        model3.setTreatment(new ArrayList<>(Arrays.asList("Observe", "Diet/Exercise", "Blood Glucose/Hypertension Control")));
        model3.setFollowUp(new ArrayList<>(Arrays.asList("12 months")));
        model3.setImageList(new ArrayList<>(Arrays.asList(R.drawable.drs_mild_npdr)));
        drsCalcModels.add(model3);

        DRSCalcModel model4 = new DRSCalcModel();
        model4.setIndex(4);
        model4.setStatus("Mild");
        model4.setRetina(new ArrayList<>(Arrays.asList("Moderate Nonproliferative Diabetic Retinopathy")));
        model4.setRetinaFinding(new ArrayList<>(Arrays.asList("Microaneurysm", "Heme", "Hard Exudates", "Cotton Wool Spot", "Intraretinal Microvascular Abnormality")));
        model4.setTesting(new ArrayList<>(Arrays.asList("Fundus Photo/Fluorescein Angiogram/Widefield Imaging", "Ocular Coherence Tomography")));
        model4.setTreatment(new ArrayList<>(Arrays.asList("Observe", "Diet/Exercise", "Blood Glucose/Hypertension Control")));
        model4.setFollowUp(new ArrayList<>(Arrays.asList("6 months")));
        model4.setImageList(new ArrayList<>(Arrays.asList(R.drawable.drs_mod_npdr)));
        drsCalcModels.add(model4);

        // From this step on, the treatment list changes to Anti Vascular Endothelial Growth Factor
        // and follow-up gains Retina Referral.
        DRSCalcModel model5 = new DRSCalcModel();
        model5.setIndex(5);
        model5.setStatus("Moderate");
        model5.setRetina(new ArrayList<>(Arrays.asList("Moderate-Severe Nonproliferative Diabetic Retinopathy")));
        model5.setRetinaFinding(new ArrayList<>(Arrays.asList("Two or more quadrants of Microaneurysm", "Heme", "Intraretinal Microvascular Abnormality", "Venous Beading")));
        model5.setTesting(new ArrayList<>(Arrays.asList("Fundus Photo/Fluorescein Angiogram/Widefield Imaging", "Ocular Coherence Tomography")));
        model5.setTreatment(new ArrayList<>(Arrays.asList("Anti Vascular Endothelial Growth Factor")));
        model5.setFollowUp(new ArrayList<>(Arrays.asList("2-4 months", "Retina Referral")));
        model5.setImageList(new ArrayList<>(Arrays.asList(R.drawable.drs_mod_sev_npdr)));
        drsCalcModels.add(model5);

        DRSCalcModel model6 = new DRSCalcModel();
        model6.setIndex(6);
        model6.setStatus("Moderate");
        model6.setRetina(new ArrayList<>(Arrays.asList("Severe Nonproliferative Diabetic Retinopathy")));
        // The escape in the first finding is an en dash, and the text is shown exactly as written.
        model6.setRetinaFinding(new ArrayList<>(Arrays.asList("4\u20132-1 rule. Microaneurysm / Heme in 4 quadrants", "Venous Beading in 2 quadrants", "Prominent Intraretinal Microvascular Abnormality 1 quadrant")));
        model6.setTesting(new ArrayList<>(Arrays.asList("Fundus Photo/Fluorescein Angiogram/Widefield Imaging", "Ocular Coherence Tomography")));
        model6.setTreatment(new ArrayList<>(Arrays.asList("Anti Vascular Endothelial Growth Factor")));
        model6.setFollowUp(new ArrayList<>(Arrays.asList("2-4 months", "Retina Referral")));
        model6.setImageList(new ArrayList<>(Arrays.asList(R.drawable.drs_severe_npdr)));
        drsCalcModels.add(model6);

        DRSCalcModel model7 = new DRSCalcModel();
        model7.setIndex(7);
        model7.setStatus("Severe");
        model7.setRetina(new ArrayList<>(Arrays.asList("Very Severe Nonproliferative Diabetic Retinopathy")));
        model7.setRetinaFinding(new ArrayList<>(Arrays.asList("4-2-1 rule", "Heme in 4 quadrants", "Venous Beading in >2 quadrants", "Prominent Intraretinal Microvascular Abnormality >1 quadrant")));
        model7.setTesting(new ArrayList<>(Arrays.asList("Fundus Photo/Fluorescein Angiogram/Widefield Imaging", "Ocular Coherence Tomography")));
        model7.setTreatment(new ArrayList<>(Arrays.asList("Anti Vascular Endothelial Growth Factor")));
        model7.setFollowUp(new ArrayList<>(Arrays.asList("2-4 months", "Retina Referral")));
        model7.setImageList(new ArrayList<>(Arrays.asList(R.drawable.drs_very_sev_npdr)));
        drsCalcModels.add(model7);

        DRSCalcModel model8 = new DRSCalcModel();
        model8.setIndex(8);
        model8.setStatus("Severe");
        model8 .setRetina(new ArrayList<>(Arrays.asList("Non-High Risk Proliferative Diabetic Retinopathy")));
        model8 .setRetinaFinding(new ArrayList<>(Arrays.asList("Any Neovascularization of the Disk", "Neovascularization elsewhere", "Preretinal Heme", "Vitreous Hemorrhage")));
        model8 .setTesting(new ArrayList<>(Arrays.asList("Fundus Photo/Fluorescein Angiogram/Widefield Imaging", "Ocular Coherence Tomography")));
        model8 .setTreatment(new ArrayList<>(Arrays.asList("Anti Vascular Endothelial Growth Factor")));
        model8 .setFollowUp(new ArrayList<>(Arrays.asList("Retina Referral")));
        model8 .setImageList(new ArrayList<>(Arrays.asList(R.drawable.drs_non_high_risk_pdr)));
        drsCalcModels.add(model8);

        DRSCalcModel model9 = new DRSCalcModel();
        model9.setIndex(9);
        model9.setStatus("Profound");
        model9 .setRetina(new ArrayList<>(Arrays.asList("High Risk Proliferative Diabetic Retinopathy")));
        // The escape is the one-quarter fraction character, so this single finding reads as one
        // long string in one list row.
        model9 .setRetinaFinding(new ArrayList<>(Arrays.asList("Neovascularization of the Disk >\u00bc to 1/3DD or Any Neovascularization of the Disk with Vitreous Hemorrhage or Preretinal Heme or Neovascularization elsewhere")));
        model9 .setTesting(new ArrayList<>(Arrays.asList("Fundus Photo/Fluorescein Angiogram/Widefield Imaging", "Ocular Coherence Tomography")));
        model9 .setTreatment(new ArrayList<>(Arrays.asList("Anti Vascular Endothelial Growth Factor", "Panretinal Photocoagulation")));
        model9 .setFollowUp(new ArrayList<>(Arrays.asList("Retina Referral")));
        model9 .setImageList(new ArrayList<>(Arrays.asList(R.drawable.drs_high_risk_pdr)));
        drsCalcModels.add(model9);

        // The last model sits at position 9, the upper bound the plus handler enforces.
        DRSCalcModel model10 = new DRSCalcModel();
        model10.setIndex(10);
        model10.setStatus("Profound");
        model10.setRetina(new ArrayList<>(Arrays.asList("Advanced Proliferative Diabetic Retinopathy")));
        model10.setRetinaFinding(new ArrayList<>(Arrays.asList("Retina Obscured by Vitreous Hemorrhage")));
        model10.setTesting(new ArrayList<>(Arrays.asList("Fundus Photo/Fluorescein Angiogram/Widefield Imaging", "Ocular Coherence Tomography")));
        model10.setTreatment(new ArrayList<>(Arrays.asList("Anti Vascular Endothelial Growth Factor", "Panretinal Photocoagulation", "Vitrectomy")));
        model10.setFollowUp(new ArrayList<>(Arrays.asList("Retina Referral")));
        model10.setImageList(new ArrayList<>(Arrays.asList(R.drawable.drs_high_risk_pdr)));
        drsCalcModels.add(model10);
    }

    /**
     * After the default back handling, finish is called and a slide animation replaces the default
     * exit transition; overridePendingTransition takes effect because it follows finish.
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
        // The layout must be set before initView, because every findViewById there looks inside
        // this content view.
        setContentView(R.layout.activity_drs_calc);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the action bar home item the same way as back, including the slide transition;
        // any other item falls through to the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            // The up icon was clicked, finish back into parent activity.
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a new untitled dialog from the dialog_info_drs layout on every tap; the Close text
     * dismisses it. requestWindowFeature is called before setContentView because window features
     * must be requested before content is added.
     */
    public void showInfoDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_drs);
        TextView textViewClose = dialog.findViewById(R.id.textViewClose);
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The dialog is shown only after its Close handler is attached, so it can always be closed
        // from that control.
        dialog.show();
    }
}
