/*
 * RecyclerView adapter that inflates row_calc_item for each row and binds the string at that
 * position into its text view. The count always follows the current size of the shared list.
 */
package com.app.eyepatient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;

import java.util.List;

/**
 * One text row per string, shared by the DRS and Dry Eye calculator lists. The list is kept by
 * reference, so the caller must notify after changing it.
 */
public class CalcTextListAdapter extends RecyclerView.Adapter<CalcTextListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final List<String> items;

    public CalcTextListAdapter(Context context, List<String> items) {
        this.mInflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while still using the parent's
        // layout params.
        return new ViewHolder(mInflater.inflate(R.layout.row_calc_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions run from 0 to size-1. If the list changes without a notify, a stale position
        // can fall out of range.
        holder.title.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the TextView, so binding skips the view lookup.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textViewItem);
        }
    }
}
