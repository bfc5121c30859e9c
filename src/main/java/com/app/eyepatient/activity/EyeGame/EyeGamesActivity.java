package com.app.eyepatient.activity.EyeGame;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;

/**
 * The eye games: a row opens the vision tracking or the visual discrimination intro with "from"
 * "0".
 */
public class EyeGamesActivity extends BaseActivity {

    private static final String[] NAMES = {"Vision Tracking", "Visual Discrimination"};
    private static final Class<?>[] INTROS = {VisionTrackingTestIntroActivity.class, VisualDiscTestIntroActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Eye Games");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            startActivity(new Intent(activity, INTROS[position]).putExtra("from", "0"));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
