/*
 * Plain bean for one article row in a listing or search result, holding IDs, a title, a
 * description, links, a background colour, view and like counts, and two flags. It has no
 * SerializedName annotations, so a mapper that goes by field names needs JSON keys spelled exactly
 * as the fields, capital letters included.
 */
package com.app.eyepatient.responseModel;

public class GetAndSearchArticleResponse {


    /**
     * Numbers and flags here are primitives, so an absent value reads as 0 or false and cannot be
     * told apart from a real zero or false.
     */
    private int AdsClientID;
    private int ArticleID;
    private String ArticleTitle;
    private int ErrorCode;
    private String ExternalURL;
    private String ListingBackColor;
    private String ThumbnailURL;
    private int ViewCount;
    private int LikeCount;
    /**
     * Lower-case, unlike the other fields, so when keys follow field names this key must start
     * with a lower-case letter too.
     */
    private boolean openInWebView;
    private String ErrorMessage;
    private String ArticleDescription;

    /**
     * The accessors isVideo and setVideo describe a bean property called video, while the field is
     * named isVideo. A mapper working on fields and one working on properties therefore expect
     * different keys.
     */
    private boolean isVideo;

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isOpenInWebView() {
        return openInWebView;
    }

    public void setOpenInWebView(boolean openInWebView) {
        this.openInWebView = openInWebView;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getArticleDescription() {
        return ArticleDescription;
    }

    public void setArticleDescription(String articleDescription) {
        ArticleDescription = articleDescription;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public int getAdsClientID() {
        return AdsClientID;
    }

    public void setAdsClientID(int AdsClientID) {
        this.AdsClientID = AdsClientID;
    }

    public int getArticleID() {
        return ArticleID;
    }

    public void setArticleID(int ArticleID) {
        this.ArticleID = ArticleID;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public void setArticleTitle(String ArticleTitle) {
        this.ArticleTitle = ArticleTitle;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getExternalURL() {
        return ExternalURL;
    }

    public void setExternalURL(String ExternalURL) {
        this.ExternalURL = ExternalURL;
    }

    public String getListingBackColor() {
        return ListingBackColor;
    }

    public void setListingBackColor(String ListingBackColor) {
        this.ListingBackColor = ListingBackColor;
    }

    public String getThumbnailURL() {
        return ThumbnailURL;
    }

    public void setThumbnailURL(String ThumbnailURL) {
        this.ThumbnailURL = ThumbnailURL;
    }
}
