/*
 * Holds the home-screen payload that Gson builds from JSON. Each annotated field is filled from
 * the key named in its @SerializedName, while unannotated fields are matched by their own Java
 * name under Gson's default naming. Two nested types carry list entries: CarouselListBean for the
 * carousel and GridMenuListBean for the grid menu. A protected constructor rebuilds most top-level
 * fields from an android Parcel in one fixed order, using a leading byte to mark absent Integer
 * and Boolean values. Every field is a reference type and no setter validates, so any value may be
 * null after either path.
 */
package com.app.eyepatient.responseModel;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The only declared constructor takes a Parcel, so Gson finds no no-argument constructor and
 * creates instances without running any constructor. Every field therefore starts null and keeps
 * that value unless a matching JSON key is present.
 */
public class HomeGridAPIResponse {

    @SerializedName("InviteMsg")
    private String inviteMsg;
    @SerializedName("CurrentUserID")
    private Integer currentUserID;
    /**
     * This field is an Integer while EyeRiskScore and DryEyeScore are Strings. A JSON number with
     * a fraction, such as 7.5, makes Gson fail the whole parse here, whereas the String fields
     * would accept it as the text "7.5".
     */
    @SerializedName("EyeHealthScore")
    private Integer eyeHealthScore;
    @SerializedName("EyeRiskScore")
    private String eyeRiskScore;
    private Boolean isPremium;
    @SerializedName("ScoreMessage")
    private String scoreMessage;
    @SerializedName("ScoreTitle")
    private String scoreTitle;
    @SerializedName("AdCategoryID")
    private Integer adCategoryID;
    @SerializedName("AdHTML")
    private String adHTML;
    @SerializedName("AdID")
    private Integer adID;
    @SerializedName("AdImageURL")
    private String adImageURL;
    @SerializedName("AdNavigateURL")
    private String adNavigateURL;
    @SerializedName("EyeHealthScoreText")
    private String eyeHealthScoreText;
    private Boolean isBetaUser;
    /**
     * This field is typed as Object, so Gson keeps whatever JSON shape arrives. A JSON null stays
     * null, a string becomes a String, a number a Double, an object a map and an array a list.
     * records, docTitle, metaDesc and metaTags behave the same way.
     */
    @SerializedName("FeedbackURL")
    private Object feedbackURL;
    @SerializedName("MyPrimaryDoctorID")
    private Integer myPrimaryDoctorID;
    @SerializedName("MyDoctorName")
    private String myDoctorName;
    private Integer unreadMessageCount;
    @SerializedName("DoctorSlideSubtitleColorHEXCode")
    private String doctorSlideSubtitleColorHEXCode;
    @SerializedName("ProfilePictureURL")
    private String profilePictureURL;
    private Boolean remindForEyeScore;
    private Boolean remindForEyeRisk;
    private Integer unreadNews;
    private Integer unreadForums;
    private Boolean isGuestUser;
    @SerializedName("ScoreColorHEXCode")
    private String scoreColorHEXCode;
    @SerializedName("ScoreProfileFactor")
    private Integer scoreProfileFactor;
    @SerializedName("CataractTopBannerImageURL")
    private String cataractTopBannerImageURL;
    public String getUserCountryName() {
        return userCountryName;
    }

    public void setUserCountryName(String userCountryName) {
        this.userCountryName = userCountryName;
    }

    @SerializedName("UserCountryName")
    private String userCountryName;
    public Integer getCartCount() {
        return CartCount;
    }

    public void setCartCount(Integer cartCount) {
        CartCount = cartCount;
    }

    /**
     * The wildcard element type gives Gson no class to bind entries to. Each element therefore
     * comes back as the generic map, list, String, Double or Boolean matching its JSON value.
     */
    @SerializedName("TableMenuList")
    private List<?> tableMenuList;

