package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.app.eyepatient.R;

import java.util.List;

/**
 * One page per drawable id. The list is kept by reference, so the caller must notify after
 * changing it.
 */
public class DryEyeImageAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    private final List<Integer> images;

    public DryEyeImageAdapter(Context context, Activity activity, List<Integer> images) {
        this.inflater = LayoutInflater.from(context);
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView) inflater.inflate(R.layout.row_calc_image, container, false);
        imageView.setImageResource(images.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Pages are rebuilt on notifyDataSetChanged, since the list is refilled in place.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
