/*
 * Runs one eye's Amsler grid test. Extras pick the eye ("pos") and the entry path ("from"). The
 * shared result bean for that eye starts at "1", and the first grid cell the patient drags over
 * sets it to "0". PixelGridView draws the grid and fills cells under a moving finger. It writes
 * into the activity's cellChecked array and its touched row and column collections, and stores the
 * array in the static map of AmslerTestIntroActivity. Done or back then routes to the result
 * screen, the score screen or the caller.
 */
package com.app.eyepatient.activity.Tests;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.EyeHealthScoreResultActivity;
import com.app.eyepatient.utils.SquareLayout;

import java.util.ArrayList;
import java.util.HashSet;

public class AmslerTestActivity extends BaseActivity implements View.OnClickListener {
    private Paint blackPaint = new Paint();
    /**
     * historyIndex is reset to 0 on every touch, so each move overwrites the same map key.
     */
    int screenWidth, screenHeight, gridColumns, gridRows, historyIndex = 0;
    private boolean cellChecked[][];
    SquareLayout mainLayout;
    String eyePosition, fromSource;
    /**
     * The lists and sets together hold the distinct column and row indices touched so far, across
     * the whole test.
     */
    ArrayList columnList = new ArrayList();
    HashSet columnSet = new HashSet();
    ArrayList rowList = new ArrayList();
    HashSet rowSet = new HashSet();

    private void initView() {

        // Both extras must be present; "0" for pos means the right eye and any other value the
        // left.
        eyePosition = getIntent().getExtras().getString("pos");
        fromSource = getIntent().getExtras().getString("from");

        // Resets this eye to the "1" result and removes any previously stored grid, so reopening
        // the test starts clean.
        if (eyePosition.equals("0")) {
            AmslerTestIntroActivity.rightEyeBeanXXXXXX.setResult_1("1");
            AmslerTestIntroActivity.hashMapRight.remove(0);
        } else {
            AmslerTestIntroActivity.leftEyeBeanXXXXXX.setResult_1("1");
            AmslerTestIntroActivity.hashMapLeft.remove(0);
        }

        findViewById(R.id.buttonDone).setOnClickListener(this);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // Rows and columns both come from the screen width; a 1080-pixel-wide display gives 1080 /
        // 56 = 19 of each.
        gridColumns = screenWidth / 56;
        gridRows = screenWidth / 56;
        Log.e("row:column", "--" + gridRows + "," + gridColumns + "," + screenWidth);
        // This array is replaced by calculateDimensions as soon as the view has both counts and
        // again on each size change, so marks do not survive a resize.
        cellChecked = new boolean[gridColumns][gridRows];

        mainLayout = findViewById(R.id.llMain);

        PixelGridView pixelGridView = new PixelGridView(AmslerTestActivity.this);
        pixelGridView.setNumColumns(gridColumns);
        pixelGridView.setNumRows(gridRows);
        mainLayout.addView(pixelGridView);
    }

    /**
     * Request 1008 is the result screen; its OK result is passed up to the caller as code 1007.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1008) {
            setResult(1007, new Intent());
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    /**
     * When entered with from "1", backing out reopens the score screen with clear-top so it is not
     * duplicated.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (fromSource.equals("1")) {
            Intent intent = new Intent(activity, EyeHealthScoreResultActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonDone:
                // From the score flow, finishing the left eye returns to the score screen.
                // Otherwise the left eye opens the result screen, and the right eye reports 1007
                // to its caller.
                if (fromSource.equals("1") && eyePosition.equals("1")) {
                    Intent intent = new Intent(activity, EyeHealthScoreResultActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    if (eyePosition.equals("1")) {
                        Intent intentNext = new Intent(activity, AmslerTestResultActivity.class);
                        startActivityForResult(intentNext, 1008);
                    }
                    else
                    {
                        setResult(1007, new Intent());
                    }
                }
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstatnceState) {
        super.onCreate(savedInstatnceState);
        setContentView(R.layout.activity_amsler_test);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.white));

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

    /**
     * Square-celled grid whose cell size is derived from its measured size divided by the row and
     * column counts. All state it changes lives in the outer activity.
     */
    public class PixelGridView extends View {

        private int numColumns, numRows;
        private int cellWidth, cellHeight;
        private int numColor;

