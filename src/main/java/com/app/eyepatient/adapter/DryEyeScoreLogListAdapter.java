/*
 * Binds each saved dry eye score record to a row showing its test number, the score text and a
 * colored severity band. onBindViewHolder parses the score and picks a band from a ladder of
 * inclusive upper bounds. setBand then writes the label and resolves the color resource through
 * the stored context. The caller's list is used directly, so the caller must notify this adapter
 * after changing it.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.DryEyeResultLogResponse;

import java.util.List;

/**
 * One row per saved dry eye score: its number, the score and its band (the bounds of
 * DryEyeScoreResultActivity).
 */
public class DryEyeScoreLogListAdapter extends RecyclerView.Adapter<DryEyeScoreLogListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * Kept for the color lookup in setBand; the inflater alone cannot resolve color resources.
     */
    Context context;
    private List<DryEyeResultLogResponse.DataBean> items;

    public DryEyeScoreLogListAdapter(Context context, Activity activity, List<DryEyeResultLogResponse.DataBean> items) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.row_dry_eye_score_log, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DryEyeResultLogResponse.DataBean item = items.get(position);
        // The sequence number gets a prefix, so the row reads like "Test 3".
        holder.textViewSeqNo.setText("Test " + item.getSeqNo());
        holder.textViewScore.setText(item.getDryEyeScore());
        // The score arrives as text and is parsed only for the comparisons. Double.parseDouble
        // throws on null or non-numeric text, and that aborts the bind.
        double score = Double.parseDouble(item.getDryEyeScore());
        // Each bound is inclusive and the bounds are tested in ascending order, so the first match
        // wins. For example, 12 gives Normal, 12.5 and 22 give Mild, 22.5 gives Moderate and 32.01
        // gives Severe.
        if (score <= 12.00) {
            setBand(holder, "Normal", R.color.dryEyeScoreBlack);
        } else if (score <= 22.00) {
            setBand(holder, "Mild", R.color.dryEyeScoreYellow);
        } else if (score <= 32.00) {
            setBand(holder, "Moderate", R.color.dryEyeScoreOrange);
        } else {
            setBand(holder, "Severe", R.color.dryEyeScoreRed);
        }
    }

    /**
     * Text and color are both set on every bind because rows are recycled. Skipping either would
     * leave another record's band label or color showing.
     */
    private void setBand(ViewHolder holder, String band, int color) {
        holder.textViewResult.setText(band);
        holder.textViewResult.setTextColor(context.getResources().getColor(color));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewSeqNo, textViewScore, textViewResult;

        ViewHolder(View itemView) {
            super(itemView);
            textViewSeqNo = itemView.findViewById(R.id.textViewSeqNo);
            textViewScore = itemView.findViewById(R.id.textViewScore);
            textViewResult = itemView.findViewById(R.id.textViewResult);
        }
    }
}
