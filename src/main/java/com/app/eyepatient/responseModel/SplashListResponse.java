/*
 * Read-only ad entry: an id, the IsSplash and Infotainment flags, ad HTML, an image URL with its
 * navigate URL, analytics tags and a DUID. Strings read null and flags read false when absent.
 */
package com.app.eyepatient.responseModel;

public class SplashListResponse {

    private int AdID;
    private boolean IsSplash;
    private boolean Infotainment;
    private String AdHTML;
    private String AdImageURL;
    private String AdNavigateURL;
    private String AdsTagsForAnalytics;
    private String DUID;

    public int getAdID() {
        return AdID;
    }

    /**
     * The getter doubles the Is because the field itself is named IsSplash.
     */
    public boolean isIsSplash() {
        return IsSplash;
    }

    public boolean isInfotainment() {
        return Infotainment;
    }

    public String getAdHTML() {
        return AdHTML;
    }

    public String getAdImageURL() {
        return AdImageURL;
    }

    public String getAdNavigateURL() {
        return AdNavigateURL;
    }

    public String getAdsTagsForAnalytics() {
        return AdsTagsForAnalytics;
    }

    public String getDUID() {
        return DUID;
    }
}
