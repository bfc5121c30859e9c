/*
 * Shows IOL simulation choices as a list with a single highlighted row, tracked by
 * lastClickedPosition. A row click passes that row's model to the listener and moves the highlight
 * by rebinding only the old and new rows. The first row is highlighted until another one is
 * clicked. setArrayList swaps in a new list without resetting the highlighted index.
 */
package com.app.eyepatient.activity.calculator.iol_selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.calculator.iol_selector.model.IOLSimulationModel;

import java.util.ArrayList;

public class IOLSelectorSimulationListAdapter extends RecyclerView.Adapter<IOLSelectorSimulationListAdapter.MyHolder> {

    private final LayoutInflater mInflater;
    private final Context context;
    private ArrayList<IOLSimulationModel> arrayList;
    private IOLSelectorSimulationListAdapterListener listener;
    /**
     * This is the index of the highlighted row. Starting at 0 highlights the first row before any
     * click.
     */
    private int lastClickedPosition = 0;

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvItem;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tvItem = itemView.findViewById(R.id.tvItem);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {
                // The highlight moves only when a listener is set, since the notifications sit
                // inside this check.
                if (listener != null) {
                    listener.onIOLSelectorSimulationListItemClicked(arrayList.get(getAdapterPosition()));

                    // Both rebinds run after this method returns, when lastClickedPosition already
                    // holds the new index. For example, clicking row 3 after row 0 unhighlights
                    // row 0 and highlights row 3.
                    notifyItemChanged(lastClickedPosition);
                    lastClickedPosition = getAdapterPosition();
                    notifyItemChanged(lastClickedPosition);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        IOLSimulationModel model = arrayList.get(position);

        holder.tvItem.setText(model.getIolName());

        // Comparing with lastClickedPosition means exactly one index is highlighted, even if it
        // lies beyond the current list size.
        holder.tvItem.setBackground(position == lastClickedPosition ?
                ContextCompat.getDrawable(context, R.drawable.iol_selector_selected_question_bg) :
                ContextCompat.getDrawable(context, R.drawable.bg_border_dry_eye));
    }

    @NonNull
    @Override
    public IOLSelectorSimulationListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_iol_selector_simulation_list, parent, false);
        return new MyHolder(view);
    }

    public IOLSelectorSimulationListAdapter(Context context, ArrayList<IOLSimulationModel> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null simulation list is replaced by an empty one, so the list shows no rows instead of
        // failing.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        return arrayList.size();
    }

    public void setArrayList(ArrayList<IOLSimulationModel> arrayList) {
        // lastClickedPosition is kept, so the row at that same index stays highlighted in the new
        // list.
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public interface IOLSelectorSimulationListAdapterListener {
        void onIOLSelectorSimulationListItemClicked(IOLSimulationModel model);
    }

    public void setListener(IOLSelectorSimulationListAdapterListener listener) {
        this.listener = listener;
    }
}
