/*
 * Carries one response as mutable private fields that are read and written only through one-line
 * getters and setters, with no validation, no computed values and no copying of the lists it is
 * given. Three nested static classes hold the items of its carousel, table-menu and grid-menu
 * lists. Nothing here needs a call order: a getter returns whatever the last setter, or a
 * reflective mapper, stored, and a field never set reads as 0, false or null by its type. Because
 * there are no annotations, a field-based JSON mapper would match keys to these field names
 * exactly, mixed casing included.
 */
package com.app.eyepatient.responseModel;

import java.util.List;

public class HomeResponse {

    /**
     * AdImageURL, AdNavigateURL, AdID, AdCategoryID and AdHTML are separate fields with nothing
     * tying them together, so they describe the same entry only if whoever fills them keeps them
     * in step.
     */
    private String AdImageURL;
    private String AdNavigateURL;
    /**
     * The accessors for this field are getEyeHealthScore and setEyeHealthScore, without "Text". A
     * field-based mapper uses the field name, so renaming the field changes which key fills it
     * while the accessor names stay the same.
     */
    private String EyeHealthScoreText;
    /**
     * DocTitle is typed Object, as are Records, MetaTags and MetaDesc, so it holds whatever value
     * was supplied. Callers must check the runtime type before casting, and a wrong cast fails
     * with ClassCastException in the caller, not here.
     */
    private Object DocTitle;
    /**
     * The score is kept as text. Any numeric use needs parsing outside this class, and that
     * parsing must handle null or non-numeric strings.
     */
    private String EyeRiskScore;
    private String ProfilePictureURL;
    private String ScoreTitle;
    private String DUID;
    /**
     * Color codes are plain strings with no format check. Whatever turns them into colors has to
     * handle null or malformed text; that applies to DoctorSlideSubtitleColorHEXCode too.
     */
    private String ScoreColorHEXCode;
    private String CataractTopBannerImageURL;
    private String MyDoctorName;
    private String DoctorSlideSubtitleColorHEXCode;
    private String InAppPushExternalURL;
    private String UserCountryName;
    /**
     * As a primitive int, an unset id reads 0, so 0 cannot be told apart from a missing value.
     */
    private int MyPrimaryDoctorID;
    private String ScoreMessage;
    private Object Records;
    private String MsgToGetEmailVerified;
    private Object MetaTags;

    private String PushTitle;
    private String ScoreAction;
    private Object MetaDesc;
    private String ErrorMessage;
    /**
     * This flag and remindForEyeRisk start lowercase, unlike most fields. Their accessors take the
     * is-prefix, for example isRemindForEyeScore. An unset flag reads false.
     */
    private boolean remindForEyeScore;
    /**
     * ErrorCode is an int here, unlike the Boolean errorCode in StoreAddressListResponse. If it is
     * never set it reads 0.
     */
    private int ErrorCode;
    private boolean remindForEyeRisk;
    private int AdID;
    private int InAppPushLogID;
    private int GeneralUserProfileIndex;
    private int AdCategoryID;
    /**
     * The field is named isGuestUser but its setter is setGuestUser. Bean introspection therefore
     * sees a property called guestUser, while a field-based mapper looks for the key isGuestUser.
     */
    private boolean isGuestUser;
    private int CartCount;
    private int ScoreProfileFactor;
    private String InviteMsg;

    private String AdHTML;

    /**
     * The setter stores the caller's list reference and the getter hands back that same reference,
     * so any edit to the list is visible through this object. The value is null until set.
     */
    private List<CarouselListBean> CarouselList;

    private List<TableMenuListBean> TableMenuList;

    private List<GridMenuListBean> GridMenuList;

    /**
     * These unread counters are primitive ints, so a missing count reads 0 rather than null.
     */
    private int unreadForums;
    private int unreadMessageCount;
    private int unreadNews;

    public int getAdCategoryID() {
        return AdCategoryID;
    }

