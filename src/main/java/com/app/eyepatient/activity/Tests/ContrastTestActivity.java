/*
 * Runs a five-round contrast test for one eye. Each round shows an n-by-n grid, from 2x2 up to
 * 6x6, and CustomGrid is handed one randomly chosen target cell; the user taps a cell or presses
 * the nothing button. Outcomes are stored as "1" or "0" in result_1 to result_5 of
 * ContrastTestIntroActivity's static right-eye bean when the pos extra is "0", and of the left-eye
 * bean otherwise. The step field sets both the grid size and which result slot is written. When
 * step reaches 5, the activity either opens VisualDiscTestIntroActivity (from "1" and pos "1") or
 * returns result code 1003 to its caller.
 */
package com.app.eyepatient.activity.Tests;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.EyeGame.VisualDiscTestIntroActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.adapter.CustomGrid;
import com.app.eyepatient.utils.LogM;

import java.util.ArrayList;
import java.util.Random;

public class ContrastTestActivity extends BaseActivity implements View.OnClickListener {
    GridView gridView;
    /**
     * Holds the Integers 0 to n²-1 for the current round, so each item's value equals its
     * position; this is why targetNumber, picked as a value, can be compared directly with a
     * clicked position.
     */
    ArrayList gridItems = new ArrayList();
    String eyePosition, fromSource;
    CustomGrid gridAdapter;
    Random random;
    /**
     * Index of the current round's target cell, drawn again for each round.
     */
    int targetNumber;
    /**
     * Zero-based round counter: 0 to 4 are playable rounds and 5 ends the test.
     */
    int step = 0;
    private TextView textViewFaceDistance;
    Button nothingButton;