    /**
     * Despite the capitalised Java name, the annotation fixes the JSON key, so this field parses
     * like the others. The Parcel constructor does not read it, so it stays null on that path.
     */
    @SerializedName("CartCount")
    private Integer CartCount;
    @SerializedName("MsgToGetEmailVerified")
    private String msgToGetEmailVerified;

    public String getMsgToGetEmailVerified() {
        return msgToGetEmailVerified;
    }

    public void setMsgToGetEmailVerified(String msgToGetEmailVerified) {
        this.msgToGetEmailVerified = msgToGetEmailVerified;
    }

    public String getCataractTopBannerImageURL() {
        return cataractTopBannerImageURL;
    }

    public void setCataractTopBannerImageURL(String cataractTopBannerImageURL) {
        this.cataractTopBannerImageURL = cataractTopBannerImageURL;
    }

    public List<?> getTableMenuList() {
        return tableMenuList;
    }

    public void setTableMenuList(List<?> tableMenuList) {
        this.tableMenuList = tableMenuList;
    }

    public Boolean getIsGuestUser() {
        return isGuestUser;
    }

    public void setIsGuestUser(Boolean isGuestUser) {
        this.isGuestUser = isGuestUser;
    }

    @SerializedName("DUID")
    private String dUID;
    @SerializedName("GeneralUserProfileIndex")
    private Integer generalUserProfileIndex;
    @SerializedName("InAppPushLogID")
    private Integer inAppPushLogID;
    @SerializedName("PushTitle")
    private String pushTitle;
    @SerializedName("ErrorCode")
    private Integer errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;
    @SerializedName("ScoreAction")
    private String scoreAction;
    @SerializedName("Records")
    private Object records;
    @SerializedName("DocTitle")
    private Object docTitle;
    @SerializedName("MetaDesc")
    private Object metaDesc;
    @SerializedName("MetaTags")
    private Object metaTags;
    @SerializedName("SubscriptionLogID")
    private Integer subscriptionLogID;
    /**
     * Gson builds each element as a CarouselListBean using that class's annotations. A missing or
     * null key leaves the list itself null rather than empty, so callers must check before
     * iterating.
     */
    @SerializedName("CarouselList")
    private List<CarouselListBean> carouselList;
    @SerializedName("GridMenuList")
    private List<GridMenuListBean> gridMenuList;

    public String getDryEyeScore() {
        return DryEyeScore;
    }

    public void setDryEyeScore(String dryEyeScore) {
        DryEyeScore = dryEyeScore;
    }