    public String getAdHTML() {
        return AdHTML;
    }

    public int getAdID() {
        return AdID;
    }

    public String getAdImageURL() {
        return AdImageURL;
    }

    public String getAdNavigateURL() {
        return AdNavigateURL;
    }

    public List<CarouselListBean> getCarouselList() {
        return CarouselList;
    }

    public int getCartCount() {
        return CartCount;
    }

    public String getCataractTopBannerImageURL() {
        return CataractTopBannerImageURL;
    }

    /**
     * Reads CurrentUserID, which is declared near the end of the class. Java lets a method use a
     * field declared later, and the field holds 0 until setCurrentUserID runs.
     */
    public int getCurrentUserID() {
        return CurrentUserID;
    }

    public String getDUID() {
        return DUID;
    }

    public Object getDocTitle() {
        return DocTitle;
    }

    public String getDoctorSlideSubtitleColorHEXCode() {
        return DoctorSlideSubtitleColorHEXCode;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    /**
     * Returns the field EyeHealthScoreText. The accessor name and the field name differ.
     */
    public String getEyeHealthScore() {
        return EyeHealthScoreText;
    }

    public String getEyeRiskScore() {
        return EyeRiskScore;
    }

    public int getGeneralUserProfileIndex() {
        return GeneralUserProfileIndex;
    }

    public List<GridMenuListBean> getGridMenuList() {
        return GridMenuList;
    }

    public String getInAppPushExternalURL() {
        return InAppPushExternalURL;
    }

    public int getInAppPushLogID() {
        return InAppPushLogID;
    }

    public String getInviteMsg() {
        return InviteMsg;
    }

    public Object getMetaDesc() {
        return MetaDesc;
    }

    public Object getMetaTags() {
        return MetaTags;
    }

    public String getMsgToGetEmailVerified() {
        return MsgToGetEmailVerified;
    }

    public String getMyDoctorName() {
        return MyDoctorName;
    }

    public int getMyPrimaryDoctorID() {
        return MyPrimaryDoctorID;
    }

    public String getProfilePictureURL() {
        return ProfilePictureURL;
    }

    public String getPushTitle() {
        return PushTitle;
    }

    public Object getRecords() {
        return Records;
    }

    public String getScoreAction() {
        return ScoreAction;
    }

    public String getScoreColorHEXCode() {
        return ScoreColorHEXCode;
    }

    public String getScoreMessage() {
        return ScoreMessage;
    }

    public int getScoreProfileFactor() {
        return ScoreProfileFactor;
    }

    public String getScoreTitle() {
        return ScoreTitle;
    }

    public List<TableMenuListBean> getTableMenuList() {
        return TableMenuList;
    }

    public int getUnreadForums() {
        return unreadForums;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public int getUnreadNews() {
        return unreadNews;
    }

    public String getUserCountryName() {
        return UserCountryName;
    }

    /**
     * A method and a field may share the name isGuestUser because Java keeps method and field
     * names separate. This one returns the flag, which is false by default.
     */
    public boolean isGuestUser() {
        return isGuestUser;
    }

    public boolean isRemindForEyeRisk() {
        return remindForEyeRisk;
    }

    public boolean isRemindForEyeScore() {
        return remindForEyeScore;
    }

    public void setAdCategoryID(int adCategoryID) {
        AdCategoryID = adCategoryID;
    }

    public void setAdHTML(String adHTML) {
        AdHTML = adHTML;
    }

    public void setAdID(int adID) {
        AdID = adID;
    }

    public void setAdImageURL(String adImageURL) {
        AdImageURL = adImageURL;
    }

    public void setAdNavigateURL(String adNavigateURL) {
        AdNavigateURL = adNavigateURL;
    }

    public void setCarouselList(List<CarouselListBean> carouselList) {
        CarouselList = carouselList;
    }

    public void setCartCount(int cartCount) {
        CartCount = cartCount;
    }

    public void setCataractTopBannerImageURL(String cataractTopBannerImageURL) {
        CataractTopBannerImageURL = cataractTopBannerImageURL;
    }

    public void setCurrentUserID(int currentUserID) {
        CurrentUserID = currentUserID;
    }

    public void setDUID(String DUID) {
        this.DUID = DUID;
    }

    public void setDocTitle(Object docTitle) {
        DocTitle = docTitle;
    }

    public void setDoctorSlideSubtitleColorHEXCode(String doctorSlideSubtitleColorHEXCode) {
        DoctorSlideSubtitleColorHEXCode = doctorSlideSubtitleColorHEXCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setEyeHealthScore(String eyeHealthScore) {
        EyeHealthScoreText = eyeHealthScore;
    }

    public void setEyeRiskScore(String eyeRiskScore) {
        EyeRiskScore = eyeRiskScore;
    }

    public void setGeneralUserProfileIndex(int generalUserProfileIndex) {
        GeneralUserProfileIndex = generalUserProfileIndex;
    }

    public void setGridMenuList(List<GridMenuListBean> gridMenuList) {
        GridMenuList = gridMenuList;
    }

    /**
     * Writes the isGuestUser field even though the setter's name drops the "is".
     */
    public void setGuestUser(boolean guestUser) {
        isGuestUser = guestUser;
    }

    public void setInAppPushExternalURL(String inAppPushExternalURL) {
        InAppPushExternalURL = inAppPushExternalURL;
    }

    public void setInAppPushLogID(int inAppPushLogID) {
        InAppPushLogID = inAppPushLogID;
    }

    public void setInviteMsg(String inviteMsg) {
        InviteMsg = inviteMsg;
    }

    public void setMetaDesc(Object metaDesc) {
        MetaDesc = metaDesc;
    }

    public void setMetaTags(Object metaTags) {
        MetaTags = metaTags;
    }

    public void setMsgToGetEmailVerified(String msgToGetEmailVerified) {
        MsgToGetEmailVerified = msgToGetEmailVerified;
    }

    public void setMyDoctorName(String myDoctorName) {
        MyDoctorName = myDoctorName;
    }

    public void setMyPrimaryDoctorID(int myPrimaryDoctorID) {
        MyPrimaryDoctorID = myPrimaryDoctorID;
    }

    public void setProfilePictureURL(String profilePictureURL) {
        ProfilePictureURL = profilePictureURL;
    }

    public void setPushTitle(String pushTitle) {
        PushTitle = pushTitle;
    }

    public void setRecords(Object records) {
        Records = records;
    }

    public void setRemindForEyeRisk(boolean remindForEyeRisk) {
        this.remindForEyeRisk = remindForEyeRisk;
    }

    public void setRemindForEyeScore(boolean remindForEyeScore) {
        this.remindForEyeScore = remindForEyeScore;
    }

    public void setScoreAction(String scoreAction) {
        ScoreAction = scoreAction;
    }

    public void setScoreColorHEXCode(String scoreColorHEXCode) {
        ScoreColorHEXCode = scoreColorHEXCode;
    }

    public void setScoreMessage(String scoreMessage) {
        ScoreMessage = scoreMessage;
    }

    public void setScoreProfileFactor(int scoreProfileFactor) {
        ScoreProfileFactor = scoreProfileFactor;
    }

    public void setScoreTitle(String scoreTitle) {
        ScoreTitle = scoreTitle;
    }

    public void setTableMenuList(List<TableMenuListBean> tableMenuList) {
        TableMenuList = tableMenuList;
    }

    public void setUnreadForums(int unreadForums) {
        this.unreadForums = unreadForums;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public void setUnreadNews(int unreadNews) {
        this.unreadNews = unreadNews;
    }

    public void setUserCountryName(String userCountryName) {
        UserCountryName = userCountryName;
    }

    /**
     * Declared after the accessors that use it. Where a field sits has no effect on behavior, but
     * it is easy to miss when scanning the fields above.
     */
    private int CurrentUserID;

    /**
     * Static, so an item can be created without an enclosing HomeResponse instance. The lists
     * above hold these items directly.
     */
    public static class CarouselListBean {
        private int ContentID;
        private int ContentTypeID;
        private String ContentType;
        private String VideoURL;
        private String CDescription;
        private String ExternalURL;
        private int ArticleID;
        private String CTitle;

        /**
         * Its getter is getcURL2 with a lowercase c, while the sibling field cURL uses getCURL and
         * setCURL. Both accessor spellings stand as written.
         */
        private String cURL2;

        public String getcURL2() {
            return cURL2;
        }

        public void setcURL2(String cURL2) {
            this.cURL2 = cURL2;
        }

        public int getArticleID() {
            return ArticleID;
        }

        public String getCDescription() {
            return CDescription;
        }

        public String getCTitle() {
            return CTitle;
        }

        /**
         * Returns cURL, whose declaration appears just below this method.
         */
        public String getCURL() {
            return cURL;
        }

        private String cURL;

        public int getContentID() {
            return ContentID;
        }

        public String getContentType() {
            return ContentType;
        }

        public int getContentTypeID() {
            return ContentTypeID;
        }

        public String getExternalURL() {
            return ExternalURL;
        }

        public String getVideoURL() {
            return VideoURL;
        }

        public void setArticleID(int articleID) {
            ArticleID = articleID;
        }

        public void setCDescription(String CDescription) {
            this.CDescription = CDescription;
        }

        public void setCTitle(String CTitle) {
            this.CTitle = CTitle;
        }

        public void setCURL(String cURL) {
            this.cURL = cURL;
        }

        public void setContentID(int contentID) {
            ContentID = contentID;
        }

        public void setContentType(String contentType) {
            ContentType = contentType;
        }

        public void setContentTypeID(int contentTypeID) {
            ContentTypeID = contentTypeID;
        }

        public void setExternalURL(String externalURL) {
            ExternalURL = externalURL;
        }

        public void setVideoURL(String videoURL) {
            VideoURL = videoURL;
        }
    }

    /**
     * TableMenuListBean has the same four fields as GridMenuListBean but is a separate type.
     * Neither type can be used in place of the other, and a change to one does not carry over to
     * the other.
     */
    public static class TableMenuListBean {
        private int ModuleID;
        private String ModuleName;
        private String IconImageURl;
        private String ModuleDescription;

        public String getIconImageURl() {
            return IconImageURl;
        }

        public String getModuleDescription() {
            return ModuleDescription;
        }

        public int getModuleID() {
            return ModuleID;
        }

        public String getModuleName() {
            return ModuleName;
        }

        public void setIconImageURl(String iconImageURl) {
            IconImageURl = iconImageURl;
        }

        public void setModuleDescription(String moduleDescription) {
            ModuleDescription = moduleDescription;
        }

        public void setModuleID(int moduleID) {
            ModuleID = moduleID;
        }

        public void setModuleName(String moduleName) {
            ModuleName = moduleName;
        }
    }

    /**
     * Mirrors TableMenuListBean field for field. It is used only as the element type of
     * GridMenuList.
     */
    public static class GridMenuListBean {

        private int ModuleID;
        private String ModuleName;
        private String IconImageURl;
        private String ModuleDescription;

        public String getIconImageURl() {
            return IconImageURl;
        }

        public String getModuleDescription() {
            return ModuleDescription;
        }

        public int getModuleID() {
            return ModuleID;
        }

        public String getModuleName() {
            return ModuleName;
        }

        public void setIconImageURl(String iconImageURl) {
            IconImageURl = iconImageURl;
        }

        public void setModuleDescription(String moduleDescription) {
            ModuleDescription = moduleDescription;
        }

        public void setModuleID(int moduleID) {
            ModuleID = moduleID;
        }

        public void setModuleName(String moduleName) {
            ModuleName = moduleName;
        }
    }
}
