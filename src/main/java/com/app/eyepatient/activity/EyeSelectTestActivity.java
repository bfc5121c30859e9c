/*
 * Runs one vision test eye by eye, where the test is chosen by the testId extra ("1" to "11"):
 * first a right-eye step, then a left-eye step, then a summary of both eyes. The two continue
 * buttons start the matching test activity with a pos extra ("0" for right, "1" for left) and pass
 * on the from extra. Every time the screen resumes, onResume reads each eye's results from static
 * fields on the intro activity classes and shows one of three panels. On the summary panel it
 * turns each eye's results into a rating label and icon, then logs an analytics event. The next
 * button opens the following test's intro screen, or the home screen after the later tests, and
 * closes this screen.
 */
package com.app.eyepatient.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.eyepatient.MyApplication;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.Tests.AmslerTestActivity;
import com.app.eyepatient.activity.Tests.AmslerTestIntroActivity;
import com.app.eyepatient.activity.Tests.AstigmatismTestActivity;
import com.app.eyepatient.activity.Tests.AstigmatismTestIntroActivity;
import com.app.eyepatient.activity.Tests.ColorVisionTestActivity;
import com.app.eyepatient.activity.Tests.ColorVisionTestIntroActivity;
import com.app.eyepatient.activity.Tests.ContrastTestActivity;
import com.app.eyepatient.activity.Tests.ContrastTestIntroActivity;
import com.app.eyepatient.activity.Tests.DuochromeTestActivity;
import com.app.eyepatient.activity.Tests.DuochromeTestIntroActivity;
import com.app.eyepatient.activity.Tests.LandoltCTestActivity;
import com.app.eyepatient.activity.Tests.LandoltCTestIntroActivity;
import com.app.eyepatient.activity.Tests.TumblingETestActivity;
import com.app.eyepatient.activity.Tests.TumblingETestIntroActivity;
import com.app.eyepatient.activity.Tests.VisionTrackingTestActivity;
import com.app.eyepatient.activity.EyeGame.VisionTrackingTestIntroActivity;
import com.app.eyepatient.activity.Tests.VisualAcuityTestActivity;
import com.app.eyepatient.activity.Tests.VisualAcuityTestIntroActivity;
import com.app.eyepatient.activity.EyeGame.VisualDiscTestIntroActivity;
import com.app.eyepatient.activity.Tests.VisualDiscriminationTestActivity;
import com.app.eyepatient.activity.Tests.VisualFieldTestActivity;
import com.app.eyepatient.activity.Tests.VisualFieldTestIntroActivity;
import com.app.eyepatient.fcm.FirebaseAnalyticsConst;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import java.util.ArrayList;

/**
 * One onClick handles all four buttons that initView registers, and it dispatches on the view id.
 * The displayed state does not depend on onCreate alone, because onResume rebuilds it every time
 * the screen comes back into view.
 */