    /**
     * DryEyeScore is held as a String, so a numeric JSON value arrives as text and must be parsed
     * before any arithmetic.
     */
    @SerializedName("DryEyeScore")
    private String DryEyeScore;
    /**
     * Values are read strictly in the order the parcel was written, and each read advances the
     * parcel's position. Inserting, dropping or reordering one read shifts every later field onto
     * the wrong bytes. feedbackURL, tableMenuList, CartCount, records, docTitle, metaDesc,
     * metaTags, both lists and DryEyeScore are not read here and stay null.
     */
    protected HomeGridAPIResponse(Parcel in) {
        // readString carries its own null marker, so String fields need no separate presence byte,
        // unlike the Integer and Boolean fields below.
        scoreTitle = in.readString();
        scoreMessage = in.readString();
        profilePictureURL = in.readString();
        // A nullable Integer is encoded as one marker byte followed by the int only when the
        // marker is non-zero. For example, bytes 1 then 42 give adID 42, while a single 0 gives
        // null and consumes no int.
        if (in.readByte() == 0) {
            adID = null;
        } else {
            adID = in.readInt();
        }
        if (in.readByte() == 0) {
            adCategoryID = null;
        } else {
            adCategoryID = in.readInt();
        }
        adImageURL = in.readString();
        adHTML = in.readString();
        adNavigateURL = in.readString();
        eyeHealthScoreText = in.readString();
        scoreColorHEXCode = in.readString();
        // A Boolean is encoded as a single byte: 0 yields null, 1 yields true and any other value
        // yields false. A stray byte of 2 would therefore read as false, not as an error.
        byte tmpIsBetaUser = in.readByte();
        isBetaUser = tmpIsBetaUser == 0 ? null : tmpIsBetaUser == 1;
        scoreAction = in.readString();
        if (in.readByte() == 0) {
            unreadMessageCount = null;
        } else {
            unreadMessageCount = in.readInt();
        }
        if (in.readByte() == 0) {
            myPrimaryDoctorID = null;
        } else {
            myPrimaryDoctorID = in.readInt();
        }
        myDoctorName = in.readString();
        byte tmpIsPremium = in.readByte();
        isPremium = tmpIsPremium == 0 ? null : tmpIsPremium == 1;
        inviteMsg = in.readString();
        if (in.readByte() == 0) {
            currentUserID = null;
        } else {
            currentUserID = in.readInt();
        }
        byte tmpRemindForEyeScore = in.readByte();
        remindForEyeScore = tmpRemindForEyeScore == 0 ? null : tmpRemindForEyeScore == 1;
        byte tmpRemindForEyeRisk = in.readByte();
        remindForEyeRisk = tmpRemindForEyeRisk == 0 ? null : tmpRemindForEyeRisk == 1;
        doctorSlideSubtitleColorHEXCode = in.readString();
        if (in.readByte() == 0) {
            unreadNews = null;
        } else {
            unreadNews = in.readInt();
        }
        if (in.readByte() == 0) {
            unreadForums = null;
        } else {
            unreadForums = in.readInt();
        }
        // eyeRiskScore is a String here, so it goes through readString rather than the marker-byte
        // scheme used for the Integer fields around it.
        eyeRiskScore = in.readString();
        byte tmpIsGuestUser = in.readByte();
        isGuestUser = tmpIsGuestUser == 0 ? null : tmpIsGuestUser == 1;
        // These three strings follow isGuestUser in the stream even though they are declared
        // elsewhere in the class. The parcel order, not the declaration order, is what must match.
        cataractTopBannerImageURL = in.readString();
        userCountryName = in.readString();
        msgToGetEmailVerified = in.readString();
        dUID = in.readString();
        if (in.readByte() == 0) {
            generalUserProfileIndex = null;
        } else {
            generalUserProfileIndex = in.readInt();
        }
        if (in.readByte() == 0) {
            inAppPushLogID = null;
        } else {
            inAppPushLogID = in.readInt();
        }
        pushTitle = in.readString();
        if (in.readByte() == 0) {
            errorCode = null;
        } else {
            errorCode = in.readInt();
        }
        errorMessage = in.readString();
        if (in.readByte() == 0) {
            scoreProfileFactor = null;
        } else {
            scoreProfileFactor = in.readInt();
        }
        // eyeHealthScore is declared near the top of the class but is read second to last. Moving
        // this block changes which bytes it and subscriptionLogID receive.
        if (in.readByte() == 0) {
            eyeHealthScore = null;
        } else {
            eyeHealthScore = in.readInt();
        }
        if (in.readByte() == 0) {
            subscriptionLogID = null;
        } else {
            subscriptionLogID = in.readInt();
        }
    }

    public String getScoreTitle() {
        return scoreTitle;
    }

    public void setScoreTitle(String scoreTitle) {
        this.scoreTitle = scoreTitle;
    }

    public String getScoreMessage() {
        return scoreMessage;
    }

    public void setScoreMessage(String scoreMessage) {
        this.scoreMessage = scoreMessage;
    }

    public String getProfilePictureURL() {
        return profilePictureURL;
    }

    public void setProfilePictureURL(String profilePictureURL) {
        this.profilePictureURL = profilePictureURL;
    }

    public Integer getAdID() {
        return adID;
    }

    public void setAdID(Integer adID) {
        this.adID = adID;
    }

    public Integer getAdCategoryID() {
        return adCategoryID;
    }

