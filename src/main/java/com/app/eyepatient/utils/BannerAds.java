/*
 * Keeps ads in one static map shared by the whole process. LinkedHashMap keeps first-insertion
 * order, and a repeated ad id replaces its array in place.
 */
package com.app.eyepatient.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The banner ads of the last ad list, by ad id: image, thumbnail and the page a tap opens.
 */
public class BannerAds {

    private static final Map<Integer, String[]> ads = new LinkedHashMap<>();

    public static void setAds(int adID, String imageURL, String thumbnailURL, String navigateURL) {
        ads.put(adID, new String[]{imageURL, thumbnailURL, navigateURL});
    }
}
