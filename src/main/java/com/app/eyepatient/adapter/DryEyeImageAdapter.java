/*
 * Hands the context, activity and drawable id list unchanged to DRSImageAdapter, which builds and
 * binds every image page for the dry-eye level.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * The dry-eye level's eye images, one page per drawable id; pages as DRSImageAdapter's.
 */
public class DryEyeImageAdapter extends DRSImageAdapter {

    public DryEyeImageAdapter(Context context, Activity activity, List<Integer> images) {
        super(context, activity, images);
    }
}
