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
import com.app.eyepatient.responseModel.MedRXListResponse;

import java.util.List;

/**
 * Lists the patient's drugs by name; tapping a row hands that drug's details back to the
 * activity's caller and closes the activity.
 */
public class AddMedicineListAdapter extends RecyclerView.Adapter<AddMedicineListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<MedRXListResponse> getEyeTestListResponse;
    private ItemClickListener mClickListener;
    Context context;
    Activity activity;

    public AddMedicineListAdapter(Context mContext, Activity activity, List<MedRXListResponse> list) {
        this.mInflater = LayoutInflater.from(mContext);
        this.getEyeTestListResponse = list;
        this.context = mContext;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_add_medicine_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click handler below reads the row at the position captured here, so the list must
        // not change without a notify call that rebinds rows.
        holder.title.setText(getEyeTestListResponse.get(position).getDrugName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These extra keys are what the caller reads from the result; renaming one means
                // changing it where the result is read as well.
                Intent intent1 = new Intent();
                intent1.putExtra("DrugName", getEyeTestListResponse.get(position).getDrugName());
                intent1.putExtra("DrugId", getEyeTestListResponse.get(position).getPtDrugID());
                intent1.putExtra("DrugColor", getEyeTestListResponse.get(position).getDrugColor());
                intent1.putExtra("DrugShape", getEyeTestListResponse.get(position).getDrugShape());
                intent1.putExtra("DrugForm", getEyeTestListResponse.get(position).getDrugForm());
                intent1.putExtra("DrugFreqPerDay", getEyeTestListResponse.get(position).getDrugFreqPerDay());
                intent1.putExtra("DrugUnit", getEyeTestListResponse.get(position).getDrugUnit());
                intent1.putExtra("DrugRegimen", getEyeTestListResponse.get(position).getDrugRegimen());
                intent1.putExtra("Duration", getEyeTestListResponse.get(position).getDuration());
                intent1.putExtra("DurationUnit", getEyeTestListResponse.get(position).getDurationUnit());
                // Fixed marker sent with every result from this list, always 1.
                intent1.putExtra("from", 1);
                // The result has to be set before finish() so it is delivered when the activity
                // closes.
                activity.setResult(Activity.RESULT_OK, intent1);
                activity.finish();
                // Called right after finish() so the slide pair replaces the default exit
                // animation.
                activity.overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

            }
        });
    }

    @Override
    public int getItemCount() {
        return getEyeTestListResponse.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
