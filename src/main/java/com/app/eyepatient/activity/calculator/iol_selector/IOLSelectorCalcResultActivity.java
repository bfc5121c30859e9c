/*
 * Shows the lens types that fit a patient's questionnaire answers, and offers a disclaimer, a
 * related article and a simulation screen. onCreate sets the layout and calls initView. initView
 * reads the answered questions from the intent extra "extra_list", binds the views, attaches an
 * empty adapter and runs setValues. setValues filters four base lens types by fixed question
 * positions and passes what is left to the adapter. addComponent then routes the four clickable
 * views to onClick, which picks a branch by comparing view references.
 */
package com.app.eyepatient.activity.calculator.iol_selector;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.ArticleDetailActivity;
import com.app.eyepatient.activity.calculator.iol_selector.adapter.IOLSelectorResultListAdapter;
import com.app.eyepatient.activity.calculator.iol_selector.model.IOLSelectorCalcModel;
import com.app.eyepatient.activity.calculator.iol_selector.model.IOLSelectorCalcResultModel;

import java.util.ArrayList;

public class IOLSelectorCalcResultActivity extends AppCompatActivity
        implements View.OnClickListener {

    private static final String TAG = IOLSelectorCalcResultActivity.class.getSimpleName();
    private ImageView ivBack, ivInfo;
    private RecyclerView recyclerView;
    private IOLSelectorResultListAdapter adapter;
    private Button btnDetail, btnSimulation;
    /**
     * Answered questionnaire as passed in by the caller. setValues reads its entries by fixed
     * position, so the order of the questions in this list decides which filter each answer
     * drives.
     */
    private ArrayList<IOLSelectorCalcModel> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iol_selector_calc_result);

        initView();
        addComponent();
    }

    private void addComponent() {
        ivBack.setOnClickListener(this);
        ivInfo.setOnClickListener(this);
        btnDetail.setOnClickListener(this);
        btnSimulation.setOnClickListener(this);
    }

    private void initView() {
        // The unchecked cast assumes the extra was stored as an ArrayList of IOLSelectorCalcModel.
        // If the extra is absent, the field stays null and setValues leaves the list empty.
        arrayList = (ArrayList<IOLSelectorCalcModel>) getIntent().
                getSerializableExtra("extra_list");
        ivBack = findViewById(R.id.ivBack);
        ivInfo = findViewById(R.id.ivInfo);
        recyclerView = findViewById(R.id.recyclerView);
        btnDetail = findViewById(R.id.btnDetail);
        btnSimulation = findViewById(R.id.btnSimulation);
        // The adapter has to exist before setValues runs, because setValues delivers its result
        // through adapter.setArrayList.
        setUpRecyclerView();
        setValues();
    }

    private void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(IOLSelectorCalcResultActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with an empty list so the RecyclerView has an adapter even when setValues returns
        // without filling it.
        adapter = new IOLSelectorResultListAdapter(IOLSelectorCalcResultActivity.this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    private void setValues() {
        // With no answers the adapter keeps its empty list. Otherwise indexes 1 through 7 are read
        // below, so a non-empty list must hold at least eight questions. Index 0 is never read.
        if (arrayList != null && arrayList.size() != 0) {
            // This local list shadows the field: plain arrayList below is the candidate result,
            // and this.arrayList is the questionnaire. It starts with monofocal, bifocal, trifocal
            // and EDOF; toric can only be added later.
            ArrayList<IOLSelectorCalcResultModel> arrayList = new ArrayList<>();
            arrayList.add(new IOLSelectorCalcResultModel(getString(R.string.monofocal_iols),
                    R.drawable.ic_iol_monofocal));
            arrayList.add(new IOLSelectorCalcResultModel(getString(R.string.bifocal_iols),
                    R.drawable.ic_iol_bifocal));
            arrayList.add(new IOLSelectorCalcResultModel(getString(R.string.trifocal_iols),
                    R.drawable.ic_iol_trifocal));
            arrayList.add(new IOLSelectorCalcResultModel(getString(R.string.edof_iol),
                    R.drawable.ic_iol_edof));
            //Filter the suggestions by the first selected option of each answered question
            if (validateQueHasGivenAnswer(this.arrayList.get(2))) {
                // Only the first selected option of a question is compared, and later selections
                // are ignored. Option 0 here drops bifocal and trifocal.
                if (this.arrayList.get(2).getSelectedOptionList().get(0) == 0) {
                    ArrayList<IOLSelectorCalcResultModel> removeList = new ArrayList<>();
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.bifocal_iols),
                            R.drawable.ic_iol_bifocal));
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.trifocal_iols),
                            R.drawable.ic_iol_trifocal));
                    // removeAll matches through the model's equals, so a freshly built model
                    // removes a listed one only as far as equals treats them as equal. Removing an
                    // entry that is already gone changes nothing.
                    arrayList.removeAll(removeList);
                }
            }
            if (validateQueHasGivenAnswer(this.arrayList.get(3))) {
                if (this.arrayList.get(3).getSelectedOptionList().get(0) == 0) {
                    ArrayList<IOLSelectorCalcResultModel> removeList = new ArrayList<>();
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.monofocal_iols),
                            R.drawable.ic_iol_monofocal));
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.bifocal_iols),
                            R.drawable.ic_iol_bifocal));
                    arrayList.removeAll(removeList);
                }
            }
            if (validateQueHasGivenAnswer(this.arrayList.get(6))) {
                if (this.arrayList.get(6).getSelectedOptionList().get(0) == 0) {
                    ArrayList<IOLSelectorCalcResultModel> removeList = new ArrayList<>();
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.monofocal_iols),
                            R.drawable.ic_iol_monofocal));
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.edof_iol),
                            R.drawable.ic_iol_edof));
                    arrayList.removeAll(removeList);
                }
            }
            // Toric is added after the filters for questions 2, 3 and 6 but before those for 7, 4
            // and 5, so 4 and 5 can remove it again. For example, option 0 at question 1 plus
            // option 0 at question 4 ends without toric.
            if (validateQueHasGivenAnswer(this.arrayList.get(1))) {
                if (this.arrayList.get(1).getSelectedOptionList().get(0) == 0) {
                    arrayList.add(new IOLSelectorCalcResultModel(getString(R.string.toric_iols),
                            R.drawable.ic_iol_toric));
                }
            }
            if (validateQueHasGivenAnswer(this.arrayList.get(7))) {
                if (this.arrayList.get(7).getSelectedOptionList().get(0) == 0) {
                    ArrayList<IOLSelectorCalcResultModel> removeList = new ArrayList<>();
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.bifocal_iols),
                            R.drawable.ic_iol_bifocal));
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.trifocal_iols),
                            R.drawable.ic_iol_trifocal));
                    arrayList.removeAll(removeList);
                }
            }
            if (validateQueHasGivenAnswer(this.arrayList.get(4))) {
                if (this.arrayList.get(4).getSelectedOptionList().get(0) == 0) {
                    ArrayList<IOLSelectorCalcResultModel> removeList = new ArrayList<>();
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.bifocal_iols),
                            R.drawable.ic_iol_bifocal));
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.trifocal_iols),
                            R.drawable.ic_iol_trifocal));
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.edof_iol),
                            R.drawable.ic_iol_edof));
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.toric_iols),
                            R.drawable.ic_iol_toric));
                    arrayList.removeAll(removeList);
                }
            }
            if (validateQueHasGivenAnswer(this.arrayList.get(5))) {
                // Unlike the other filters, this one triggers on option 1 rather than option 0,
                // and it removes every type except monofocal.
                if (this.arrayList.get(5).getSelectedOptionList().get(0) == 1) {
                    ArrayList<IOLSelectorCalcResultModel> removeList = new ArrayList<>();
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.bifocal_iols),
                            R.drawable.ic_iol_bifocal));
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.trifocal_iols),
                            R.drawable.ic_iol_trifocal));
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.edof_iol),
                            R.drawable.ic_iol_edof));
                    removeList.add(new IOLSelectorCalcResultModel(getString(R.string.toric_iols),
                            R.drawable.ic_iol_toric));
                    arrayList.removeAll(removeList);
                }
            }
            //Checking for list
            if (arrayList.isEmpty()) {
                //Add default value of monofocal
                arrayList.add(new IOLSelectorCalcResultModel(getString(R.string.monofocal_iols),
                        R.drawable.ic_iol_monofocal));
            }
            // Example of the fallback above: option 0 at question 2 leaves monofocal and EDOF,
            // then option 0 at question 6 removes both. The empty list therefore gets the single
            // monofocal default before it reaches the adapter.
            adapter.setArrayList(arrayList);
        }
    }

    private boolean validateQueHasGivenAnswer(IOLSelectorCalcModel model) {
        // A question counts as answered when its selection list has at least one entry. An
        // unanswered question skips its filter entirely.
        return model.getSelectedOptionList().size() > 0;
    }

    private void showInfoDialog() {
        //Init dialog
        Dialog dialog = new Dialog(IOLSelectorCalcResultActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The shared dialog_common layout must provide tvTitle, tvMessage and tvClose. The title
        // and close label come from resources, while the disclaimer message is fixed in code.
        dialog.setContentView(R.layout.dialog_common);
        //Init view
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        TextView tvClose = dialog.findViewById(R.id.tvClose);
        //Set message
        tvTitle.setText(getString(R.string.disclaimer));
        tvMessage.setText("This list is based on your responses to the questionnaire. It is for " +
                "informational purposes only and should not be considered medical advice.");
        //Close button
        tvClose.setText(getString(R.string.close));
        tvClose.setOnClickListener(v -> dialog.dismiss());
        //Show
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Branches compare view references, so only the four views registered in addComponent
        // reach a branch.
        if (v == ivBack) {
            //Handle back
            onBackPressed();
        } else if (v == ivInfo) {
            //Handle info
            showInfoDialog();
        } else if (v == btnDetail) {
            //Handle detail
            Intent i = new Intent(this, ArticleDetailActivity.class);
            i.putExtra("from", "0");
            // Opens the article screen with a fixed module id and a "from" value of "0". What they
            // select is decided by ArticleDetailActivity.
            i.putExtra("moduleID", 5231);
            startActivity(i);
            // The custom slide transition applies only to the detail screen. The simulation screen
            // below opens with the default transition and receives no extras, so it does not
            // depend on the filtered result.
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (v == btnSimulation) {
            //Handle simulation
            startActivity(new Intent(IOLSelectorCalcResultActivity.this, IOLSelectorSimulationActivity.class));
        }
    }
}