        public PixelGridView(Context context) {
            this(context, null);
        }

        public PixelGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
            blackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        /**
         * Does nothing until both counts are at least 1. Before layout getWidth() is 0, so cell
         * sizes are only usable after onSizeChanged calls this again.
         */
        private void calculateDimensions() {
            if (numColumns < 1 || numRows < 1) {
                return;
            }

            cellWidth = getWidth() / numColumns;
            cellHeight = getHeight() / numRows;

            cellChecked = new boolean[numColumns][numRows];

            invalidate();
        }

        public int getNumColumns() {
            return numColumns;
        }

        public int getNumRows() {
            return numRows;
        }

        /**
         * Marked cells are filled first and the grid lines drawn over them; lines start at index 1
         * because the view edges bound the outer cells.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.WHITE);
            if (numColumns == 0 || numRows == 0) {
                return;
            }

            int width = getWidth();
            int height = getHeight();

            for (int i = 0; i < numColumns; i++) {
                for (int j = 0; j < numRows; j++) {
                    if (cellChecked[i][j]) {
                        canvas.drawRect(i * cellWidth, j * cellHeight,
                                (i + 1) * cellWidth, (j + 1) * cellHeight,
                                blackPaint);
                    }
                }
            }

            for (int i = 1; i < numColumns; i++) {
                canvas.drawLine(i * cellWidth, 0, i * cellWidth, height, blackPaint);
            }

            for (int i = 1; i < numRows; i++) {
                canvas.drawLine(0, i * cellHeight, width, i * cellHeight, blackPaint);
            }

        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            calculateDimensions();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only ACTION_MOVE marks cells; other actions return true so the view keeps receiving
            // the gesture.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Touch coordinates map to a cell by integer division; with 54-pixel cells, x =
                // 130 gives column 2.
                int columnTouch = (int) (event.getX() / cellWidth);
                int rowTouch = (int) (event.getY() / cellHeight);
                Log.e("Number of column:", "--" + columnTouch + "," + rowTouch);
                historyIndex = 0;
                // A move outside the grid returns false and changes nothing.
                if (columnTouch >= 0 && rowTouch >= 0 && columnTouch <= (gridColumns - 1) &&
                        rowTouch <= gridRows - 1) {
                    cellChecked[columnTouch][rowTouch] = true;
                    if (eyePosition.equals("0")) {
                        // The map holds the same array object, not a copy, so later marks appear
                        // in the stored entry too.
                        AmslerTestIntroActivity.hashMapRight.put(historyIndex, cellChecked);
                    } else {
                        AmslerTestIntroActivity.hashMapLeft.put(historyIndex, cellChecked);
                    }
                    // keep only distinct touched columns and rows
                    columnList.add(columnTouch);
                    columnSet.addAll(columnList);
                    columnList.clear();
                    columnList.addAll(columnSet);

                    rowList.add(rowTouch);
                    rowSet.addAll(rowList);
                    rowList.clear();
                    rowList.addAll(rowSet);

                    Log.e("row list:", "--" + rowList + "," + columnList);

                    // After any accepted touch both lists contain at least that index, so this
                    // branch always sets the result to "0".
                    if (columnList.size() > 0 || rowList.size() > 0) {
                        if (eyePosition.equals("0")) {
                            AmslerTestIntroActivity.rightEyeBeanXXXXXX.setResult_1("0");
                        } else {
                            AmslerTestIntroActivity.leftEyeBeanXXXXXX.setResult_1("0");
                        }
                    } else {
                        if (eyePosition.equals("0")) {
                            AmslerTestIntroActivity.rightEyeBeanXXXXXX.setResult_1("1");
                        } else {
                            AmslerTestIntroActivity.leftEyeBeanXXXXXX.setResult_1("1");
                        }
                    }
                    invalidate();
                } else {
                    return false;
                }
            }
            return true;
        }

        public void setNumColor(int numColor) {
            this.numColor = numColor;
            calculateDimensions();
        }

        /**
         * Each setter recomputes dimensions and reallocates the marks, so setting the counts
         * clears any cells already marked.
         */
        public void setNumColumns(int numColumns) {
            this.numColumns = numColumns;
            calculateDimensions();
        }

        public void setNumRows(int numRows) {
            this.numRows = numRows;
            calculateDimensions();
        }
    }
}
