/*
 * Shows the Amsler outcome one eye at a time: a text verdict from the shared result beans and a
 * grid whose filled cells come from AmslerTestIntroActivity's static per-eye maps. The inner
 * PixelGridView reads the outer hashMap field whenever it draws. The Left and Right buttons
 * therefore point that field at hashMapLeft or hashMapRight and swap in a new grid view. Grid size
 * is computed once from the screen width in initView, and the left eye is shown first. Done
 * finishes with result 1008; back finishes with 1007 unless origin is "1".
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.EyeHealthScoreResultActivity;
import com.app.eyepatient.utils.SquareLayout;

import java.util.HashMap;

public class AmslerTestResultActivity extends BaseActivity implements View.OnClickListener {

    int screenWidth;
    int screenHeight;
    SquareLayout gridLayout;
    int rowCount, columnCount;
    TextView resultLabel;
    String origin;

    /**
     * Shared by every PixelGridView for both the cell fills and the grid lines; each constructor
     * sets its style again.
     */
    private Paint blackPaint = new Paint();
    /**
     * Holds a reference to one of the static per-eye maps, not a copy. onDraw reads it live, so
     * reassigning it changes what the next drawn grid shows.
     */
    private HashMap<Integer, boolean[][]> hashMap = new HashMap<>();
    private boolean[][] cellChecked;
    private PixelGridView currentGrid;

    /**
     * A non-static inner class, so onDraw can reach the activity's hashMap and blackPaint.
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

        public int getNumColumns() {
            return numColumns;
        }

        /**
         * Each setter recomputes the cell sizes. Before layout getWidth() is 0, so cellWidth and
         * cellHeight stay 0 until onSizeChanged runs with the measured size.
         */
        public void setNumColumns(int numColumns) {
            this.numColumns = numColumns;
            calculateDimensions();
        }

        public int getNumRows() {
            return numRows;
        }

        public void setNumRows(int numRows) {
            this.numRows = numRows;
            calculateDimensions();
        }

        public void setNumColor(int color) {
            this.numColor = color;
            calculateDimensions();
        }

        // Fills the cells marked under key 0, then draws the grid lines.
        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.WHITE);

            // Only the white background is drawn until both counts are set.
            if (numColumns == 0 || numRows == 0)
                return;

            int width = getWidth();
            int height = getHeight();

            for (Integer key : hashMap.keySet()) {
                int position = key;
                boolean[][] cell = hashMap.get(position);
                if (position == 0) {
                    // Arrays are indexed [column][row], with i giving the x span and j the y span.
                    // For example, cell[2][5] with 56-px cells fills x 112 to 168 and y 280 to
                    // 336.
                    for (int i = 0; i < cell.length; i++) {
                        for (int j = 0; j < cell[i].length; j++) {
                            if (cell[i][j]) {
                                Log.e("data:", "--" + position + ",::" + cell[i][j] + ":: " + i + ";;" + j);
                                canvas.drawRect(i * cellWidth, j * cellHeight, (i + 1) * cellWidth, (j + 1) * cellHeight, blackPaint);
                            }
                        }
                    }
                }
            }

            // Lines start at index 1, so none is drawn on the left or top edge; 19 columns give 18
            // vertical lines.
            for (int i = 1; i < numColumns; i++) {
                canvas.drawLine(i * cellWidth, 0, i * cellWidth, height, blackPaint);
            }
            for (int i = 1; i < numRows; i++) {
                canvas.drawLine(0, i * cellHeight, width, i * cellHeight, blackPaint);
            }

        }

        @Override
        protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
            super.onSizeChanged(xNew, yNew, xOld, yOld);
            // The real size is first known here, so this recomputation is what makes the cell
            // sizes nonzero.
            calculateDimensions();
        }

        private void calculateDimensions() {
            if (numColumns < 1 || numRows < 1)
                return;

            // Integer division: a 1080-px view with 19 columns gives 56-px cells and leaves 16 px
            // unused at the right.
            cellWidth = getWidth() / numColumns;
            cellHeight = getHeight() / numRows;

            cellChecked = new boolean[numColumns][numRows];
            invalidate();
        }
    }


    private void initView() {
        Button btnDone = findViewById(R.id.buttonDone);
        btnDone.setOnClickListener(this);

        Button btnLeft = findViewById(R.id.buttonLeft);
        btnLeft.setOnClickListener(this);

        Button btnRight = findViewById(R.id.buttonRight);
        btnRight.setOnClickListener(this);

        resultLabel = findViewById(R.id.textView);
        // Initialize the width & height of the display
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // getSize gives the display size in pixels; only the width feeds the grid count.
        screenWidth = size.x;
        screenHeight = size.y;

        // Same count for rows and columns as AmslerTestActivity draws, e.g. 1080 / 56 = 19, so the
        // grid is 19 × 19 whatever the height.
        rowCount = columnCount = screenWidth / 56;
        Log.e("row:column", "--" + rowCount + "," + columnCount + "," + screenWidth);
        cellChecked = new boolean[columnCount][rowCount];

        // The left eye is shown first. The label uses only result_1, which AmslerTestActivityTemp
        // sets to "1" unless the distortion button was chosen.
        hashMap = AmslerTestIntroActivity.hashMapLeft;

        // Result for the left eye
        if (AmslerTestIntroActivity.leftEyeBeanXXXXXX.getResult_1().equals("1")) {
            resultLabel.setText("Left: Normal");
        } else {
            resultLabel.setText("Left: Poor");
        }

        gridLayout = findViewById(R.id.llMain);
        // The grid is added to llMain and kept in currentGrid so the eye buttons can remove it
        // later.
        PixelGridView view = new PixelGridView(this);
        view.setNumColumns(columnCount);
        view.setNumRows(rowCount);
        gridLayout.addView(view);
        currentGrid = view;
    }

    @Override
    public void onBackPressed() {
        if ("1".equals(origin)) {
            Intent intent = new Intent(activity, EyeHealthScoreResultActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            setResult(1007, new Intent());
        }

        // The result code is set before super.onBackPressed, which finishes the activity and
        // delivers that result.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonDone:
                // 1008 lets the caller tell Done apart from back, which sets 1007.
                setResult(1008, new Intent());
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;

            case R.id.buttonLeft:

                if (AmslerTestIntroActivity.leftEyeBeanXXXXXX.getResult_1().equals("1")) {
                    resultLabel.setText("Left: Normal");
                } else {
                    resultLabel.setText("Left: Poor");
                }


                // The map is switched before the new view is built, so its first onDraw already
                // uses the left-eye grids.
                hashMap = AmslerTestIntroActivity.hashMapLeft;


                gridLayout = findViewById(R.id.llMain);
                PixelGridView view0 = new PixelGridView(this);
                view0.setNumColumns(columnCount);
                view0.setNumRows(rowCount);
                // The previous grid view is replaced by a new one on each tap.
                gridLayout.removeView(currentGrid);
                gridLayout.addView(view0);
                currentGrid = view0;
                break;

            case R.id.buttonRight:

                if (AmslerTestIntroActivity.rightEyeBeanXXXXXX.getResult_1().equals("1")) {
                    resultLabel.setText("Right: Normal");
                } else {
                    resultLabel.setText("Right: Poor");
                }


                // Same swap as the left button, using the right-eye bean and map.
                hashMap = AmslerTestIntroActivity.hashMapRight;


                gridLayout = findViewById(R.id.llMain);
                PixelGridView view1 = new PixelGridView(this);
                view1.setNumColumns(columnCount);
                view1.setNumRows(rowCount);
                gridLayout.removeView(currentGrid);
                gridLayout.addView(view1);
                currentGrid = view1;
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amsler_test_result);

        // White status bar, set the same way as on the test screen.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        initView();
    }

}
