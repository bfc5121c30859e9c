/*
 * Keeps one shared holder for a list of HomeGridAPIResponse.CarouselListBean and two display
 * flags, so separate screens can read and set the same state. getInstance creates the holder on
 * its first call, keeps the Context given then, and returns that same object afterwards. onDestroy
 * drops it, so the next getInstance starts fresh: ads shown, snooze unset, no list.
 */
package com.app.eyepatient.responseModel;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;

public class VisionCarousalHelper {

    @SuppressLint("StaticFieldLeak")
    private static VisionCarousalHelper instance;
    private final Context context;
    private ArrayList<HomeGridAPIResponse.CarouselListBean> visionCarousalPOJO;
    private boolean isAdsDisplay = true;
    private boolean isSnoozeClicked;

    public VisionCarousalHelper(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized VisionCarousalHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VisionCarousalHelper(context);
        }
        return instance;
    }

    public ArrayList<HomeGridAPIResponse.CarouselListBean> getVisionCarousalPOJO() {
        return visionCarousalPOJO;
    }

    public void setVisionCarousalPOJO(ArrayList<HomeGridAPIResponse.CarouselListBean> visionCarousalPOJO) {
        this.visionCarousalPOJO = visionCarousalPOJO;
    }

    public boolean isAdsDisplay() {
        return isAdsDisplay;
    }

    public void setAdsDisplay(boolean adsDisplay) {
        isAdsDisplay = adsDisplay;
    }

    public void onDestroy() {
        instance = null;
    }

    public boolean isSnoozeClicked() {
        return isSnoozeClicked;
    }

    public void setSnoozeClicked(boolean snoozeClicked) {
        isSnoozeClicked = snoozeClicked;
    }

}
