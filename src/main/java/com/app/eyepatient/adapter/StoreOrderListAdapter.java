/*
 * Lists the user's store orders, showing each order's number, status, order code, date and total,
 * and opens the order detail screen for the tapped row. The list passed to the constructor is only
 * read during binding, and each row's tap handler captures that row's position.
 */
package com.app.eyepatient.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.store.StoreOrderDetailActivity;
import com.app.eyepatient.responseModel.StoreMyOrderResponse;

import java.util.List;

public class StoreOrderListAdapter extends RecyclerView.Adapter<StoreOrderListAdapter.ViewHolder> {


    private LayoutInflater mInflater;

    Context  context;
    Activity activity;
    private List<StoreMyOrderResponse.DataBean.ListBean> orderList;


    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public StoreOrderListAdapter(Context context,
                                 Activity activity,
                                 List<StoreMyOrderResponse.DataBean.ListBean> orderList) {
        this.mInflater = LayoutInflater.from(context);
        this.orderList = orderList;
        this.context = context;
        this.activity = activity;

    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

        // Number, status, code and date are shown exactly as strings from the response, with no
        // formatting here.
        viewHolder.orderNumberText.setText(orderList.get(position).getOrderNumber());
        viewHolder.statusText.setText(orderList.get(position).getOrderStatusName());
        viewHolder.otpText.setText(orderList.get(position).getOrderOTPCode());
        viewHolder.dateText.setText(orderList.get(position).getOrderDate());
        // The total is shown as given, prefixed with a dollar sign.
        viewHolder.amountText.setText("$" + orderList.get(position).getOrderTotalAmount());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen gets the order's ID under "orderId" and the value 0 under
                // "from".
                Intent intent = new Intent(activity, StoreOrderDetailActivity.class);
                intent.putExtra("orderId", orderList.get(position).getOrderID());
                intent.putExtra("from", 0);
                activity.startActivity(intent);

            }
        });

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Every row uses the same layout, since this adapter has a single view type.
        View v2 = mInflater.inflate(R.layout.row_store_order_item, viewGroup, false);
        viewHolder = new ViewHolder(v2);
        return (ViewHolder) viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderNumberText, statusText, otpText, dateText, amountText;


        ViewHolder(View itemView) {
            super(itemView);

            orderNumberText = itemView.findViewById(R.id.textViewOrderNo);
            statusText = itemView.findViewById(R.id.textViewStatus);
            otpText = itemView.findViewById(R.id.textViewOrderPin);
            dateText = itemView.findViewById(R.id.textViewOrderDate);
            amountText = itemView.findViewById(R.id.textViewOrderAmount);
        }

    }


}