    private void initView() {
        LinearLayout llMain = findViewById(R.id.llMain);
        llMain.setOnClickListener(this);

        textViewFaceDistance = findViewById(R.id.textViewFaceDistance);

        nothingButton = findViewById(R.id.buttonNothing);
        nothingButton.setOnClickListener(this);

        // The launching intent must carry extras with "pos" and "from"; both values are later
        // dereferenced with equals, so they are expected to be non-null.
        eyePosition = getIntent().getExtras().getString("pos");
        fromSource = getIntent().getExtras().getString("from");

        gridView = findViewById(R.id.grid);
        gridItems.clear();

        // Each round has step+2 columns and (step+2)² cells, so step 0 gives 2x2 = 4 and step 4
        // gives 6x6 = 36. The same table is repeated in the click handler, so the two copies must
        // change together.
        if (step == 0) {
            gridView.setNumColumns(2);
            for (int i = 0; i < 4; i++) {
                gridItems.add(i);
            }
        } else if (step == 1) {
            gridView.setNumColumns(3);
            for (int i = 0; i < 9; i++) {
                gridItems.add(i);
            }
        } else if (step == 2) {
            gridView.setNumColumns(4);
            for (int i = 0; i < 16; i++) {
                gridItems.add(i);
            }
        } else if (step == 3) {
            gridView.setNumColumns(5);
            for (int i = 0; i < 25; i++) {
                gridItems.add(i);
            }

        } else if (step == 4) {
            gridView.setNumColumns(6);
            for (int i = 0; i < 36; i++) {
                gridItems.add(i);
            }

        }

        // Created once here and reused to pick the target in every later round.
        random = new Random();
        // For example, at step 0 there are 4 items, nextInt(4) returns 0 to 3, and a return of 2
        // makes cell 2 the target.
        targetNumber = (int) gridItems.get(random.nextInt(gridItems.size()));
        LogM.e("randNo:", "onCreate:" + targetNumber);
        gridAdapter = new CustomGrid(this, activity, gridItems, targetNumber, step);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // A pos of "0" writes the right-eye bean; any other value writes the left-eye
                // bean.
                if (eyePosition.equals("0")) {

                    // The slot written is result_(step+1). For example, at step 2 (16 cells) with
                    // target 7, tapping position 7 stores "1" in result_3 and tapping any other
                    // cell stores "0"; each round records exactly one tap.
                    if (step == 0) {
                        if (targetNumber == position) {
                            ContrastTestIntroActivity.rightEyeBeanXX.setResult_1("1");
                        } else {
                            ContrastTestIntroActivity.rightEyeBeanXX.setResult_1("0");
                        }
                    }
                    else if (step == 1) {
                        if (targetNumber == position) {
                            ContrastTestIntroActivity.rightEyeBeanXX.setResult_2("1");
                        } else {
                            ContrastTestIntroActivity.rightEyeBeanXX.setResult_2("0");
                        }
                    }
                    else if (step == 2) {
                        if (targetNumber == position) {
                            ContrastTestIntroActivity.rightEyeBeanXX.setResult_3("1");
                        } else {
                            ContrastTestIntroActivity.rightEyeBeanXX.setResult_3("0");
                        }
                    }
                    else if (step == 3) {
                        if (targetNumber == position) {
                            ContrastTestIntroActivity.rightEyeBeanXX.setResult_4("1");
                        } else {
                            ContrastTestIntroActivity.rightEyeBeanXX.setResult_4("0");
                        }
                    }
                    else if (step == 4) {
                        if (targetNumber == position) {
                            ContrastTestIntroActivity.rightEyeBeanXX.setResult_5("1");
                        } else {
                            ContrastTestIntroActivity.rightEyeBeanXX.setResult_5("0");
                        }
                    }

                } else {

                    if (step == 0) {
                        if (targetNumber == position) {
                            ContrastTestIntroActivity.leftEyeBeanXX.setResult_1("1");
                        } else {
                            ContrastTestIntroActivity.leftEyeBeanXX.setResult_1("0");
                        }
                    }
                    else if (step == 1) {
                        if (targetNumber == position) {
                            ContrastTestIntroActivity.leftEyeBeanXX.setResult_2("1");
                        } else {
                            ContrastTestIntroActivity.leftEyeBeanXX.setResult_2("0");
                        }
                    }
                    else if (step == 2) {
                        if (targetNumber == position) {
                            ContrastTestIntroActivity.leftEyeBeanXX.setResult_3("1");
                        } else {
                            ContrastTestIntroActivity.leftEyeBeanXX.setResult_3("0");
                        }
                    }
                    else if (step == 3) {
                        if (targetNumber == position) {
                            ContrastTestIntroActivity.leftEyeBeanXX.setResult_4("1");
                        } else {
                            ContrastTestIntroActivity.leftEyeBeanXX.setResult_4("0");
                        }
                    }
                    else if (step == 4) {
                        if (targetNumber == position) {
                            ContrastTestIntroActivity.leftEyeBeanXX.setResult_5("1");
                        } else {
                            ContrastTestIntroActivity.leftEyeBeanXX.setResult_5("0");
                        }
                    }

                }
                LogM.e("randNo:", "click1:" + targetNumber);
                // Advanced only after recording, so the next tap writes the next slot.
                step++;
                // Coming from the home flow ("1") after the pos "1" eye chains on to the visual
                // disc intro. Otherwise, result code 1003 with an empty intent tells the caller
                // this eye is finished.
                if (step == 5) {
                    if (fromSource.equals("1") && eyePosition.equals("1")) {
                        Intent intent = new Intent(ContrastTestActivity.this, VisualDiscTestIntroActivity.class);
                        intent.putExtra("from", fromSource);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        Intent intent1 = new Intent();
                        setResult(1003, intent1);
                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    }

                }

                // finish() does not end this method, so the code below still runs once step is 5;
                // the list is cleared here, and no branch refills it at step 5.
                gridItems.clear();

                if (step == 0) {
                    gridView.setNumColumns(2);
                    for (int i = 0; i < 4; i++) {
                        gridItems.add(i);
                    }
                } else if (step == 1) {
                    gridView.setNumColumns(3);
                    for (int i = 0; i < 9; i++) {
                        gridItems.add(i);
                    }
                } else if (step == 2) {
                    gridView.setNumColumns(4);
                    for (int i = 0; i < 16; i++) {
                        gridItems.add(i);
                    }
                } else if (step == 3) {
                    gridView.setNumColumns(5);
                    for (int i = 0; i < 25; i++) {
                        gridItems.add(i);
                    }

                } else if (step == 4) {
                    gridView.setNumColumns(6);
                    for (int i = 0; i < 36; i++) {
                        gridItems.add(i);
                    }

                }
                // This guard is required: at step 5 gridItems is empty, and random.nextInt(0)
                // would throw IllegalArgumentException.
                if (step < 5) {
                    LogM.e("randNo:", "size:" + gridItems.size() + "," + step);
                    targetNumber = (Integer) gridItems.get(random.nextInt(gridItems.size()));
                    LogM.e("randNo:", "click2:" + targetNumber);
                    // A new CustomGrid is built so the adapter receives the new item list, target
                    // and step for the next round.
                    gridAdapter = new CustomGrid(ContrastTestActivity.this, activity, gridItems, targetNumber, step);
                    gridView.setAdapter(gridAdapter);
                    gridAdapter.notifyDataSetChanged();
                }

            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // From the home flow, back clears the task and reopens HomeActivity instead of returning
        // to the previous screen.
        if (fromSource.equals("1")) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // "Nothing" marks the current round and every remaining round "0" and jumps step to 5.
            // For example, at step 2 on the right eye, result_3, result_4 and result_5 become "0",
            // while result_1 and result_2 keep their earlier tap outcomes.
            case R.id.buttonNothing:

                if (eyePosition.equals("0")) {
                    if (step == 0) {
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_1("0");
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_2("0");
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_3("0");
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_4("0");
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_5("0");
                        step = 5;
                    }
                    else if (step == 1) {
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_2("0");
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_3("0");
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_4("0");
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_5("0");
                        step = 5;
                    }
                    else if (step == 2) {
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_3("0");
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_4("0");
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_5("0");
                        step = 5;
                    }
                    else if (step == 3) {
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_4("0");
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_5("0");
                        step = 5;
                    }
                    else if (step == 4) {
                        ContrastTestIntroActivity.rightEyeBeanXX.setResult_5("0");
                        step = 5;

                    }

                }
                else {
                    if (step == 0) {
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_1("0");
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_2("0");
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_3("0");
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_4("0");
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_5("0");
                        step = 5;
                    }
                    else if (step == 1) {
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_2("0");
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_3("0");
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_4("0");
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_5("0");
                        step = 5;
                    }
                    else if (step == 2) {
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_3("0");
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_4("0");
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_5("0");
                        step = 5;
                    }
                    else if (step == 3) {
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_4("0");
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_5("0");
                        step = 5;
                    }
                    else if (step == 4) {
                        ContrastTestIntroActivity.leftEyeBeanXX.setResult_5("0");
                        step = 5;
                    }
                }

                // Ends the test the same way as the tap path: the visual disc intro for from "1"
                // and pos "1", otherwise result code 1003; changes to one exit must be mirrored in
                // the other.
                if (step == 5) {
                    if (fromSource.equals("1") && eyePosition.equals("1")) {
                        Intent intent = new Intent(ContrastTestActivity.this, VisualDiscTestIntroActivity.class);
                        intent.putExtra("from", fromSource);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        Intent intent1 = new Intent();
                        setResult(1003, intent1);
                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    }

                }

                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contrast_test);
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect,
        // which here paints the status bar white.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));

        // Runs after setContentView, because initView looks up the grid, button and layout views
        // in that layout.
        initView();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