    public void setAdCategoryID(Integer adCategoryID) {
        this.adCategoryID = adCategoryID;
    }

    public String getAdImageURL() {
        return adImageURL;
    }

    public void setAdImageURL(String adImageURL) {
        this.adImageURL = adImageURL;
    }

    public String getAdHTML() {
        return adHTML;
    }

    public void setAdHTML(String adHTML) {
        this.adHTML = adHTML;
    }

    public String getAdNavigateURL() {
        return adNavigateURL;
    }

    public void setAdNavigateURL(String adNavigateURL) {
        this.adNavigateURL = adNavigateURL;
    }

    public String getEyeHealthScoreText() {
        return eyeHealthScoreText;
    }

    public void setEyeHealthScoreText(String eyeHealthScoreText) {
        this.eyeHealthScoreText = eyeHealthScoreText;
    }

    public String getScoreColorHEXCode() {
        return scoreColorHEXCode;
    }

    public void setScoreColorHEXCode(String scoreColorHEXCode) {
        this.scoreColorHEXCode = scoreColorHEXCode;
    }


    /**
     * The Integer comes back boxed and may be null when neither the JSON nor the parcel supplied
     * it. Assigning it straight to an int would throw NullPointerException.
     */
    public Integer getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(Integer unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public Integer getMyPrimaryDoctorID() {
        return myPrimaryDoctorID;
    }

    public void setMyPrimaryDoctorID(Integer myPrimaryDoctorID) {
        this.myPrimaryDoctorID = myPrimaryDoctorID;
    }

    public String getMyDoctorName() {
        return myDoctorName;
    }

    public void setMyDoctorName(String myDoctorName) {
        this.myDoctorName = myDoctorName;
    }

    public String getDoctorSlideSubtitleColorHEXCode() {
        return doctorSlideSubtitleColorHEXCode;
    }

    public void setDoctorSlideSubtitleColorHEXCode(String doctorSlideSubtitleColorHEXCode) {
        this.doctorSlideSubtitleColorHEXCode = doctorSlideSubtitleColorHEXCode;
    }

    /**
     * The Boolean comes back boxed and may be null when the key was absent or the parcel byte was
     * 0. Using it directly in an if condition would throw NullPointerException, as for the other
     * Boolean getters.
     */
    public Boolean getIsBetaUser() {
        return isBetaUser;
    }

    public void setIsBetaUser(Boolean isBetaUser) {
        this.isBetaUser = isBetaUser;
    }

    public Boolean getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(Boolean isPremium) {
        this.isPremium = isPremium;
    }

    public Boolean getRemindForEyeScore() {
        return remindForEyeScore;
    }

    public void setRemindForEyeScore(Boolean remindForEyeScore) {
        this.remindForEyeScore = remindForEyeScore;
    }

    public Boolean getRemindForEyeRisk() {
        return remindForEyeRisk;
    }

    public void setRemindForEyeRisk(Boolean remindForEyeRisk) {
        this.remindForEyeRisk = remindForEyeRisk;
    }

    public Integer getUnreadNews() {
        return unreadNews;
    }

    public void setUnreadNews(Integer unreadNews) {
        this.unreadNews = unreadNews;
    }

    public Integer getUnreadForums() {
        return unreadForums;
    }

    public void setUnreadForums(Integer unreadForums) {
        this.unreadForums = unreadForums;
    }

    public Integer getScoreProfileFactor() {
        return scoreProfileFactor;
    }

    public void setScoreProfileFactor(Integer scoreProfileFactor) {
        this.scoreProfileFactor = scoreProfileFactor;
    }

    public String getInviteMsg() {
        return inviteMsg;
    }

    public void setInviteMsg(String inviteMsg) {
        this.inviteMsg = inviteMsg;
    }

    public Integer getCurrentUserID() {
        return currentUserID;
    }

    public void setCurrentUserID(Integer currentUserID) {
        this.currentUserID = currentUserID;
    }

    public Object getFeedbackURL() {
        return feedbackURL;
    }

    public void setFeedbackURL(Object feedbackURL) {
        this.feedbackURL = feedbackURL;
    }

    public String getDUID() {
        return dUID;
    }

    public void setDUID(String dUID) {
        this.dUID = dUID;
    }

    public Integer getGeneralUserProfileIndex() {
        return generalUserProfileIndex;
    }

    public void setGeneralUserProfileIndex(Integer generalUserProfileIndex) {
        this.generalUserProfileIndex = generalUserProfileIndex;
    }

    public Integer getInAppPushLogID() {
        return inAppPushLogID;
    }

    public void setInAppPushLogID(Integer inAppPushLogID) {
        this.inAppPushLogID = inAppPushLogID;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getScoreAction() {
        return scoreAction;
    }

    public void setScoreAction(String scoreAction) {
        this.scoreAction = scoreAction;
    }

    /**
     * This getter returns the raw Gson value described at the feedbackURL field, so callers must
     * check its runtime type before casting.
     */
    public Object getRecords() {
        return records;
    }

    public void setRecords(Object records) {
        this.records = records;
    }

    public Object getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(Object docTitle) {
        this.docTitle = docTitle;
    }

    public Object getMetaDesc() {
        return metaDesc;
    }

    public void setMetaDesc(Object metaDesc) {
        this.metaDesc = metaDesc;
    }

    public Object getMetaTags() {
        return metaTags;
    }

    public void setMetaTags(Object metaTags) {
        this.metaTags = metaTags;
    }

    public Integer getSubscriptionLogID() {
        return subscriptionLogID;
    }

    public void setSubscriptionLogID(Integer subscriptionLogID) {
        this.subscriptionLogID = subscriptionLogID;
    }

    /**
     * The stored list itself is returned, not a copy. A caller that adds or removes entries
     * changes what every other holder of this response sees.
     */
    public List<CarouselListBean> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<CarouselListBean> carouselList) {
        this.carouselList = carouselList;
    }

    public List<GridMenuListBean> getGridMenuList() {
        return gridMenuList;
    }

    public void setGridMenuList(List<GridMenuListBean> gridMenuList) {
        this.gridMenuList = gridMenuList;
    }

    public Integer getEyeHealthScore() {
        return eyeHealthScore;
    }

    public void setEyeHealthScore(Integer eyeHealthScore) {
        this.eyeHealthScore = eyeHealthScore;
    }

    public String getEyeRiskScore() {
        return eyeRiskScore;
    }

    public void setEyeRiskScore(String eyeRiskScore) {
        this.eyeRiskScore = eyeRiskScore;
    }


    /**
     * One carousel entry. No constructor is declared, so it has the implicit public no-argument
     * constructor that Gson calls directly, and it is not Serializable, unlike GridMenuListBean.
     */
    public static class CarouselListBean {

        @SerializedName("ContentID")
        private Integer contentID;
        @SerializedName("ArticleID")
        private Integer articleID;
        @SerializedName("ContentTypeID")
        private Integer contentTypeID;
        @SerializedName("CTitle")
        private String cTitle;
        @SerializedName("CDescription")
        private String cDescription;
        @SerializedName("ExternalURL")
        private String externalURL;
        @SerializedName("ContentType")
        private String contentType;
        @SerializedName("VideoURL")
        private String videoURL;
        /**
         * cURL and cURL2 carry no annotation, so Gson fills them from JSON keys spelled exactly
         * cURL and cURL2.
         */
        private String cURL;
        private String cURL2;

        public Integer getContentID() {
            return contentID;
        }

        public void setContentID(Integer contentID) {
            this.contentID = contentID;
        }

        public Integer getArticleID() {
            return articleID;
        }

        public void setArticleID(Integer articleID) {
            this.articleID = articleID;
        }

        public Integer getContentTypeID() {
            return contentTypeID;
        }

        public void setContentTypeID(Integer contentTypeID) {
            this.contentTypeID = contentTypeID;
        }

        public String getCTitle() {
            return cTitle;
        }

        public void setCTitle(String cTitle) {
            this.cTitle = cTitle;
        }

        public String getCDescription() {
            return cDescription;
        }

        public void setCDescription(String cDescription) {
            this.cDescription = cDescription;
        }

        public String getExternalURL() {
            return externalURL;
        }

        public void setExternalURL(String externalURL) {
            this.externalURL = externalURL;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getVideoURL() {
            return videoURL;
        }

        public void setVideoURL(String videoURL) {
            this.videoURL = videoURL;
        }

        public String getCURL() {
            return cURL;
        }

        public void setCURL(String cURL) {
            this.cURL = cURL;
        }

        public String getCURL2() {
            return cURL2;
        }

        public void setCURL2(String cURL2) {
            this.cURL2 = cURL2;
        }
    }

    /**
     * One grid menu entry. Because it is Serializable, Java serialization can write it as a whole,
     * and all its fields are Integer or String, which are serializable themselves. With no
     * serialVersionUID declared, the id is computed from the class shape, so adding or removing
     * fields changes it.
     */
    public static class GridMenuListBean implements Serializable {

        @SerializedName("ModuleID")
        private Integer moduleID;
        @SerializedName("ModuleName")
        private String moduleName;
        /**
         * The key keeps the mixed case IconImageURl, so JSON must use that exact spelling. The
         * getter and setter names follow the same spelling.
         */
        @SerializedName("IconImageURl")
        private String iconImageURl;
        @SerializedName("SectionID")
        private Integer sectionID;
        @SerializedName("SectionName")
        private String sectionName;
        @SerializedName("SectionView")
        private Integer sectionView;
        /**
         * articleID and articleTypeID are filled only from JSON. The Parcel constructor below
         * never reads them, so they stay null on that path.
         */
        @SerializedName("ArticleID")
        private Integer articleID;
        @SerializedName("ArticleTypeID")
        private Integer articleTypeID;

        /**
         * This is the only declared constructor, so Gson allocates the type without calling it. It
         * reads the module id, module name, icon URL, section id, section name and section view in
         * that order, using the same marker-byte scheme as the outer class for each Integer.
         */
        protected GridMenuListBean(Parcel in) {
            if (in.readByte() == 0) {
                moduleID = null;
            } else {
                moduleID = in.readInt();
            }
            moduleName = in.readString();
            iconImageURl = in.readString();
            if (in.readByte() == 0) {
                sectionID = null;
            } else {
                sectionID = in.readInt();
            }
            sectionName = in.readString();
            if (in.readByte() == 0) {
                sectionView = null;
            } else {
                sectionView = in.readInt();
            }
        }

        public Integer getArticleID() {
            return articleID;
        }

        public void setArticleID(Integer articleID) {
            this.articleID = articleID;
        }

        public Integer getArticleTypeID() {
            return articleTypeID;
        }

        public void setArticleTypeID(Integer articleTypeID) {
            this.articleTypeID = articleTypeID;
        }

        public Integer getModuleID() {
            return moduleID;
        }

        public void setModuleID(Integer moduleID) {
            this.moduleID = moduleID;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getIconImageURl() {
            return iconImageURl;
        }

        public void setIconImageURl(String iconImageURl) {
            this.iconImageURl = iconImageURl;
        }

        public Integer getSectionID() {
            return sectionID;
        }

        public void setSectionID(Integer sectionID) {
            this.sectionID = sectionID;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        /**
         * sectionView is a boxed Integer that is null when the key or the parcel marker was
         * absent, so it must be checked before being compared as an int.
         */
        public Integer getSectionView() {
            return sectionView;
        }

        public void setSectionView(Integer sectionView) {
            this.sectionView = sectionView;
        }


    }
}
