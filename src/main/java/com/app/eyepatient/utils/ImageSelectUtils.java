package com.app.eyepatient.utils;

import com.app.eyepatient.activity.BaseActivity;

/**
 * Made by every BaseActivity; no screen calls it yet.
 */
public class ImageSelectUtils {

    public ImageSelectUtils(BaseActivity activity) {
    }
}
