/*
 * First page of the questionnaire: five radio-button questions whose answers are written straight
 * into the static fields result1 to result5 on DryEyeScoreActivity. Each group's listener maps the
 * chosen option to a score, from 4 for the first option down to 0 for the fifth. It also gives
 * that question's row the blue border drawable to mark it answered. The scores live in static
 * fields rather than in the fragment, so they survive this fragment's views being destroyed and
 * recreated, and readers always see the latest choice for each question. This fragment never
 * resets these fields.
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

public class Fragment_OSDI_1 extends Fragment {

    /**
     * Public row containers, one per question; a row's background switches to the blue border once
     * its question's group reports a change.
     */
    public LinearLayout llQ1, llQ2, llQ3, llQ4, llQ5;
    RadioGroup radioGroupQ1, radioGroupQ2, radioGroupQ3, radioGroupQ4, radioGroupQ5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_osdi_1, container, false);

        llQ1 = root.findViewById(R.id.llQ1);
        llQ2 = root.findViewById(R.id.llQ2);
        llQ3 = root.findViewById(R.id.llQ3);
        llQ4 = root.findViewById(R.id.llQ4);
        llQ5 = root.findViewById(R.id.llQ5);
        radioGroupQ1 = root.findViewById(R.id.radioGroupQ1);
        radioGroupQ2 = root.findViewById(R.id.radioGroupQ2);
        radioGroupQ3 = root.findViewById(R.id.radioGroupQ3);
        radioGroupQ4 = root.findViewById(R.id.radioGroupQ4);
        radioGroupQ5 = root.findViewById(R.id.radioGroupQ5);

        // For example, picking the second option here stores 3 in result1; changing later to the
        // fourth option overwrites it with 1, so only the last choice counts.
        radioGroupQ1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // This runs before the switch, so the row turns blue on any change event. That
                // includes a checkedId of -1 from clearing the group, which matches no case and
                // leaves result1 as it was.
                llQ1.setBackgroundResource(R.drawable.bg_border_button_blue);

                switch (checkedId) {
                    case R.id.radioButtonQ1_1:
                        DryEyeScoreActivity.result1 = 4;
                        break;
                    case R.id.radioButtonQ1_2:
                        DryEyeScoreActivity.result1 = 3;
                        break;
                    case R.id.radioButtonQ1_3:
                        DryEyeScoreActivity.result1 = 2;
                        break;
                    case R.id.radioButtonQ1_4:
                        DryEyeScoreActivity.result1 = 1;
                        break;
                    case R.id.radioButtonQ1_5:
                        DryEyeScoreActivity.result1 = 0;
                        break;
                }

            }
        });

        // Same 4-to-0 mapping as question 1, stored in result2.
        radioGroupQ2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                llQ2.setBackgroundResource(R.drawable.bg_border_button_blue);

                switch (checkedId) {
                    case R.id.radioButtonQ2_1:
                        DryEyeScoreActivity.result2 = 4;
                        break;
                    case R.id.radioButtonQ2_2:
                        DryEyeScoreActivity.result2 = 3;
                        break;
                    case R.id.radioButtonQ2_3:
                        DryEyeScoreActivity.result2 = 2;
                        break;
                    case R.id.radioButtonQ2_4:
                        DryEyeScoreActivity.result2 = 1;
                        break;
                    case R.id.radioButtonQ2_5:
                        DryEyeScoreActivity.result2 = 0;
                        break;
                }

            }
        });

        // Same mapping, stored in result3.
        radioGroupQ3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                llQ3.setBackgroundResource(R.drawable.bg_border_button_blue);

                switch (checkedId) {
                    case R.id.radioButtonQ3_1:
                        DryEyeScoreActivity.result3 = 4;
                        break;
                    case R.id.radioButtonQ3_2:
                        DryEyeScoreActivity.result3 = 3;
                        break;
                    case R.id.radioButtonQ3_3:
                        DryEyeScoreActivity.result3 = 2;
                        break;
                    case R.id.radioButtonQ3_4:
                        DryEyeScoreActivity.result3 = 1;
                        break;
                    case R.id.radioButtonQ3_5:
                        DryEyeScoreActivity.result3 = 0;
                        break;
                }

            }
        });

        // Same mapping, stored in result4.
        radioGroupQ4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                llQ4.setBackgroundResource(R.drawable.bg_border_button_blue);

                switch (checkedId) {
                    case R.id.radioButtonQ4_1:
                        DryEyeScoreActivity.result4 = 4;
                        break;
                    case R.id.radioButtonQ4_2:
                        DryEyeScoreActivity.result4 = 3;
                        break;
                    case R.id.radioButtonQ4_3:
                        DryEyeScoreActivity.result4 = 2;
                        break;
                    case R.id.radioButtonQ4_4:
                        DryEyeScoreActivity.result4 = 1;
                        break;
                    case R.id.radioButtonQ4_5:
                        DryEyeScoreActivity.result4 = 0;
                        break;
                }

            }
        });

        // Same mapping, stored in result5; these lookups resolve only within this fragment's
        // inflated root, so the second page reusing the same id names does not clash with them.
        radioGroupQ5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                llQ5.setBackgroundResource(R.drawable.bg_border_button_blue);

                switch (checkedId) {
                    case R.id.radioButtonQ5_1:
                        DryEyeScoreActivity.result5 = 4;
                        break;
                    case R.id.radioButtonQ5_2:
                        DryEyeScoreActivity.result5 = 3;
                        break;
                    case R.id.radioButtonQ5_3:
                        DryEyeScoreActivity.result5 = 2;
                        break;
                    case R.id.radioButtonQ5_4:
                        DryEyeScoreActivity.result5 = 1;
                        break;
                    case R.id.radioButtonQ5_5:
                        DryEyeScoreActivity.result5 = 0;
                        break;
                }

            }
        });


        return root;

    }

}
