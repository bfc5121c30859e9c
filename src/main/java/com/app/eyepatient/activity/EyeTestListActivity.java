/*
 * Lists the single eye tests in a plain ListView and opens the tapped test's intro, while Back and
 * the toolbar arrow share one exit that may rebuild Home. NAMES supplies the row labels and INTROS
 * the targets, matched by position, so the list index picks the activity. The int "from" is read
 * once in initView and consulted only on exit. This list is not finished when a test opens, so
 * Back from a test intro returns to it.
 */
package com.app.eyepatient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.EyeHealthScoreInd.Contrast.ContrastTestIntroIndActivity;
import com.app.eyepatient.activity.EyeHealthScoreInd.VisualDiscrimination.VisualDiscTestIntroIndActivity;
import com.app.eyepatient.activity.EyeHealthScoreInd.VisualField.VisualFieldTestIntroIndActivity;
import com.app.eyepatient.activity.Tests.AmslerTestIntroActivity;
import com.app.eyepatient.activity.Tests.AstigmatismTestIntroActivity;
import com.app.eyepatient.activity.Tests.ColorVisionTestIntroActivity;
import com.app.eyepatient.activity.Tests.DuochromeTestIntroActivity;
import com.app.eyepatient.activity.Tests.LandoltCTestIntroActivity;
import com.app.eyepatient.activity.Tests.TumblingETestIntroActivity;
import com.app.eyepatient.activity.Tests.VisualAcuityTestIntroActivity;

/**
 * The single eye tests. A row opens that test's intro with "from" "0", so the test ends on its
 * own result. The int extra "from" is 1 when a link or message opened this list: Back then opens
 * Home.
 */
public class EyeTestListActivity extends BaseActivity {

    /**
     * Row labels in display order. Each index must match the intro at the same index of INTROS, so
     * adding, removing or reordering a test means changing both arrays together.
     */
    private static final String[] NAMES = {"Visual Acuity", "Visual Field", "Contrast", "Visual Discrimination",
            "Color Vision", "Amsler Grid", "Duochrome", "Astigmatism", "Tumbling E", "Landolt C"};
    /**
     * Intro per row. Visual field, contrast and visual discrimination open the EyeHealthScoreInd
     * intros, and the rest open the Tests package ones. It must be at least as long as NAMES, or
     * tapping a trailing row throws ArrayIndexOutOfBoundsException.
     */
    private static final Class<?>[] INTROS = {VisualAcuityTestIntroActivity.class, VisualFieldTestIntroIndActivity.class,
            ContrastTestIntroIndActivity.class, VisualDiscTestIntroIndActivity.class, ColorVisionTestIntroActivity.class,
            AmslerTestIntroActivity.class, DuochromeTestIntroActivity.class, AstigmatismTestIntroActivity.class,
            TumblingETestIntroActivity.class, LandoltCTestIntroActivity.class};
    /**
     * An int here, unlike the String "from" of the score intro. A missing extra reads as 0, the
     * plain in-app case.
     */
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Eye Tests");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        from = getIntent().getIntExtra("from", 0);
        ListView listView = findViewById(R.id.listView);
        // simple_list_item_1 shows each name as a single text row, so adapter positions follow
        // NAMES exactly.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The "from" sent here is a String route code for the test, separate from this
            // screen's own int "from".
            startActivity(new Intent(activity, INTROS[position]).putExtra("from", "0"));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only 1 rebuilds Home; any other value just closes the list.
        if (from == 1) {
            Intent intent = new Intent(activity, HomeActivity.class);
            // Clearing the task leaves Home as the only screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The arrow goes through onBackPressed so it keeps the Home rule and the back
            // animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
