/*
 * Lets the user compare simulated vision outcomes for a fixed set of lens types and eye
 * conditions. setUpRecyclerView lays the eight choices out in a flexbox row, shows the first one,
 * and routes later adapter callbacks into setValues. For most items setValues shows the distance,
 * intermediate and near radio outcome through setOutcomeValues. For toric and monovision it
 * instead shows a before and after image pair and animates the seek bar, and each progress change
 * re-clips the after image in updateTopImageWidth. addComponent attaches the seek bar listener
 * only after initView has already shown the default item.
 */
package com.app.eyepatient.activity.calculator.iol_selector;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.calculator.iol_selector.adapter.IOLSelectorSimulationListAdapter;
import com.app.eyepatient.activity.calculator.iol_selector.model.IOLSimulationModel;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;

public class IOLSelectorSimulationActivity extends AppCompatActivity
        implements View.OnClickListener {

    private static final String TAG = IOLSelectorSimulationActivity.class.getSimpleName();
    private ImageView ivBack, ivItem, ivPreVision, ivPostVision;
    private RecyclerView recyclerView;
    private IOLSelectorSimulationListAdapter adapter;
    private LinearLayout linearOutcome, linearVisionOutcome, linearPostVision;
    private RadioButton rbDistance, rbIntermediate, rbNear;
    private SeekBar seekBar;
    private TextView tvPreVision, tvPostVision, tvVisionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iol_selector_simulation);

        initView();
        addComponent();
    }

    private void addComponent() {
        ivBack.setOnClickListener(this);
        // The listener also fires for programmatic progress changes, so the ObjectAnimator in
        // setValues drives the clipping frame by frame, not only user drags.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d(TAG, "seekBar_progress" + i);
                updateTopImageWidth();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Items are matched later by their displayed name, so setValues and setOutcomeValues must
     * compare against the same string resources used here. Toric and monovision use the longer
     * constructor, which also carries the before and after titles, info text and drawables read in
     * setValues. The other items carry only a name and an icon.
     */
    private ArrayList<IOLSimulationModel> getArrayList() {
        ArrayList<IOLSimulationModel> arrayList = new ArrayList<>();
        arrayList.add(new IOLSimulationModel(getString(R.string.monofocal),
                R.drawable.ic_iol_monofocal));
        arrayList.add(new IOLSimulationModel(getString(R.string.bifocal_mfiol),
                R.drawable.ic_iol_bifocal));
        arrayList.add(new IOLSimulationModel(getString(R.string.trifocal_mfiol),
                R.drawable.ic_iol_trifocal));
        arrayList.add(new IOLSimulationModel(getString(R.string.edof),
                R.drawable.ic_iol_edof));
        arrayList.add(new IOLSimulationModel(getString(R.string.toric_iol),
                0, getString(R.string.no_toric_correction),
                getString(R.string.toric_iol), getString(R.string.vision_info_toric),
                R.drawable.ic_iol_trifocal, R.drawable.iol_clip_toric));
        arrayList.add(new IOLSimulationModel(getString(R.string.monovision),
                0, getString(R.string.dominant_eye),
                getString(R.string.non_dominant_eye), getString(R.string.vision_info_monovision),
                R.drawable.ic_iol_non_dominant_mv, R.drawable.iol_clip_monovision));
        arrayList.add(new IOLSimulationModel(getString(R.string.glaucoma),
                R.drawable.ic_iol_glucoma));
        arrayList.add(new IOLSimulationModel(getString(R.string.macular_degeneration),
                R.drawable.ic_iol_macular));
        return arrayList;
    }

    private void initView() {
        ivBack = findViewById(R.id.ivBack);
        ivItem = findViewById(R.id.ivItem);
        recyclerView = findViewById(R.id.recyclerView);
        linearOutcome = findViewById(R.id.linearOutcome);
        linearVisionOutcome = findViewById(R.id.linearVisionOutcome);
        rbDistance = findViewById(R.id.rbDistance);
        rbIntermediate = findViewById(R.id.rbIntermediate);
        rbNear = findViewById(R.id.rbNear);
        linearPostVision = findViewById(R.id.linearPostVision);
        seekBar = findViewById(R.id.seekBar);
        ivPreVision = findViewById(R.id.ivPreVision);
        ivPostVision = findViewById(R.id.ivPostVision);
        tvPreVision = findViewById(R.id.tvPreVision);
        tvPostVision = findViewById(R.id.tvPostVision);
        tvVisionInfo = findViewById(R.id.tvVisionInfo);
        setUpRecyclerView();
    }

    /**
     * Only items other than toric and monovision reach here. Distance is always checked, and the
     * other two follow the name: monofocal is distance only, bifocal adds near, trifocal adds
     * intermediate and near, and EDOF adds intermediate.
     */
    private void setOutcomeValues(IOLSimulationModel iolSimulationModel) {
        //Set iol icon
        ivItem.setImageDrawable(ContextCompat.getDrawable(IOLSelectorSimulationActivity.this,
                iolSimulationModel.getIolDrawable()));
        //Iol name
        String iolName = iolSimulationModel.getIolName();
        // Glaucoma and macular degeneration hide the radio block entirely, and the hidden radios
        // keep the states from the previous selection.
        if (iolName.equals(getString(R.string.glaucoma)) ||
                iolName.equals(getString(R.string.macular_degeneration))) {
            //Set gone
            linearVisionOutcome.setVisibility(View.GONE);
        } else {
            //Set Visible
            linearVisionOutcome.setVisibility(View.VISIBLE);
            //Set values
            rbDistance.setChecked(true);

            //Monofocal
            if (iolName.equals(getString(R.string.monofocal))) {
                rbIntermediate.setChecked(false);
                rbNear.setChecked(false);
            }
            //Bifocal
            else if (iolName.equals(getString(R.string.bifocal_mfiol))) {
                rbIntermediate.setChecked(false);
                rbNear.setChecked(true);
            }
            //Trifocal
            else if (iolName.equals(getString(R.string.trifocal_mfiol))) {
                rbIntermediate.setChecked(true);
                rbNear.setChecked(true);
            }
            //Edof
            else if (iolName.equals(getString(R.string.edof))) {
                rbIntermediate.setChecked(true);
                rbNear.setChecked(false);
            }
        }
    }

    private void setUpRecyclerView() {
        ArrayList<IOLSimulationModel> arrayList = getArrayList();
        FlexboxLayoutManager flexboxLayoutManager =
                new FlexboxLayoutManager(IOLSelectorSimulationActivity.this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_EVENLY);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        adapter = new IOLSelectorSimulationListAdapter(IOLSelectorSimulationActivity.this, arrayList);
        recyclerView.setAdapter(adapter);
        // Each adapter callback re-renders through the same setValues used for the default call
        // below. That default is monofocal, so it takes the radio branch and never touches the
        // seek bar before addComponent attaches its listener.
        adapter.setListener(this::setValues);
        //Default set values
        setValues(arrayList.get(0));
    }

    private void setValues(IOLSimulationModel iolModel) {
        if (iolModel.getIolName().equals(getString(R.string.toric_iol)) ||
                iolModel.getIolName().equals(getString(R.string.monovision))) {
            linearOutcome.setVisibility(View.GONE);
            linearPostVision.setVisibility(View.VISIBLE);
            tvVisionInfo.setText(iolModel.getIolVisionInfo());
            //Text
            tvPreVision.setText(iolModel.getIolPreVisionTitle());
            tvPostVision.setText(iolModel.getIolPostVisionTitle());
            //Pre post drawable
            ivPreVision.setImageDrawable(ContextCompat.getDrawable(IOLSelectorSimulationActivity.this,
                    iolModel.getIolPreVisionDrawable()));
            ivPostVision.setImageDrawable(ContextCompat.getDrawable(IOLSelectorSimulationActivity.this,
                    iolModel.getIolPostVisionDrawable()));

            // After 400 ms, progress is animated from 0 to half of max over 2 seconds with
            // deceleration. Each animated step reaches updateTopImageWidth through the listener,
            // so the after image opens to half width. Picking toric or monovision again restarts
            // the animation from 0.
            seekBar.postDelayed(() -> {
                int maxAmount = seekBar.getMax();
                // Integer halving: a max of 100 gives 50, and a max of 101 also gives 50.
                int defaultAmount = (maxAmount / 2);
                ObjectAnimator anim = ObjectAnimator.ofInt(
                        seekBar,
                        "progress", 0, defaultAmount
                );
                anim.setDuration(2000);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.start();
                seekBar.clearAnimation();
            }, 400);
        } else {
            linearOutcome.setVisibility(View.VISIBLE);
            linearPostVision.setVisibility(View.GONE);
            setOutcomeValues(iolModel);
        }
    }

    /**
     * Converts the seek bar position into a ClipDrawable level, whose range is 0 to 10000. For
     * example, progress 25 of max 100 gives 10000*25/100 = 2500, revealing a quarter of the after
     * image. Multiplying before dividing keeps the precision that 25/100 in integers would lose.
     */
    private void updateTopImageWidth() {
        int max = seekBar.getMax();
        int progress = seekBar.getProgress();
        int newWidth = 10000 * progress / max;
        Log.d(TAG, "updateTop_newWidth_" + newWidth);
        //Clip the post vision image to the seek bar position
        ClipDrawable drawable = (ClipDrawable) ivPostVision.getDrawable();
        drawable.setLevel(newWidth);
        ivPostVision.requestLayout();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener. List selections arrive through the
        // adapter callback instead.
        if (v == ivBack) {
            //Handle back
            onBackPressed();
        }
    }
}
