/*
 * Runs a fixed eight-question questionnaire one question at a time, then hands the answered list
 * to the result screen. getArrayList builds the questions once, and setValues redraws the screen
 * for the question at currentPosition: text, hint, image, arrow visibility and a fresh option
 * adapter. Arrow taps move currentPosition through a main-thread Handler with a 500 ms delay. A
 * pick on a single-answer question reuses that path by clicking the next arrow, while a pick on a
 * multi-answer question only refreshes the arrows. Moving forward depends on each model's
 * selected-option list being non-empty.
 */
package com.app.eyepatient.activity.calculator.iol_selector;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.calculator.iol_selector.adapter.IOLSelectorOptionListAdapter;
import com.app.eyepatient.activity.calculator.iol_selector.model.IOLSelectorCalcModel;
import com.app.eyepatient.activity.enum_helper.QuestionAnswerType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class IOLSelectorCalcActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack, ivPrevious, ivNext, ivInfo, ivQuestion;
    private TextView tvQuestionInfo, tvImageInfo, tvQuestion;
    private RecyclerView recyclerView;
    private Button btnSubmit;

    /**
     * The questions and their selections, built once in initView and shared by every method,
     * always read at currentPosition.
     */
    private ArrayList<IOLSelectorCalcModel> arrayList;
    /**
     * Index of the question on screen, kept between 0 and arrayList.size() - 1 by the clamps in
     * onClick.
     */
    private int currentPosition = 0;
    /**
     * Runs the delayed arrow moves on the main thread so the lambdas may touch views; onDestroy
     * clears it.
     */
    private final Handler navigationHandler = new Handler(Looper.getMainLooper());

    private void addComponent() {
        ivBack.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivInfo.setOnClickListener(this);
        ivQuestion.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Builds the questions in display order, and the number shown before each question is its
     * index plus one, so reordering here renumbers them. Only the first question allows several
     * answers, and only the fifth sets image info, which setValues shows under the image.
     */
    private ArrayList<IOLSelectorCalcModel> getArrayList() {
        ArrayList<IOLSelectorCalcModel> list = new ArrayList<>();
        IOLSelectorCalcModel iolSelectorCalcModel;
        ArrayList<String> options;

        // Question 1
        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Most of your daily activities include");
        iolSelectorCalcModel.setQuestionDisclaimer("The human eye uses different powers to look at distance, intermediate and near. An IOL is selected based on your daily activities to cater to your needs.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.MULTIPLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_1);
        options = new ArrayList<>();
        options.add("Distance Work");
        options.add("Intermediate Work");
        options.add("Near Work");
        options.add("Not specific");
        iolSelectorCalcModel.setOptionList(options);
        list.add(iolSelectorCalcModel);

        // Question 2
        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Does your current glass prescription include a cylinder lens of more than 0.75 Dioptres?");
        iolSelectorCalcModel.setQuestionDisclaimer("A toric IOL is a type of IOL that takes care of the high cylinder(astigmatism) in your eye. Consult your ophthalmologist to find out if your type of astigmatism is corneal in nature and if a Toric IOL is the choice for you.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_2);
        options = new ArrayList<>();
        options.add("Yes");
        options.add("No");
        options.add("I’m not sure");
        iolSelectorCalcModel.setOptionList(options);
        list.add(iolSelectorCalcModel);

        // Question 3
        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Do you drive at night and want to continue to do so with no glare/haloes?");
        iolSelectorCalcModel.setQuestionDisclaimer("Some IOLs like Multifocal IOLs are known to cause increased glare and haloes at night time and are avoidable in patients who rely on driving at night with oncoming headlights.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_3);
        options = new ArrayList<>();
        options.add("Yes");
        options.add("Yes, but I don’t heavily depend on driving at night");
        options.add("No");
        iolSelectorCalcModel.setOptionList(options);
        list.add(iolSelectorCalcModel);

        // Question 4
        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Do you frequently work on your computer/laptop and want to continue doing this without depending on spectacles?");
        iolSelectorCalcModel.setQuestionDisclaimer("The normal laptop distance/desk distance uses intermediate power. Extended Depth of Focus IOLs and Trifocal IOLs incorporate this intermediate distance in the IOL power. If you choose to go for any other IOL you will require spectacles for intermediate work.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_4);
        options = new ArrayList<>();
        options.add("Yes");
        options.add("No");
        iolSelectorCalcModel.setOptionList(options);
        list.add(iolSelectorCalcModel);

        // Question 5
        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Have you been diagnosed with a Retinal disorder, abnormal optic nerve function or Glaucoma in the eye to be operated?");
        iolSelectorCalcModel.setQuestionDisclaimer("Talk to your treating ophthalmologist about your eye condition. Some types of IOLs are not  suitable for your eye if you have a retinal condition, glaucoma or optic neuropathy. If you are predisposed to any such condition it is best for you to avoid certain types of IOLs.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_5);
        iolSelectorCalcModel.setImageInfo("*Degree of side (peripheral) vision loss varies based upon severity of disease.\n"
                + "# Degree of central vision loss varies based upon severity of disease.");
        options = new ArrayList<>();
        options.add("Yes");
        options.add("My recent eye exam was normal except for cataract");
        options.add("My eye check up is pending");
        iolSelectorCalcModel.setOptionList(options);
        list.add(iolSelectorCalcModel);

        // Question 6
        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Will your insurance cover the surgery and lens cost?");
        iolSelectorCalcModel.setQuestionDisclaimer("Most insurances cover Monofocal IOLs only. Find out from your insurance company about the types of IOLs covered before making your decision.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_6);
        options = new ArrayList<>();
        options.add("Yes, my insurance covers all types of IOLs");
        options.add("Yes, but my insurance only covers Monofocal IOLs and I don’t wish to pay out of my pocket for my Intraocular Lens");
        options.add("No, but tell me about all my options");
        iolSelectorCalcModel.setOptionList(options);
        list.add(iolSelectorCalcModel);

        // Question 7
        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Do you expect to be spectacle independent for distance as well as near vision after surgery?");
        iolSelectorCalcModel.setQuestionDisclaimer("Trifocals correct distance, intermediate and near, Bifocal IOLs will correct distance and near, EDOF lenses will correct distance and intermediate and Monofocal IOLs will only correct your distance vision. These IOLs promise ‘spectacle independence’ meaning there may be a small chance of you requiring spectacles for when you’re driving or doing fine work, but for most other activities you will still be spectacle independent.  You can talk to your ophthalmologist about ‘Monovision’ (where one eye is corrected for distance and one eye for near).");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_7);
        options = new ArrayList<>();
        options.add("Yes, I don’t want to wear spectacles at all");
        options.add("No, I don’t mind using spectacles occasionally");
        iolSelectorCalcModel.setOptionList(options);
        list.add(iolSelectorCalcModel);

        // Question 8
        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Have you had refractive surgery like LASIK/RK in the past?");
        iolSelectorCalcModel.setQuestionDisclaimer("A refractive surgery in the past changes the predictable outcome of some IOLs. Consult your ophthalmologist to know more about this.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_8);
        options = new ArrayList<>();
        options.add("Yes");
        options.add("No");
        iolSelectorCalcModel.setOptionList(options);
        list.add(iolSelectorCalcModel);

        return list;
    }

    /**
     * Must run after setContentView, and the list has to exist before setValues, which reads
     * arrayList.get(currentPosition).
     */
    private void initView() {
        ivBack = findViewById(R.id.ivBack);
        ivPrevious = findViewById(R.id.ivPrevious);
        ivNext = findViewById(R.id.ivNext);
        ivInfo = findViewById(R.id.ivInfo);
        ivQuestion = findViewById(R.id.ivQuestion);
        tvQuestionInfo = findViewById(R.id.tvQuestionInfo);
        tvImageInfo = findViewById(R.id.tvImageInfo);
        tvQuestion = findViewById(R.id.tvQuestion);
        recyclerView = findViewById(R.id.recyclerView);
        btnSubmit = findViewById(R.id.btnSubmit);

        arrayList = getArrayList();
        setValues();
    }

    @Override
    public void onClick(View view) {
        if (view == ivBack)
            onBackPressed();
        else if (view == ivPrevious) {
            // Move to the previous question after a short delay
            navigationHandler.removeCallbacksAndMessages(null);
            navigationHandler.postDelayed(() -> {
                // Clamped at 0, so a move from the first question redraws it instead of indexing
                // -1.
                currentPosition = Math.max(currentPosition - 1, 0);
                setValues();
            }, 500);
        } else if (view == ivNext) {
            // Move to the next question after a short delay
            navigationHandler.removeCallbacksAndMessages(null);
            navigationHandler.postDelayed(() -> {
                // Clamped at the last index: with eight questions, a move from index 7 gives
                // min(8, 7) = 7 and just redraws the last question.
                currentPosition = Math.min(currentPosition + 1, arrayList.size() - 1);
                setValues();
            }, 500);
        } else if (view == ivInfo) {
            showInfoDialog();
        } else if (view == ivQuestion) {
            Intent intent = new Intent(IOLSelectorCalcActivity.this, IOLFullImageActivity.class);
            // The full-image screen gets the current question's drawable id as its image and the
            // question text as its title.
            intent.putExtra("extra_image", arrayList.get(currentPosition).getImageDrawable());
            intent.putExtra("extra_title", arrayList.get(currentPosition).getQuestion());
            startActivity(intent);
        } else if (view == btnSubmit) {
            Intent intent = new Intent(IOLSelectorCalcActivity.this, IOLSelectorCalcResultActivity.class);
            // Passes the whole list, selections included, to the result screen; this activity is
            // not finished, so it stays on the back stack.
            intent.putExtra("extra_list", arrayList);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iol_selector_calc);

        initView();
        addComponent();
    }

    @Override
    protected void onDestroy() {
        // Drops pending moves so no delayed lambda calls setValues after the activity is
        // destroyed.
        navigationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs on every setValues call and builds a new layout manager and adapter from the current
     * question's model, so the list always matches currentPosition.
     */
    private void setUpRecyclerView() {
        IOLSelectorCalcModel iolSelectorCalcModel = arrayList.get(currentPosition);
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        IOLSelectorOptionListAdapter iolSelectorOptionListAdapter = new IOLSelectorOptionListAdapter(this, iolSelectorCalcModel);
        recyclerView.setAdapter(iolSelectorOptionListAdapter);
        // The listener captures this question's model. A single-answer pick goes through
        // ivNext.performClick, which runs the click listener even while the arrow is invisible, so
        // the move happens 500 ms after the pick. On the last question the clamp keeps the index,
        // and the redraw's showHideNavigationView then reveals Submit.
        iolSelectorOptionListAdapter.setListener(position -> {
            // Multi-answer picks stay on the question and only recheck the arrows, so Next appears
            // once at least one option is chosen.
            if (iolSelectorCalcModel.getAnswerType() == QuestionAnswerType.MULTIPLE.getIntValue())
                showHideNavigationView();
            else
                ivNext.performClick(); // Next View
        });
    }

    private void setValues() {
        IOLSelectorCalcModel iolSelectorCalcModel = arrayList.get(currentPosition);
        tvQuestion.setText(iolSelectorCalcModel.getQuestion());
        // Formats the 1-based position with the question text through concat_str_index, so index 0
        // shows as question 1.
        tvQuestion.setText(getString(R.string.concat_str_index, (currentPosition + 1), iolSelectorCalcModel.getQuestion()));

        // The multiple-option hint appears only for multi-answer questions and is hidden for all
        // others.
        if (iolSelectorCalcModel.getAnswerType() == QuestionAnswerType.MULTIPLE.getIntValue()) {
            tvQuestionInfo.setText(getString(R.string.multiple_option_info));
            tvQuestionInfo.setVisibility(View.VISIBLE);
        } else
            tvQuestionInfo.setVisibility(View.GONE);

        // TextUtils.isEmpty treats null and "" alike, so every question without image info hides
        // the view.
        if (!TextUtils.isEmpty(iolSelectorCalcModel.getImageInfo())) {
            tvImageInfo.setText(iolSelectorCalcModel.getImageInfo());
            tvImageInfo.setVisibility(View.VISIBLE);
        } else
            tvImageInfo.setVisibility(View.GONE);

        // Corner radius in pixels from the margin_4 dimension, truncated to int.
        int marginRounded = (int) (getResources().getDimension(R.dimen.margin_4));
        // FitCenter runs before RoundedCorners, so the corners are cut on the already scaled
        // image.
        Glide.with(this)
                .load(iolSelectorCalcModel.getImageDrawable())
                .apply(new RequestOptions().transforms(new FitCenter(), new RoundedCorners(marginRounded)))
                .into(ivQuestion);

        showHideNavigationView();
        setUpRecyclerView();
    }

    private void showHideNavigationView() {
        // Counts the picks on the current question; at least one is needed to reveal Next or, on
        // the last question, Submit.
        int selectedCount = arrayList.get(currentPosition).getSelectedOptionList().size();
        boolean isSelected = selectedCount > 0;
        // First question has no Previous and no Submit, the last has no Next, and those in between
        // always show Previous and show Next only after a pick. INVISIBLE keeps each control's
        // space, so the layout does not shift. The first-question branch is tested first, so a
        // one-question list would never reach the Submit branch.
        if (currentPosition == 0) {
            ivPrevious.setVisibility(View.INVISIBLE);
            ivNext.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            btnSubmit.setVisibility(View.INVISIBLE);
        } else if (currentPosition == arrayList.size() - 1) {
            ivPrevious.setVisibility(View.VISIBLE);
            ivNext.setVisibility(View.INVISIBLE);
            btnSubmit.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        } else {
            ivPrevious.setVisibility(View.VISIBLE);
            ivNext.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            btnSubmit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the current question's disclaimer in a titleless dialog built from dialog_common, and
     * the close label dismisses it.
     */
    private void showInfoDialog() {
        String message = arrayList.get(currentPosition).getQuestionDisclaimer();
        final Dialog d = new Dialog(this);
        // requestWindowFeature has to come before setContentView on the dialog.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_common);
        TextView tvTitle = d.findViewById(R.id.tvTitle);
        TextView tvMessage = d.findViewById(R.id.tvMessage);
        TextView tvClose = d.findViewById(R.id.tvClose);

        tvTitle.setText(getString(R.string.more_info));
        tvMessage.setText(message);
        tvClose.setText(getString(R.string.close));
        tvClose.setOnClickListener(v -> d.dismiss());
        d.show();
    }

}
