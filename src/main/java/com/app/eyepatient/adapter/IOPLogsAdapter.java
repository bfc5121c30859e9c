/*
 * Lists IOP log records, one text row per IOPLogsResponse showing its record line. Tapping a row
 * opens AddNewIOPLogsActivity with that log's ID as a string extra under "LogId". The row click is
 * set in onBindViewHolder. The holder also has a click handler that forwards to mClickListener
 * when it is non-null.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.AddNewIOPLogsActivity;
import com.app.eyepatient.responseModel.IOPLogsResponse;

import java.util.List;

public class IOPLogsAdapter extends RecyclerView.Adapter<IOPLogsAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    Context context;
    Activity activity;
    /**
     * Backing list kept by reference; rows, clicks and the count all read it directly.
     */
    private List<IOPLogsResponse> logs;
    private ItemClickListener mClickListener;

    public IOPLogsAdapter(Context context, Activity activity, List<IOPLogsResponse> logs) {
        this.mInflater = LayoutInflater.from(context);
        this.logs = logs;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_iop_log, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title.setText(logs.get(position).getRecordLine());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, AddNewIOPLogsActivity.class);
                // Concatenating onto an empty string makes the extra a String; the slide animation
                // is applied through activity after starting from context.
                intent.putExtra("LogId", "" + logs.get(position).getLogID());
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return logs.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
        }

        @Override
        public void onClick(View view) {
            // Forwards the tap with getAdapterPosition(), the holder's current position, only when
            // a listener is present.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
