/*
 * Analytics event names as string constants, so every caller uses the same spelling for each
 * event. As static final Strings they are copied into the callers when they are compiled, so after
 * a value changes the callers must be rebuilt too.
 */
package com.app.eyepatient.fcm;

/**
 * Event names passed to MyApplication.logAnalytics.
 */
public class FirebaseAnalyticsConst {
    /**
     * Events in this first group have no open/close partner, except Health_Score_Close, which has
     * no opening event here.
     */
    public static final String FA_SPLASH_AD = "Splash_Ad";
    public static final String FA_Article = "Article";
    public static final String FA_In_App_Notification = "In_App_Notification";
    public static final String FA_MyDoctor = "My_Doctor";
    public static final String FA_Reference = "Reference";
    public static final String FA_Vision = "Vision";
    public static final String FA_HEALTH_SCORE_CLOSE = "Health_Score_Close";

    /**
     * From here on, each test has a pair: the opening event's value is the bare test name and the
     * closing one adds "_Close". Keep both halves in step when adding or renaming a test.
     */
    public static final String FA_VISUAL_ACUITY_OPEN = "Visual_Acuity";
    public static final String FA_VISUAL_ACUITY_CLOSE = "Visual_Acuity_Close";
    public static final String FA_VISUAL_FIELD_OPEN = "Visual_Field";
    public static final String FA_VISUAL_FIELD_CLOSE = "Visual_Field_Close";
    public static final String FA_CONTRAST_OPEN = "Contrast";
    public static final String FA_CONTRAST_CLOSE = "Contrast_Close";
    public static final String FA_VISUAL_DISCRIMINATION_OPEN = "Visual_Discrimination";
    public static final String FA_VISUAL_DISCRIMINATION_CLOSE = "Visual_Discrimination_Close";
    public static final String FA_COLOR_VISION_OPEN = "Color_Vision";
    public static final String FA_COLOR_VISION_CLOSE = "Color_Vision_Close";
    public static final String FA_VISION_TRACKING_OPEN = "Vision_Tracking";
    public static final String FA_VISION_TRACKING_CLOSE = "Vision_Tracking_Close";
    public static final String FA_AMSLER_OPEN = "Amsler";
    public static final String FA_AMSLER_CLOSE = "Amsler_Close";
    public static final String FA_DUOCHROME_OPEN = "Duochrome";
    public static final String FA_DUOCHROME_CLOSE = "Duochrome_Close";
    public static final String FA_ASTIGMATISM_OPEN = "Astigmatism";
    public static final String FA_ASTIGMATISM_CLOSE = "Astigmatism_Close";
    /**
     * These two pairs name the opening constant without the _OPEN suffix, but their values follow
     * the same bare-name and "_Close" pattern.
     */
    public static final String FA_TUMBLING_E = "Tumbling_E";
    public static final String FA_TUMBLING_E_CLOSE = "Tumbling_E_Close";
    public static final String FA_LANDOLT_C = "Landolt_C";
    public static final String FA_LANDOLT_C_CLOSE = "Landolt_C_Close";
}
