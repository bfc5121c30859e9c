/*
 * Shows the outcome of a placed order, then after a short pause clears the cart and opens that
 * order's detail screen. initView reads PaymentStatus and OrderID from the extras, picks the
 * message and animation, plays a tone, and posts a delayed task on mHandler that resets the cart
 * and navigates.
 */
package com.app.eyepatient.activity.store;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.fragment.HomeFragment;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.bumptech.glide.Glide;

public class OrderCompleteActivity extends BaseActivity {
    private int OrderID;
    private final Handler mHandler = new Handler();
    private boolean PaymentStatus = false;

    private void initView() {
        try {
            // Without extras the exception is caught, so PaymentStatus stays false and the unpaid
            // message shows, while OrderID stays 0.
            PaymentStatus = getIntent().getExtras().getBoolean("PaymentStatus");
            OrderID = getIntent().getExtras().getInt("OrderID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView textViewOrder = findViewById(R.id.textViewStaus);
        ImageView imageViewSuccess = findViewById(R.id.imageViewSuccess);

        if (PaymentStatus) {
            textViewOrder.setText("Congratulations, Your order is placed!");
            Glide.with(activity).load(R.raw.success).into(imageViewSuccess);
        } else {
            textViewOrder.setText("Your Order is Confirm but You need to Payment from Order Detail!");
            Glide.with(activity).load(R.raw.error).into(imageViewSuccess);
        }

        try {
            // A failure to create or start the tone is only printed, so the screen and the delayed
            // navigation still go ahead.
            MediaPlayer mp = MediaPlayer.create(this, R.raw.message_tone);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After 1800 ms the cart count is set to zero and the home badge, if it exists, is hidden.
        // finishAffinity then closes this task's activities, so back from the order detail does
        // not lead into the checkout flow.
        mHandler.postDelayed(() -> {
            Pref.setValueInt(activity, PrefKey.CartCount, 0);
            if (HomeFragment.textViewNewsCount != null) {
                HomeFragment.textViewNewsCount.setVisibility(View.GONE);
            }
            Intent intent = new Intent(activity, StoreOrderDetailActivity.class);
            intent.putExtra("orderId", OrderID);
            intent.putExtra("from", 1);
            activity.startActivity(intent);
            finishAffinity();
        }, 1800);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete);
        initView();
    }
}
