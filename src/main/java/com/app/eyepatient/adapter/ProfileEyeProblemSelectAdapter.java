/*
 * Shows eye problems as labelled checkboxes and keeps the selection in the problem objects
 * themselves, not in the adapter. Binding copies each object's active flag into the checkbox, and
 * a click copies the checkbox state back. The caller reads the chosen problems by scanning the
 * same list afterwards.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.EyeProblemResponse;

import java.util.List;

/**
 * Eye conditions with a check each; a tap toggles the row's IsActive in the list itself.
 */
public class ProfileEyeProblemSelectAdapter extends RecyclerView.Adapter<ProfileEyeProblemSelectAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final List<EyeProblemResponse> problems;

    public ProfileEyeProblemSelectAdapter(Activity activity, List<EyeProblemResponse> problems) {
        this.mInflater = LayoutInflater.from(activity);
        this.problems = problems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.row_select_problem, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EyeProblemResponse problem = problems.get(position);
        holder.checkBox.setText(problem.getRecordName());
        // setChecked runs before the new listener is set and does not fire an OnClickListener. So
        // binding a recycled row never writes a stale state into the model.
        holder.checkBox.setChecked(problem.isIsActive());
        // Reading the view's state in onClick works because the CheckBox toggles itself before its
        // click listener runs.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                problem.setIsActive(((CheckBox) v).isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return problems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
