/*
 * Lists the IOL results of the selector calculation, one row per result, with its image, a
 * numbered name and a set of vision-range indicators. Binding reads each
 * IOLSelectorCalcResultModel and passes it to setOutcomeUI, which picks the indicators by
 * comparing the IOL name with string resources. A row click hands the result model at that
 * position to the registered listener. The whole list can be replaced through setArrayList.
 */
package com.app.eyepatient.activity.calculator.iol_selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.calculator.iol_selector.model.IOLSelectorCalcResultModel;

import java.util.ArrayList;

public class IOLSelectorResultListAdapter extends RecyclerView.Adapter<IOLSelectorResultListAdapter.MyHolder> {

    private final LayoutInflater mInflater;
    private final Context context;
    private ArrayList<IOLSelectorCalcResultModel> arrayList;
    private IOLSelectorResultListAdapterListener listener;

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvItem;
        private final ImageView ivItem;
        /**
         * Only one of these two groups is visible in a row, chosen by setOutcomeUI from the IOL
         * name.
         */
        private final LinearLayout linearDistance, linearCylinder;
        /**
         * These buttons are checked or unchecked only by setOutcomeUI in this adapter, never by
         * reading user input here.
         */
        private final RadioButton rbDistance, rbIntermediate, rbNear;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tvItem = itemView.findViewById(R.id.tvItem);
            ivItem = itemView.findViewById(R.id.ivItem);
            linearDistance = itemView.findViewById(R.id.linearDistance);
            linearCylinder = itemView.findViewById(R.id.linearCylinder);
            rbDistance = itemView.findViewById(R.id.rbDistance);
            rbIntermediate = itemView.findViewById(R.id.rbIntermediate);
            rbNear = itemView.findViewById(R.id.rbNear);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {
                if (listener != null) {
                    // The model at the holder's current adapter position is passed, so the
                    // listener gets the item shown in the clicked row.
                    listener.onIOLSelectorResultListItemClicked(arrayList.get(getAdapterPosition()));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        IOLSelectorCalcResultModel model = arrayList.get(position);

        // getIolDrawable is used as a drawable resource id for the row image.
        holder.ivItem.setImageDrawable(ContextCompat.getDrawable(context, model.getIolDrawable()));
        // Position is zero-based, so the first row shows index 1 next to its name, formatted by
        // the concat_str_index resource.
        holder.tvItem.setText(context.getString(R.string.concat_str_index, position + 1, model.getIolName()));

        setOutcomeUI(holder, model);
    }

    @NonNull
    @Override
    public IOLSelectorResultListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_iol_selector_result_list, parent, false);
        return new MyHolder(view);
    }

    public IOLSelectorResultListAdapter(Context context, ArrayList<IOLSelectorCalcResultModel> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * The row's layout and checks are chosen from the IOL name alone, by exact equality with the
     * localized resource strings.
     */
    private void setOutcomeUI(MyHolder holder, IOLSelectorCalcResultModel model) {
        // The name must not be null, since equals is called on it.
        String iolName = model.getIolName();
        //if the name of the selected IOL is Toric IOL then we are showing linearCylinder and
        //hiding linearDistance
        if (iolName.equals(context.getString(R.string.toric_iols))) {
            holder.linearDistance.setVisibility(View.GONE);
            holder.linearCylinder.setVisibility(View.VISIBLE);
        } else {
            holder.linearDistance.setVisibility(View.VISIBLE);
            holder.linearCylinder.setVisibility(View.GONE);
            // Every non-toric IOL has distance checked. Intermediate and near then depend on the
            // name: a monofocal row ends with only distance checked, an EDOF row adds
            // intermediate, a bifocal row adds near, and a trifocal row has all three.
            holder.rbDistance.setChecked(true);
            if (iolName.equals(context.getString(R.string.monofocal_iols))) {
                holder.rbIntermediate.setChecked(false);
                holder.rbNear.setChecked(false);
            } else if (iolName.equals(context.getString(R.string.edof_iol))) {
                holder.rbIntermediate.setChecked(true);
                holder.rbNear.setChecked(false);
            } else if (iolName.equals(context.getString(R.string.bifocal_iols))) {
                holder.rbIntermediate.setChecked(false);
                holder.rbNear.setChecked(true);
            } else if (iolName.equals(context.getString(R.string.trifocal_iols))) {
                holder.rbIntermediate.setChecked(true);
                holder.rbNear.setChecked(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null result list is replaced by an empty one, so the list shows no rows instead of
        // failing.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        return arrayList.size();
    }

    public void setArrayList(ArrayList<IOLSelectorCalcResultModel> arrayList) {
        // Rows are added or dropped to match the new list, and every row is rebound.
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public interface IOLSelectorResultListAdapterListener {
        void onIOLSelectorResultListItemClicked(IOLSelectorCalcResultModel model);
    }

    public void setListener(IOLSelectorResultListAdapterListener listener) {
        this.listener = listener;
    }
}
