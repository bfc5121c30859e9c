/*
 * Lists six vision charts and opens the chosen chart's screen. A row's position picks the activity
 * and the int "from" extra: positions 0 to 2 open StaticTestingDetailActivity with "from" set to
 * the position, while 3, 4 and 5 open the near, inverted near and paediatric charts with "from" 0.
 * The toolbar's up arrow closes the list.
 */
package com.app.eyepatient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.VTesting.NearVisionInvertTestingActivity;
import com.app.eyepatient.activity.VTesting.NearVisionTestingActivity;
import com.app.eyepatient.activity.VTesting.PedsOptotypesTestingActivity;
import com.app.eyepatient.activity.VTesting.StaticTestingDetailActivity;

/**
 * The vision charts: the reading chart as letters, numbers or symbols (int "from" 0, 1, 2), the
 * near vision cards, plain and inverted, and the paediatric optotypes ("from" 0).
 */
public class VTestingActivity extends BaseActivity {

    /**
     * Array order is the position order that initView maps to activities, so reordering names
     * changes which screen opens.
     */
    private static final String[] NAMES = {"Alphabets", "Numbers", "Symbols", "Near Vision Cards",
            "Near Vision Cards Inverted", "Peds Optotypes"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Vision Charts");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // For example, position 1 ("Numbers") opens StaticTestingDetailActivity with "from" 1,
            // and position 5 opens PedsOptotypesTestingActivity with "from" 0.
            Class<?> chart = position < 3 ? StaticTestingDetailActivity.class : position == 3 ? NearVisionTestingActivity.class
                    : position == 4 ? NearVisionInvertTestingActivity.class : PedsOptotypesTestingActivity.class;
            // The extra is put as an int, so the receiving screens must read it as an int.
            startActivity(new Intent(activity, chart).putExtra("from", position < 3 ? position : 0));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen with the reverse slide instead of navigating to a
        // parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
