/*
 * Shows the option strings of one IOL selector question as a list and records the user's picks in
 * the shared IOLSelectorCalcModel rather than in the adapter. The option list and the
 * selected-positions list both come from that model, so the model is the state the adapter shares
 * with the rest of the screen. A click updates the selected positions according to the model's
 * answer type and rebinds every row so the backgrounds match the new selection. It then tells the
 * listener which position was clicked.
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
import com.app.eyepatient.activity.calculator.iol_selector.model.IOLSelectorCalcModel;
import com.app.eyepatient.activity.enum_helper.QuestionAnswerType;

import java.util.ArrayList;

public class IOLSelectorOptionListAdapter extends RecyclerView.Adapter<IOLSelectorOptionListAdapter.MyHolder> {

    private final LayoutInflater mInflater;
    private final Context context;
    private ArrayList<String> arrayList;
    private IOLSelectorOptionListAdapterListener listener;
    /**
     * Holds both the answer type and the list of selected adapter positions that onClick edits and
     * onBindViewHolder reads.
     */
    private final IOLSelectorCalcModel iolSelectorCalcModel;

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvOption;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tvOption = itemView.findViewById(R.id.tvOption);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {
                //save the option in option list...
                if (iolSelectorCalcModel.getAnswerType() == QuestionAnswerType.SINGLE.getIntValue()) {
                    // Single-answer questions keep at most one position. For example, with [2]
                    // selected, clicking row 4 leaves [4].
                    if (iolSelectorCalcModel.getSelectedOptionList().size() > 0) {
                        iolSelectorCalcModel.getSelectedOptionList().clear();
                    }

                    iolSelectorCalcModel.getSelectedOptionList().add(getAdapterPosition());
                } else {
                    //we are storing the option..
                    //first we are checking whether option is already selected or not...
                    if (iolSelectorCalcModel.getSelectedOptionList().contains(getAdapterPosition())) {
                        // The Integer cast makes this call remove the value rather than the
                        // element at that index. With [2, 5] selected, clicking row 5 leaves [2],
                        // while remove(5) on that two-element list would throw.
                        iolSelectorCalcModel.getSelectedOptionList().remove((Integer) getAdapterPosition());
                    } else {
                        // An unselected position is appended, so with [2] selected, clicking row 4
                        // gives [2, 4].
                        iolSelectorCalcModel.getSelectedOptionList().add(getAdapterPosition());
                    }
                }

                // All rows are rebound because in single-answer mode the previously selected row
                // changes background too.
                notifyItemRangeChanged(0, arrayList.size());

                if (listener != null) {
                    listener.onIOLSelectorOptionListItemClicked(getAdapterPosition());
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tvOption.setText(arrayList.get(position));

        // The background is chosen only by whether this position is in the model's selected list,
        // so a rebind shows whatever onClick last stored.
        holder.tvOption.setBackground(iolSelectorCalcModel.getSelectedOptionList().contains(position) ?
                ContextCompat.getDrawable(context, R.drawable.iol_selector_selected_question_bg) :
                ContextCompat.getDrawable(context, R.drawable.bg_border_dry_eye));
    }

    @NonNull
    @Override
    public IOLSelectorOptionListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_iol_selector_option_list, parent, false);
        return new MyHolder(view);
    }

    public IOLSelectorOptionListAdapter(Context context, IOLSelectorCalcModel model) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.iolSelectorCalcModel = model;
        // Rows are read from the list the model returns at construction time.
        arrayList = iolSelectorCalcModel.getOptionList();
    }

    @Override
    public int getItemCount() {
        // A null option list is replaced by an empty one, so the list shows no rows instead of
        // failing.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        return arrayList.size();
    }

    public interface IOLSelectorOptionListAdapterListener {
        void onIOLSelectorOptionListItemClicked(int position);
    }

    public void setListener(IOLSelectorOptionListAdapterListener listener) {
        this.listener = listener;
    }
}