public class EyeSelectTestActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from preferences in initView with a default of "0". The analytics calls in onResume
     * read the same preference again instead of using this field.
     */
    String sessionId;
    /**
     * Each test has its own request code, which is passed to startActivityForResult.
     * onActivityResult only hands off to super, so the results are not taken from here. This
     * screen reads them from static fields when it resumes.
     */
    final int visualAcuityRequestCode = 1001,
            visualFieldRequestCode = 1002,
            contrastRequestCode = 1003,
            visualDiscriminationRequestCode = 1004,
            colorVisionRequestCode = 1005,
            visionTrackingRequestCode = 1006,
            amslerRequestCode = 1007,
            duochromeRequestCode = 1008,
            astigmatismRequestCode = 1009,
            tumblingERequestCode = 1010,
            landoltCRequestCode = 1012;
    /**
     * Stays 0 until the right-eye result exists, then becomes 1 until the left-eye result exists,
     * then 2. onResume sets it before choosing a panel. For an unknown testId it keeps its
     * previous value, which starts at 0.
     */
    private int selectScreenFlag = 0;
    /**
     * Both come from the launching intent's extras. testId must be present, because onClick and
     * onResume call equals on it directly. from is only forwarded to the next activity and may be
     * null.
     */
    private String testId, from;
    /**
     * After each onResume exactly one of the right-eye, left-eye and result panels is visible and
     * the other two are GONE.
     */
    private LinearLayout llRightEye;
    private LinearLayout llLeftEye;
    private LinearLayout llResult;
    /**
     * These icons are changed with setBackgroundResource, so the chosen smiley or test logo
     * replaces the view's background rather than its image source.
     */
    private ImageView imageViewLeftSmiely;
    private ImageView imageViewRightSmiely;
    private ImageView imageViewTestLogo;
    /**
     * Kept as a field because the summary for tests "7", "8" and "9" relabels it "Done". Its click
     * still goes through the testId mapping in onClick.
     */
    private Button buttonNext;
    private TextView textViewTestName, textViewLeftResult, textViewRightResult;

    /**
     * Must run after setContentView, because every findViewById here looks in that layout. If the
     * extras are missing, the exception is printed and testId and from stay null.
     */
    private void initView() {

        // getExtras() can be null when the activity is started without extras, so both reads are
        // inside the try. A failure leaves both fields unset rather than ending onCreate.
        try {
            testId = getIntent().getExtras().getString("testId");
            from = getIntent().getExtras().getString("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses "0" as the fallback when no session id has been stored.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");


        llResult = findViewById(R.id.llResult);
        llRightEye = findViewById(R.id.llRightEye);
        llLeftEye = findViewById(R.id.llLeftEye);
        imageViewTestLogo = findViewById(R.id.imageViewTestLogo);
        imageViewLeftSmiely = findViewById(R.id.imageViewLeftSmiely);
        imageViewRightSmiely = findViewById(R.id.imageViewRightSmiely);
        textViewTestName = findViewById(R.id.textViewTestName);
        textViewLeftResult = findViewById(R.id.textViewLeftResult);
        textViewRightResult = findViewById(R.id.textViewRightResult);
        // The two continue buttons and the end button are only given listeners. The next button is
        // also stored because onResume changes its text.
        findViewById(R.id.buttonContLeft).setOnClickListener(this);
        findViewById(R.id.buttonContRight).setOnClickListener(this);
        findViewById(R.id.buttonEnd).setOnClickListener(this);
        buttonNext = findViewById(R.id.buttonNext);
        buttonNext.setOnClickListener(this);
    }

    /**
     * Returning from a test triggers onResume, which re-reads the stored results. This method
     * therefore needs nothing beyond the call to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Plays the reverse slide pair on the way back, matching the button-driven exits and the home
     * button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * The lint suppression covers using R.id values as case labels in the switch below.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only the four buttons wired in initView reach here. Any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {

            // Starts the chosen test for the left eye, marked by pos "1". Example: with testId "3"
            // and from "x", ContrastTestActivity receives pos "1" and from "x" under request code
            // 1003.
            case R.id.buttonContLeft:
                if (testId.equals("1")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, VisualAcuityTestActivity.class);
                    intent.putExtra("pos", "1");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, visualAcuityRequestCode);
                } else if (testId.equals("2")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, VisualFieldTestActivity.class);
                    intent.putExtra("pos", "1");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, visualFieldRequestCode);
                } else if (testId.equals("3")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, ContrastTestActivity.class);
                    intent.putExtra("pos", "1");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, contrastRequestCode);
                } else if (testId.equals("4")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, VisualDiscriminationTestActivity.class);
                    intent.putExtra("pos", "1");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, visualDiscriminationRequestCode);
                } else if (testId.equals("5")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, ColorVisionTestActivity.class);
                    intent.putExtra("pos", "1");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, colorVisionRequestCode);
                } else if (testId.equals("6")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, VisionTrackingTestActivity.class);
                    intent.putExtra("pos", "1");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, visionTrackingRequestCode);
                } else if (testId.equals("7")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, AmslerTestActivity.class);
                    intent.putExtra("pos", "1");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, amslerRequestCode);
                } else if (testId.equals("8")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, DuochromeTestActivity.class);
                    intent.putExtra("pos", "1");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, duochromeRequestCode);
                } else if (testId.equals("9")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, AstigmatismTestActivity.class);
                    intent.putExtra("pos", "1");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, astigmatismRequestCode);
                } else if (testId.equals("10")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, TumblingETestActivity.class);
                    intent.putExtra("pos", "1");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, tumblingERequestCode);
                }else if (testId.equals("11")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, LandoltCTestActivity.class);
                    intent.putExtra("pos", "1");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, landoltCRequestCode);
                }
                else {
                    return;
                }
                // Applied only after an activity was actually started, so the forward slide pairs
                // with that launch.
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                break;
            // The same testId-to-activity mapping as the left branch, except that pos is "0",
            // which marks the right eye. onResume shows this step first.
            case R.id.buttonContRight:

                if (testId.equals("1")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, VisualAcuityTestActivity.class);
                    intent.putExtra("pos", "0");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, visualAcuityRequestCode);
                } else if (testId.equals("2")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, VisualFieldTestActivity.class);
                    intent.putExtra("pos", "0");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, visualFieldRequestCode);
                } else if (testId.equals("3")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, ContrastTestActivity.class);
                    intent.putExtra("pos", "0");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, contrastRequestCode);
                } else if (testId.equals("4")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, VisualDiscriminationTestActivity.class);
                    intent.putExtra("pos", "0");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, visualDiscriminationRequestCode);
                } else if (testId.equals("5")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, ColorVisionTestActivity.class);
                    intent.putExtra("pos", "0");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, colorVisionRequestCode);
                } else if (testId.equals("6")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, VisionTrackingTestActivity.class);
                    intent.putExtra("pos", "0");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, visionTrackingRequestCode);
                } else if (testId.equals("7")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, AmslerTestActivity.class);
                    intent.putExtra("pos", "0");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, amslerRequestCode);
                } else if (testId.equals("8")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, DuochromeTestActivity.class);
                    intent.putExtra("pos", "0");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, duochromeRequestCode);
                } else if (testId.equals("9")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, AstigmatismTestActivity.class);
                    intent.putExtra("pos", "0");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, astigmatismRequestCode);
                } else if (testId.equals("10")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, TumblingETestActivity.class);
                    intent.putExtra("pos", "0");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, tumblingERequestCode);
                } else if (testId.equals("11")) {
                    Intent intent = new Intent(EyeSelectTestActivity.this, LandoltCTestActivity.class);
                    intent.putExtra("pos", "0");
                    intent.putExtra("from", from);
                    startActivityForResult(intent, landoltCRequestCode);
                } else {
                    return;
                }
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                break;
            // Moves on from the summary. Tests "1" to "6" each open the intro screen of another
            // test and forward from. Tests "7" to "11" go to HomeActivity without any extras.
            case R.id.buttonNext:
                Intent intent = null;
                // Example of the chain: "1" opens the visual field intro, "2" the contrast intro,
                // "3" the visual discrimination intro, "4" the colour vision intro, "5" the vision
                // tracking intro and "6" the Amsler intro.
                if (testId.equals("1")) {
                    intent = new Intent(EyeSelectTestActivity.this, VisualFieldTestIntroActivity.class);
                    intent.putExtra("from", from);


                } else if (testId.equals("2")) {
                    intent = new Intent(EyeSelectTestActivity.this, ContrastTestIntroActivity.class);
                    intent.putExtra("from", from);

                } else if (testId.equals("3")) {
                    intent = new Intent(EyeSelectTestActivity.this, VisualDiscTestIntroActivity.class);
                    intent.putExtra("from", from);

                } else if (testId.equals("4")) {
                    intent = new Intent(EyeSelectTestActivity.this, ColorVisionTestIntroActivity.class);
                    intent.putExtra("from", from);


                } else if (testId.equals("5")) {
                    intent = new Intent(EyeSelectTestActivity.this, VisionTrackingTestIntroActivity.class);
                    intent.putExtra("from", from);


                } else if (testId.equals("6")) {
                    intent = new Intent(EyeSelectTestActivity.this, AmslerTestIntroActivity.class);
                    intent.putExtra("from", from);


                } else if (testId.equals("7")) {
                    // Tests "7" to "11" all end at HomeActivity, which matches the "Done" label
                    // set on the summary for tests "7" to "9".
                    intent = new Intent(EyeSelectTestActivity.this, HomeActivity.class);
                } else if (testId.equals("8")) {
                    intent = new Intent(EyeSelectTestActivity.this, HomeActivity.class);
                } else if (testId.equals("9")) {
                    intent = new Intent(EyeSelectTestActivity.this, HomeActivity.class);
                } else if (testId.equals("10")) {
                    intent = new Intent(EyeSelectTestActivity.this, HomeActivity.class);
                } else if (testId.equals("11")) {
                    intent = new Intent(EyeSelectTestActivity.this, HomeActivity.class);
                } else {
                    // Returning here keeps startActivity from being called with a null intent when
                    // testId is not recognised.
                    return;
                }
                // finish runs after the launch, so pressing back from the next screen does not
                // come back to this summary.
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


                break;
            // Closes this screen without starting anything and plays the reverse slide, the same
            // as the back button.
            case R.id.buttonEnd:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }

    /**
     * The layout must be set before initView looks up its views. The results are not shown here
     * but in onResume, which always runs after onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_eye_select);
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(getResources().getColor(R.color.white));

        initView();

    }

    /**
     * The action bar's home/up item closes the screen with the reverse slide. Every other item
     * goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on first display and again whenever a launched test returns. It picks the step from
     * which eye results exist, then, for the summary, fills the logos, labels and ratings and logs
     * the close event.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogM.e("testId:", "Resume--" + testId);
        // Only the last result field is checked to decide whether an eye is done. If the right
        // result is set and the left is null, the flag is 1. If both are set, it is 2. If the
        // right is null, it is 0 whatever the left holds.
        if (testId.equals("1")) {
            // String concatenation prints "null" for an unset result rather than failing, but the
            // static bean objects themselves must already exist.
            LogM.e("Result:", "--" + VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_5() + "," + VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_5());
            if (VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_5() != null) {
                if (VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_5() == null) {
                    selectScreenFlag = 1;
                } else {
                    selectScreenFlag = 2;
                }
            } else {
                selectScreenFlag = 0;
            }
        } else if (testId.equals("2")) {
            // The visual field test keys completion on result 4, because its summary below counts
            // four results per eye rather than five.
            if (VisualFieldTestIntroActivity.rightEyeBeanX.getResult_4() != null) {
                if (VisualFieldTestIntroActivity.leftEyeBeanX.getResult_4() == null) {
                    selectScreenFlag = 1;
                } else {
                    selectScreenFlag = 2;
                }
            } else {
                selectScreenFlag = 0;
            }
        } else if (testId.equals("3")) {
            // The contrast and vision tracking tests key completion on result 5, and the visual
            // discrimination and colour vision tests on result 4, which matches how many results
            // each summary counts.
            if (ContrastTestIntroActivity.rightEyeBeanXX.getResult_5() != null) {
                if (ContrastTestIntroActivity.leftEyeBeanXX.getResult_5() == null) {
                    selectScreenFlag = 1;
                } else {
                    selectScreenFlag = 2;
                }
            } else {
                selectScreenFlag = 0;
            }
        } else if (testId.equals("4")) {
            if (VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_4() != null) {
                if (VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_4() == null) {
                    selectScreenFlag = 1;
                } else {
                    selectScreenFlag = 2;
                }
            } else {
                selectScreenFlag = 0;
            }
        } else if (testId.equals("5")) {
            if (ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_4() != null) {
                if (ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_4() == null) {
                    selectScreenFlag = 1;
                } else {
                    selectScreenFlag = 2;
                }
            } else {
                selectScreenFlag = 0;
            }
        } else if (testId.equals("6")) {
            if (VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.getResult_5() != null) {
                if (VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.getResult_5() == null) {
                    selectScreenFlag = 1;
                } else {
                    selectScreenFlag = 2;
                }
            } else {
                selectScreenFlag = 0;
            }
        } else if (testId.equals("7")) {
            // The Amsler, duochrome and astigmatism tests have a single result per eye, so result
            // 1 alone decides the step.
            if (AmslerTestIntroActivity.rightEyeBeanXXXXXX.getResult_1() != null) {
                if (AmslerTestIntroActivity.leftEyeBeanXXXXXX.getResult_1() == null) {
                    selectScreenFlag = 1;
                } else {
                    selectScreenFlag = 2;
                }
            } else {
                selectScreenFlag = 0;
            }
        } else if (testId.equals("8")) {
            if (DuochromeTestIntroActivity.rightEyeBeanXXX.getResult_1() != null) {
                if (DuochromeTestIntroActivity.leftEyeBeanXXX.getResult_1() == null) {
                    selectScreenFlag = 1;
                } else {
                    selectScreenFlag = 2;
                }
            } else {
                selectScreenFlag = 0;
            }
        } else if (testId.equals("9")) {
            if (AstigmatismTestIntroActivity.rightEyeBeanXXXXXXX.getResult_1() != null) {
                if (AstigmatismTestIntroActivity.leftEyeBeanXXXXXXX.getResult_1() == null) {
                    selectScreenFlag = 1;
                } else {
                    selectScreenFlag = 2;
                }
            } else {
                selectScreenFlag = 0;
            }
        } else if (testId.equals("10")) {
            // Tumbling E and Landolt C use the same five-result scheme and flag rules as the
            // visual acuity test, each on its own static beans.
            LogM.e("Result:", "--" + TumblingETestIntroActivity.leftEyeBeanX.getResult_5() + "," + TumblingETestIntroActivity.rightEyeBeanX.getResult_5());
            if (TumblingETestIntroActivity.rightEyeBeanX.getResult_5() != null) {
                if (TumblingETestIntroActivity.leftEyeBeanX.getResult_5() == null) {
                    selectScreenFlag = 1;
                } else {
                    selectScreenFlag = 2;
                }
            } else {
                selectScreenFlag = 0;
            }
        }
        else if (testId.equals("11")) {
            LogM.e("Result:", "--" + LandoltCTestIntroActivity.leftEyeBeanX.getResult_5() + "," + LandoltCTestIntroActivity.rightEyeBeanX.getResult_5());
            if (LandoltCTestIntroActivity.rightEyeBeanX.getResult_5() != null) {
                if (LandoltCTestIntroActivity.leftEyeBeanX.getResult_5() == null) {
                    selectScreenFlag = 1;
                } else {
                    selectScreenFlag = 2;
                }
            } else {
                selectScreenFlag = 0;
            }
        }


        // Flag 0 shows only the right-eye panel and flag 1 only the left-eye panel. Any other
        // value, in practice 2, shows the result panel and fills it below.
        if (selectScreenFlag == 0) {
            llLeftEye.setVisibility(View.GONE);
            llRightEye.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.GONE);
        } else if (selectScreenFlag == 1) {
            llLeftEye.setVisibility(View.VISIBLE);
            llRightEye.setVisibility(View.GONE);
            llResult.setVisibility(View.GONE);
        } else {
            llLeftEye.setVisibility(View.GONE);
            llRightEye.setVisibility(View.GONE);
            llResult.setVisibility(View.VISIBLE);
            if (testId.equals("1")) {
                imageViewTestLogo.setBackgroundResource(R.mipmap.visual_temp);
                textViewTestName.setText("Visual Acuity Test");
                // Only results equal to "1" are added, so the lists hold nothing but "1" strings
                // and only their sizes matter. Each passed step is worth 2, so five steps give a
                // score from 0 to 10.
                ArrayList<String> leftArray = new ArrayList<>();
                ArrayList<String> rightArray = new ArrayList<>();
                if (VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_1().equals("1")) {
                    leftArray.add(VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_1());
                }
                if (VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_2().equals("1")) {
                    leftArray.add(VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_2());
                }
                if (VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_3().equals("1")) {
                    leftArray.add(VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_3());
                }
                if (VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_4().equals("1")) {
                    leftArray.add(VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_4());
                }
                if (VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_5().equals("1")) {
                    leftArray.add(VisualAcuityTestIntroActivity.leftEyeBeanX.getResult_5());
                }
                if (VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_1().equals("1")) {
                    rightArray.add(VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_1());
                }
                if (VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_2().equals("1")) {
                    rightArray.add(VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_2());
                }
                if (VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_3().equals("1")) {
                    rightArray.add(VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_3());
                }
                if (VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_4().equals("1")) {
                    rightArray.add(VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_4());
                }
                if (VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_5().equals("1")) {
                    rightArray.add(VisualAcuityTestIntroActivity.rightEyeBeanX.getResult_5());
                }
                // Example: passing results 1, 2, 4 and 5 but not 3 gives a list size of 4 and a
                // score of 8.
                int leftEye = leftArray.size() * 2;
                int rightEye = rightArray.size() * 2;
                LogM.e("leftEye:" + leftEye);
                LogM.e("rightEye:" + rightEye);
                // Bands: above 9 is Excellent, above 6 Good, above 4 Average, otherwise Poor. With
                // even scores, 10 is Excellent, 8 Good, 6 Average, and 4, 2 or 0 Poor. Excellent
                // and Good share the same icon.
                if (leftEye > 9) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Excellent");
                } else if (leftEye > 6) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Good");
                } else if (leftEye > 4) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewLeftResult.setText("Average");
                } else {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.low);
                    textViewLeftResult.setText("Poor");
                }
                if (rightEye > 9) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Excellent");
                } else if (rightEye > 6) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Good");
                } else if (rightEye > 4) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewRightResult.setText("Average");
                } else {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.low);
                    textViewRightResult.setText("Poor");
                }

                // Logs the close event with the session id and the first and last name from
                // preferences, each defaulting to "0". Any exception is printed so that the rating
                // shown above stays on screen.
                try {
                    MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_VISUAL_ACUITY_CLOSE, "Visual_Acuity_Close", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (testId.equals("2")) {
                imageViewTestLogo.setBackgroundResource(R.mipmap.vft);
                textViewTestName.setText("Visual Field Test");
                ArrayList<String> leftArray = new ArrayList<>();
                ArrayList<String> rightArray = new ArrayList<>();
                if (VisualFieldTestIntroActivity.leftEyeBeanX.getResult_1().equals("1")) {
                    leftArray.add(VisualFieldTestIntroActivity.leftEyeBeanX.getResult_1());
                }
                if (VisualFieldTestIntroActivity.leftEyeBeanX.getResult_2().equals("1")) {
                    leftArray.add(VisualFieldTestIntroActivity.leftEyeBeanX.getResult_2());
                }
                if (VisualFieldTestIntroActivity.leftEyeBeanX.getResult_3().equals("1")) {
                    leftArray.add(VisualFieldTestIntroActivity.leftEyeBeanX.getResult_3());
                }
                if (VisualFieldTestIntroActivity.leftEyeBeanX.getResult_4().equals("1")) {
                    leftArray.add(VisualFieldTestIntroActivity.leftEyeBeanX.getResult_4());
                }
                if (VisualFieldTestIntroActivity.rightEyeBeanX.getResult_1().equals("1")) {
                    rightArray.add(VisualFieldTestIntroActivity.rightEyeBeanX.getResult_1());
                }
                if (VisualFieldTestIntroActivity.rightEyeBeanX.getResult_2().equals("1")) {
                    rightArray.add(VisualFieldTestIntroActivity.rightEyeBeanX.getResult_2());
                }
                if (VisualFieldTestIntroActivity.rightEyeBeanX.getResult_3().equals("1")) {
                    rightArray.add(VisualFieldTestIntroActivity.rightEyeBeanX.getResult_3());
                }
                if (VisualFieldTestIntroActivity.rightEyeBeanX.getResult_4().equals("1")) {
                    rightArray.add(VisualFieldTestIntroActivity.rightEyeBeanX.getResult_4());
                }
                LogM.e("EyeResult:", "--" + rightArray.size() + "," + leftArray.size());
                // Four steps at 2.5 each also reach a maximum of 10. Example: 3 passes give 7.5,
                // which is Good, 2 give 5.0, which is Average, and 1 gives 2.5, which is Poor.
                double leftEye = leftArray.size() * 2.50;
                double rightEye = rightArray.size() * 2.50;
                LogM.e("EyeResult:", "--" + leftEye + "," + rightEye);
                if (leftEye > 9) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Excellent");
                } else if (leftEye > 6) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Good");
                } else if (leftEye > 4) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewLeftResult.setText("Average");
                } else {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.low);
                    textViewLeftResult.setText("Poor");
                }
                if (rightEye > 9) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Excellent");
                } else if (rightEye > 6) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Good");
                } else if (rightEye > 4) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewRightResult.setText("Average");
                } else {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.low);
                    textViewRightResult.setText("Poor");
                }
                try {
                    MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_VISUAL_FIELD_CLOSE, "Visual_Field_Close", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (testId.equals("3")) {
                imageViewTestLogo.setBackgroundResource(R.mipmap.contrast_temp);
                textViewTestName.setText("Contrast Test");
                ArrayList<String> leftArray = new ArrayList<>();
                ArrayList<String> rightArray = new ArrayList<>();
                if (ContrastTestIntroActivity.leftEyeBeanXX.getResult_1().equals("1")) {
                    leftArray.add(ContrastTestIntroActivity.leftEyeBeanXX.getResult_1());
                }
                if (ContrastTestIntroActivity.leftEyeBeanXX.getResult_2().equals("1")) {
                    leftArray.add(ContrastTestIntroActivity.leftEyeBeanXX.getResult_2());
                }
                if (ContrastTestIntroActivity.leftEyeBeanXX.getResult_3().equals("1")) {
                    leftArray.add(ContrastTestIntroActivity.leftEyeBeanXX.getResult_3());
                }
                if (ContrastTestIntroActivity.leftEyeBeanXX.getResult_4().equals("1")) {
                    leftArray.add(ContrastTestIntroActivity.leftEyeBeanXX.getResult_4());
                }
                if (ContrastTestIntroActivity.leftEyeBeanXX.getResult_5().equals("1")) {
                    leftArray.add(ContrastTestIntroActivity.leftEyeBeanXX.getResult_5());
                }
                if (ContrastTestIntroActivity.rightEyeBeanXX.getResult_1().equals("1")) {
                    rightArray.add(ContrastTestIntroActivity.rightEyeBeanXX.getResult_1());
                }
                if (ContrastTestIntroActivity.rightEyeBeanXX.getResult_2().equals("1")) {
                    rightArray.add(ContrastTestIntroActivity.rightEyeBeanXX.getResult_2());
                }
                if (ContrastTestIntroActivity.rightEyeBeanXX.getResult_3().equals("1")) {
                    rightArray.add(ContrastTestIntroActivity.rightEyeBeanXX.getResult_3());
                }
                if (ContrastTestIntroActivity.rightEyeBeanXX.getResult_4().equals("1")) {
                    rightArray.add(ContrastTestIntroActivity.rightEyeBeanXX.getResult_4());
                }
                if (ContrastTestIntroActivity.rightEyeBeanXX.getResult_5().equals("1")) {
                    rightArray.add(ContrastTestIntroActivity.rightEyeBeanXX.getResult_5());
                }
                LogM.e("EyeResult:", "--" + rightArray.size() + "," + leftArray.size());
                // The integer product is widened to double, so the values are 0.0 to 10.0 in steps
                // of 2.0 and the same bands as the acuity test apply.
                double leftEye = leftArray.size() * 2;
                double rightEye = rightArray.size() * 2;
                LogM.e("EyeResult:", "--" + leftEye + "," + rightEye);
                if (leftEye > 9) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Excellent");
                } else if (leftEye > 6) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Good");
                } else if (leftEye > 4) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewLeftResult.setText("Average");
                } else {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.low);
                    textViewLeftResult.setText("Poor");
                }
                if (rightEye > 9) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Excellent");
                } else if (rightEye > 6) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Good");
                } else if (rightEye > 4) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewRightResult.setText("Average");
                } else {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.low);
                    textViewRightResult.setText("Poor");
                }
                try {
                    MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_CONTRAST_CLOSE, "Contrast_Close", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (testId.equals("4")) {
                imageViewTestLogo.setBackgroundResource(R.mipmap.vdt);
                textViewTestName.setText("Visual Discrimination Test");
                ArrayList<String> leftArray = new ArrayList<>();
                ArrayList<String> rightArray = new ArrayList<>();
                if (VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_1().equals("1")) {
                    leftArray.add(VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_1());
                }
                if (VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_2().equals("1")) {
                    leftArray.add(VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_2());
                }
                if (VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_3().equals("1")) {
                    leftArray.add(VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_3());
                }
                if (VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_4().equals("1")) {
                    leftArray.add(VisualDiscTestIntroActivity.leftEyeBeanXXX.getResult_4());
                }
                if (VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_1().equals("1")) {
                    rightArray.add(VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_1());
                }
                if (VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_2().equals("1")) {
                    rightArray.add(VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_2());
                }
                if (VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_3().equals("1")) {
                    rightArray.add(VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_3());
                }
                if (VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_4().equals("1")) {
                    rightArray.add(VisualDiscTestIntroActivity.rightEyeBeanXXX.getResult_4());
                }
                LogM.e("EyeResult:", "--" + rightArray.size() + "," + leftArray.size());
                double leftEye = leftArray.size() * 2.50;
                double rightEye = rightArray.size() * 2.50;
                LogM.e("EyeResult:", "--" + leftEye + "," + rightEye);
                // Scores here are multiples of 2.5 (0, 2.5, 5, 7.5, 10), so exactly 9 or 6 never
                // occurs. The extra upper bounds leave the outcome the same as the plain bands: 10
                // Excellent, 7.5 Good, 5 Average, 2.5 or 0 Poor.
                if (leftEye > 9) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Excellent");
                } else if (leftEye < 9 && leftEye > 6) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Good");
                } else if (leftEye < 6 && leftEye > 4) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewLeftResult.setText("Average");
                } else {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.low);
                    textViewLeftResult.setText("Poor");
                }
                if (rightEye > 9) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Excellent");
                } else if (rightEye < 9 && rightEye > 6) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Good");
                } else if (rightEye < 6 && rightEye > 4) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewRightResult.setText("Average");
                } else {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.low);
                    textViewRightResult.setText("Poor");
                }
                try {
                    MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_VISUAL_DISCRIMINATION_CLOSE, "Visual_Discrimination_Close", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (testId.equals("5")) {
                imageViewTestLogo.setBackgroundResource(R.mipmap.color_vison_temp);
                textViewTestName.setText("Color Vision");
                ArrayList<String> leftArray = new ArrayList<>();
                ArrayList<String> rightArray = new ArrayList<>();
                if (ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_1().equals("1")) {
                    leftArray.add(ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_1());
                }
                if (ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_2().equals("1")) {
                    leftArray.add(ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_2());
                }
                if (ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_3().equals("1")) {
                    leftArray.add(ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_3());
                }
                if (ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_4().equals("1")) {
                    leftArray.add(ColorVisionTestIntroActivity.leftEyeBeanXXXX.getResult_4());
                }
                if (ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_1().equals("1")) {
                    rightArray.add(ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_1());
                }
                if (ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_2().equals("1")) {
                    rightArray.add(ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_2());
                }
                if (ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_3().equals("1")) {
                    rightArray.add(ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_3());
                }
                if (ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_4().equals("1")) {
                    rightArray.add(ColorVisionTestIntroActivity.rightEyeBeanXXXX.getResult_4());
                }
                LogM.e("EyeResult:", "--" + rightArray.size() + "," + leftArray.size());
                // Colour vision uses the same four-step, 2.5-point scoring as the visual field
                // test. Example: all four passed gives 10.0, which is Excellent.
                double leftEye = leftArray.size() * 2.50;
                double rightEye = rightArray.size() * 2.50;
                LogM.e("EyeResult:", "--" + leftEye + "," + rightEye);
                if (leftEye > 9) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Excellent");
                } else if (leftEye > 6) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Good");
                } else if (leftEye > 4) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewLeftResult.setText("Average");
                } else {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.low);
                    textViewLeftResult.setText("Poor");
                }
                if (rightEye > 9) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Excellent");
                } else if (rightEye > 6) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Good");
                } else if (rightEye > 4) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewRightResult.setText("Average");
                } else {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.low);
                    textViewRightResult.setText("Poor");
                }
                try {
                    MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_COLOR_VISION_CLOSE, "Color_Vision_Close", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (testId.equals("6")) {
                imageViewTestLogo.setBackgroundResource(R.mipmap.visual_tracking_temp);
                textViewTestName.setText("Vision Tracking Test");
                ArrayList<String> leftArray = new ArrayList<>();
                ArrayList<String> rightArray = new ArrayList<>();
                if (VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.getResult_1().equals("1")) {
                    leftArray.add(VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.getResult_1());
                }
                if (VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.getResult_2().equals("1")) {
                    leftArray.add(VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.getResult_2());
                }
                if (VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.getResult_3().equals("1")) {
                    leftArray.add(VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.getResult_3());
                }
                if (VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.getResult_4().equals("1")) {
                    leftArray.add(VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.getResult_4());
                }
                if (VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.getResult_5().equals("1")) {
                    leftArray.add(VisionTrackingTestIntroActivity.leftEyeBeanXXXXX.getResult_5());
                }
                if (VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.getResult_1().equals("1")) {
                    rightArray.add(VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.getResult_1());
                }
                if (VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.getResult_2().equals("1")) {
                    rightArray.add(VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.getResult_2());
                }
                if (VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.getResult_3().equals("1")) {
                    rightArray.add(VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.getResult_3());
                }
                if (VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.getResult_4().equals("1")) {
                    rightArray.add(VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.getResult_4());
                }
                if (VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.getResult_5().equals("1")) {
                    rightArray.add(VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.getResult_5());
                }
                LogM.e("EyeResult:", "--" + rightArray.size() + "," + leftArray.size());
                // Five steps at 2 each give a score from 0 to 10. A score of 6 falls in the
                // Average band, as in the acuity test.
                double leftEye = leftArray.size() * 2;
                double rightEye = rightArray.size() * 2;
                LogM.e("EyeResult:", "--" + leftEye + "," + rightEye);
                // Because scores are even, exactly 9 is never reached. 10 is Excellent and 8
                // passes the under-9 test for Good.
                if (leftEye > 9) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Excellent");
                } else if (leftEye < 9 && leftEye > 6) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Good");
                } else if (leftEye <= 6 && leftEye > 4) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewLeftResult.setText("Average");
                } else {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.low);
                    textViewLeftResult.setText("Poor");
                }
                if (rightEye > 9) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Excellent");
                } else if (rightEye < 9 && rightEye > 6) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Good");
                } else if (rightEye <= 6 && rightEye > 4) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewRightResult.setText("Average");
                } else {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.low);
                    textViewRightResult.setText("Poor");
                }
                try {
                    MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_VISION_TRACKING_CLOSE, "Vision_Tracking_Close", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (testId.equals("7")) {
                imageViewTestLogo.setBackgroundResource(R.mipmap.ast);
                textViewTestName.setText("Amsler Grid");
                // The Amsler result is a single pass or fail for each eye. "1" shows Good with the
                // good icon, and any other value shows Poor.
                if (AmslerTestIntroActivity.leftEyeBeanXXXXXX.getResult_1().equals("1")) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Good");
                } else {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.low);
                    textViewLeftResult.setText("Poor");
                }
                if (AmslerTestIntroActivity.rightEyeBeanXXXXXX.getResult_1().equals("1")) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Good");
                } else {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.low);
                    textViewRightResult.setText("Poor");
                }
                // Relabels only the button. Its click still goes to HomeActivity through the
                // testId "7" mapping in onClick.
                buttonNext.setText("Done");

                try {
                    MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_AMSLER_CLOSE, "Amsler_Close", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (testId.equals("8")) {
                imageViewTestLogo.setBackgroundResource(R.drawable.duochrome_icon1);
                textViewTestName.setText("Duochrome Test");
                // Duochrome has three outcomes per eye: "1" asks for minus power, "2" for plus
                // power, both with the low icon, and any other value means no refinement and shows
                // the good icon.
                if (DuochromeTestIntroActivity.leftEyeBeanXXX.getResult_1().equals("1")) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.low);
                    textViewLeftResult.setText("Add minus power to refine");
                } else if (DuochromeTestIntroActivity.leftEyeBeanXXX.getResult_1().equals("2")) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.low);
                    textViewLeftResult.setText("Add plus power to refine");
                } else {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("No refinement required");
                }
                if (DuochromeTestIntroActivity.rightEyeBeanXXX.getResult_1().equals("1")) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.low);
                    textViewRightResult.setText("Add minus power to refine");
                } else if (DuochromeTestIntroActivity.rightEyeBeanXXX.getResult_1().equals("2")) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.low);
                    textViewRightResult.setText("Add plus power to refine");
                } else {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("No refinement required");
                }
                buttonNext.setText("Done");
                try {
                    MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_DUOCHROME_CLOSE, "Duochrome_Close", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (testId.equals("9")) {
                imageViewTestLogo.setBackgroundResource(R.drawable.astigmatism_icon);
                textViewTestName.setText("Astigmatism Test");
                // Astigmatism uses the same single-result pass/fail display as the Amsler grid and
                // also relabels the next button "Done".
                if (AstigmatismTestIntroActivity.leftEyeBeanXXXXXXX.getResult_1().equals("1")) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Good");
                } else {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.low);
                    textViewLeftResult.setText("Poor");
                }
                if (AstigmatismTestIntroActivity.rightEyeBeanXXXXXXX.getResult_1().equals("1")) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Good");
                } else {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.low);
                    textViewRightResult.setText("Poor");
                }
                buttonNext.setText("Done");
                try {
                    MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_ASTIGMATISM_CLOSE, "Astigmatism_Close", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (testId.equals("10")) {
                imageViewTestLogo.setBackgroundResource(R.mipmap.visual_temp);
                textViewTestName.setText("Tumbling E Test");
                ArrayList<String> leftArray = new ArrayList<>();
                ArrayList<String> rightArray = new ArrayList<>();
                if (TumblingETestIntroActivity.leftEyeBeanX.getResult_1().equals("1")) {
                    leftArray.add(TumblingETestIntroActivity.leftEyeBeanX.getResult_1());
                }
                if (TumblingETestIntroActivity.leftEyeBeanX.getResult_2().equals("1")) {
                    leftArray.add(TumblingETestIntroActivity.leftEyeBeanX.getResult_2());
                }
                if (TumblingETestIntroActivity.leftEyeBeanX.getResult_3().equals("1")) {
                    leftArray.add(TumblingETestIntroActivity.leftEyeBeanX.getResult_3());
                }
                if (TumblingETestIntroActivity.leftEyeBeanX.getResult_4().equals("1")) {
                    leftArray.add(TumblingETestIntroActivity.leftEyeBeanX.getResult_4());
                }
                if (TumblingETestIntroActivity.leftEyeBeanX.getResult_5().equals("1")) {
                    leftArray.add(TumblingETestIntroActivity.leftEyeBeanX.getResult_5());
                }
                if (TumblingETestIntroActivity.rightEyeBeanX.getResult_1().equals("1")) {
                    rightArray.add(TumblingETestIntroActivity.rightEyeBeanX.getResult_1());
                }
                if (TumblingETestIntroActivity.rightEyeBeanX.getResult_2().equals("1")) {
                    rightArray.add(TumblingETestIntroActivity.rightEyeBeanX.getResult_2());
                }
                if (TumblingETestIntroActivity.rightEyeBeanX.getResult_3().equals("1")) {
                    rightArray.add(TumblingETestIntroActivity.rightEyeBeanX.getResult_3());
                }
                if (TumblingETestIntroActivity.rightEyeBeanX.getResult_4().equals("1")) {
                    rightArray.add(TumblingETestIntroActivity.rightEyeBeanX.getResult_4());
                }
                if (TumblingETestIntroActivity.rightEyeBeanX.getResult_5().equals("1")) {
                    rightArray.add(TumblingETestIntroActivity.rightEyeBeanX.getResult_5());
                }
                // Tumbling E scores like the visual acuity test. Example: 3 passes give 6, which
                // is Average, and 2 passes give 4, which is Poor. The button keeps its label, but
                // the next click goes to HomeActivity.
                int leftEye = leftArray.size() * 2;
                int rightEye = rightArray.size() * 2;
                LogM.e("leftEye:" + leftEye);
                LogM.e("rightEye:" + rightEye);
                if (leftEye > 9) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Excellent");
                } else if (leftEye > 6) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Good");
                } else if (leftEye > 4) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewLeftResult.setText("Average");
                } else {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.low);
                    textViewLeftResult.setText("Poor");
                }
                if (rightEye > 9) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Excellent");
                } else if (rightEye > 6) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Good");
                } else if (rightEye > 4) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewRightResult.setText("Average");
                } else {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.low);
                    textViewRightResult.setText("Poor");
                }

                try {
                    MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_TUMBLING_E_CLOSE, "Tumbling_E_Close", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else if (testId.equals("11")) {
                imageViewTestLogo.setBackgroundResource(R.mipmap.visual_temp);
                textViewTestName.setText("Landolt C Test");
                ArrayList<String> leftArray = new ArrayList<>();
                ArrayList<String> rightArray = new ArrayList<>();
                if (LandoltCTestIntroActivity.leftEyeBeanX.getResult_1().equals("1")) {
                    leftArray.add(LandoltCTestIntroActivity.leftEyeBeanX.getResult_1());
                }
                if (LandoltCTestIntroActivity.leftEyeBeanX.getResult_2().equals("1")) {
                    leftArray.add(LandoltCTestIntroActivity.leftEyeBeanX.getResult_2());
                }
                if (LandoltCTestIntroActivity.leftEyeBeanX.getResult_3().equals("1")) {
                    leftArray.add(LandoltCTestIntroActivity.leftEyeBeanX.getResult_3());
                }
                if (LandoltCTestIntroActivity.leftEyeBeanX.getResult_4().equals("1")) {
                    leftArray.add(LandoltCTestIntroActivity.leftEyeBeanX.getResult_4());
                }
                if (LandoltCTestIntroActivity.leftEyeBeanX.getResult_5().equals("1")) {
                    leftArray.add(LandoltCTestIntroActivity.leftEyeBeanX.getResult_5());
                }
                if (LandoltCTestIntroActivity.rightEyeBeanX.getResult_1().equals("1")) {
                    rightArray.add(LandoltCTestIntroActivity.rightEyeBeanX.getResult_1());
                }
                if (LandoltCTestIntroActivity.rightEyeBeanX.getResult_2().equals("1")) {
                    rightArray.add(LandoltCTestIntroActivity.rightEyeBeanX.getResult_2());
                }
                if (LandoltCTestIntroActivity.rightEyeBeanX.getResult_3().equals("1")) {
                    rightArray.add(LandoltCTestIntroActivity.rightEyeBeanX.getResult_3());
                }
                if (LandoltCTestIntroActivity.rightEyeBeanX.getResult_4().equals("1")) {
                    rightArray.add(LandoltCTestIntroActivity.rightEyeBeanX.getResult_4());
                }
                if (LandoltCTestIntroActivity.rightEyeBeanX.getResult_5().equals("1")) {
                    rightArray.add(LandoltCTestIntroActivity.rightEyeBeanX.getResult_5());
                }
                // Landolt C scores the same way. Example: all five results "1" give 10, which is
                // Excellent with the good icon.
                int leftEye = leftArray.size() * 2;
                int rightEye = rightArray.size() * 2;
                LogM.e("leftEye:" + leftEye);
                LogM.e("rightEye:" + rightEye);
                if (leftEye > 9) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Excellent");
                } else if (leftEye > 6) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.good);
                    textViewLeftResult.setText("Good");
                } else if (leftEye > 4) {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewLeftResult.setText("Average");
                } else {
                    imageViewLeftSmiely.setBackgroundResource(R.mipmap.low);
                    textViewLeftResult.setText("Poor");
                }
                if (rightEye > 9) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Excellent");
                } else if (rightEye > 6) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.good);
                    textViewRightResult.setText("Good");
                } else if (rightEye > 4) {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.ok);
                    textViewRightResult.setText("Average");
                } else {
                    imageViewRightSmiely.setBackgroundResource(R.mipmap.low);
                    textViewRightResult.setText("Poor");
                }

                try {
                    MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_LANDOLT_C_CLOSE, "Landolt_C_Close", "View", Pref.getValue(activity, PrefKey.SessionID, "0"), Pref.getValue(activity, PrefKey.FirstName, "0") + " " + Pref.getValue(activity, PrefKey.LastName, "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Only logs the current testId. All screen state is set in onResume, which follows onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogM.e("testId:", "Start--" + testId);

    }
}
