/*
 * Second page of the questionnaire: four radio-button questions whose answers go into the static
 * fields result6 to result9 on DryEyeScoreActivity, continuing the first page's numbering. Each
 * listener maps the first five options to 4 down to 0, as on the first page, and adds a sixth
 * option stored as -1. It then marks the question's row with the blue border drawable. The view
 * ids reuse the first page's names, so local question 1 here writes result6, question 2 writes
 * result7 and so on, an offset of five.
 */
package com.app.eyepatient.activity.DryEyeScore.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.DryEyeScore.DryEyeScoreActivity;

public class Fragment_OSDI_2 extends Fragment {

    /**
     * The groups are found in this fragment's own inflated root, so sharing id names with the
     * first page does not cross-wire the two pages.
     */
    RadioGroup radioGroupQ1, radioGroupQ2, radioGroupQ3, radioGroupQ4;
    public LinearLayout llQ1, llQ2, llQ3, llQ4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_osdi_2, container, false);

        llQ1 = root.findViewById(R.id.llQ1);
        llQ2 = root.findViewById(R.id.llQ2);
        llQ3 = root.findViewById(R.id.llQ3);
        llQ4 = root.findViewById(R.id.llQ4);

        radioGroupQ1 = root.findViewById(R.id.radioGroupQ1);
        radioGroupQ2 = root.findViewById(R.id.radioGroupQ2);
        radioGroupQ3 = root.findViewById(R.id.radioGroupQ3);
        radioGroupQ4 = root.findViewById(R.id.radioGroupQ4);

        // For example, the third option stores 2 in result6. The sixth option stores -1, which
        // lies outside the 0 to 4 range of the other options, so code reading result6 can tell it
        // apart from any scored answer.
        radioGroupQ1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Set before the switch, so a clear event (checkedId -1) still turns the row blue
                // while leaving result6 unchanged.
                llQ1.setBackgroundResource(R.drawable.bg_border_button_blue);

                switch (checkedId) {
                    case R.id.radioButtonQ1_1:
                        DryEyeScoreActivity.result6 = 4;
                        break;
                    case R.id.radioButtonQ1_2:
                        DryEyeScoreActivity.result6 = 3;
                        break;
                    case R.id.radioButtonQ1_3:
                        DryEyeScoreActivity.result6 = 2;
                        break;
                    case R.id.radioButtonQ1_4:
                        DryEyeScoreActivity.result6 = 1;
                        break;
                    case R.id.radioButtonQ1_5:
                        DryEyeScoreActivity.result6 = 0;
                        break;
                    case R.id.radioButtonQ1_6:
                        DryEyeScoreActivity.result6 = -1;
                        break;
                }

            }
        });

        // Same six-way mapping, stored in result7.
        radioGroupQ2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                llQ2.setBackgroundResource(R.drawable.bg_border_button_blue);

                switch (checkedId) {
                    case R.id.radioButtonQ2_1:
                        DryEyeScoreActivity.result7 = 4;
                        break;
                    case R.id.radioButtonQ2_2:
                        DryEyeScoreActivity.result7 = 3;
                        break;
                    case R.id.radioButtonQ2_3:
                        DryEyeScoreActivity.result7 = 2;
                        break;
                    case R.id.radioButtonQ2_4:
                        DryEyeScoreActivity.result7 = 1;
                        break;
                    case R.id.radioButtonQ2_5:
                        DryEyeScoreActivity.result7 = 0;
                        break;
                    case R.id.radioButtonQ2_6:
                        DryEyeScoreActivity.result7 = -1;
                        break;
                }

            }
        });

        // Same six-way mapping, stored in result8.
        radioGroupQ3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                llQ3.setBackgroundResource(R.drawable.bg_border_button_blue);

                switch (checkedId) {
                    case R.id.radioButtonQ3_1:
                        DryEyeScoreActivity.result8 = 4;
                        break;
                    case R.id.radioButtonQ3_2:
                        DryEyeScoreActivity.result8 = 3;
                        break;
                    case R.id.radioButtonQ3_3:
                        DryEyeScoreActivity.result8 = 2;
                        break;
                    case R.id.radioButtonQ3_4:
                        DryEyeScoreActivity.result8 = 1;
                        break;
                    case R.id.radioButtonQ3_5:
                        DryEyeScoreActivity.result8 = 0;
                        break;
                    case R.id.radioButtonQ3_6:
                        DryEyeScoreActivity.result8 = -1;
                        break;
                }

            }
        });

        // Same six-way mapping, stored in result9.
        radioGroupQ4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                llQ4.setBackgroundResource(R.drawable.bg_border_button_blue);

                switch (checkedId) {
                    case R.id.radioButtonQ4_1:
                        DryEyeScoreActivity.result9 = 4;
                        break;
                    case R.id.radioButtonQ4_2:
                        DryEyeScoreActivity.result9 = 3;
                        break;
                    case R.id.radioButtonQ4_3:
                        DryEyeScoreActivity.result9 = 2;
                        break;
                    case R.id.radioButtonQ4_4:
                        DryEyeScoreActivity.result9 = 1;
                        break;
                    case R.id.radioButtonQ4_5:
                        DryEyeScoreActivity.result9 = 0;
                        break;
                    case R.id.radioButtonQ4_6:
                        DryEyeScoreActivity.result9 = -1;
                        break;
                }

            }
        });

        // The static fields keep their last values after this view is gone; nothing here clears
        // them when the page is left.
        return root;

    }

}
