/*
 * Holds one doctor profile as flat fields: names and addresses, counts, map coordinates, yes/no
 * flags, loosely typed Object values, and an ErrorCode with its ErrorMessage, all in one object.
 * The accessors only read or write a field, with no validation, conversion or derived values. Any
 * check on the data has to happen in the calling code.
 */
package com.app.eyepatient.responseModel;

public class DoctorDetailResponse {

    private String AboutMe;
    private String CityName;
    private String ClinicAddress;
    private String ClinicName;
    private String Country;
    private String Disclaimer;
    /**
     * Typed Object, so it holds whatever value the parser produced for this key, or null. Callers
     * must check the type before casting.
     */
    private Object DocTitle;
    private String DoctorName;
    /**
     * A primitive int, so it reads 0 when nothing set it. A 0 from the server and a missing value
     * look the same.
     */
    private int ErrorCode;
    private String ErrorMessage;
    /**
     * Another Object field, read through getEyeHealthScore; it needs the same type check before
     * use.
     */
    private Object EyeHealthScore;
    private String FeedbackURL;
    /**
     * The count fields are primitive ints that default to 0, unlike LikesCount below, which is a
     * String.
     */
    private int FollowerCount;
    private int FormsCount;
    private int GalleryCount;
    /**
     * These boolean flags default to false when unset. Their getters gain a second "Is", as in
     * isIsFollowing, isIsMyDoctor and isIsVerified.
     */
    private boolean isFollowing;
    private boolean isMyDoctor;
    private boolean isVerified;
    /**
     * The coordinates default to 0.0, so an unset location reads as latitude 0, longitude 0 and
     * cannot be told apart from a real point there.
     */
    private double LAT;
    private double LONG;
    /**
     * Held as text rather than a number, so callers must parse it before arithmetic and handle a
     * null or non-numeric value.
     */
    private String LikesCount;
    private String LogoImageURL;
    private String MedicalDegree;
    /**
     * MetaDesc, MetaTags, Records and ScoreProfileFactor are all Object too, and their accessors
     * pass them through untouched.
     */
    private Object MetaDesc;
    private Object MetaTags;
    private String MyDoctorStatusLabel;
    private String MyPrimaryDoctorStatusLabel;
    private int PatientEducationCount;
    private String PositionTitle;
    private int PracticeServicesCount;
    private String ProfileImage;
    private int ProfileViewCount;
    private Object Records;
    private String RoleCategory;
    private Object ScoreProfileFactor;
    /**
     * Ten separate slots with no list behind them. SocialProfileURL10 sits right after 1, so
     * declaration order is not numeric order, and each slot stays null if unset.
     */
    private String SocialProfileURL1;
    private String SocialProfileURL10;
    private String SocialProfileURL2;
    private String SocialProfileURL3;
    private String SocialProfileURL4;
    private String SocialProfileURL5;
    private String SocialProfileURL6;
    private String SocialProfileURL7;
    private String SocialProfileURL8;
    private String SocialProfileURL9;
    private String StateName;
    private String SubSpecialty;
    private String UniversityName;
    private String WebSite;
    private String WorkEmail;
    private String WorkNumber;
    /**
     * This flag's getter is isMyPrimaryDoctor and its setter is setMyPrimaryDoctor, both without
     * the extra "Is" used by the flags above.
     */
    private boolean isMyPrimaryDoctor;
    private boolean showMyPrimaryDoctorButton;

    /**
     * Reads a field declared further down; Java fields are visible in the whole class body
     * regardless of declaration order.
     */
    public boolean isShowMoreLocationsButton() {
        return showMoreLocationsButton;
    }


    public boolean isShowBlogButton() {
        return showBlogButton;
    }

    private boolean showBlogButton;
    private boolean showMoreLocationsButton;
    private boolean isPremium;
    private boolean isLiked;

    /**
     * postalCode starts lowercase like the flag fields, while the text fields start with a
     * capital, so under default naming its key is "postalCode".
     */
    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    private String postalCode;



    /**
     * Getters hand back the stored reference itself, so a null field comes back as null and no
     * default text is substituted.
     */
    public String getAboutMe() {
        return AboutMe;
    }

    public String getCityName() {
        return CityName;
    }

    public String getClinicAddress() {
        return ClinicAddress;
    }

    public String getClinicName() {
        return ClinicName;
    }


    public String getCountry() {
        return Country;
    }

    public String getDisclaimer() {
        return Disclaimer;
    }

    public Object getDocTitle() {
        return DocTitle;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Object getEyeHealthScore() {
        return EyeHealthScore;
    }

    public String getFeedbackURL() {
        return FeedbackURL;
    }

    public int getFollowerCount() {
        return FollowerCount;
    }

    public int getFormsCount() {
        return FormsCount;
    }

    public int getGalleryCount() {
        return GalleryCount;
    }

    /**
     * The doubled "Is" comes from adding the is-prefix to a field already named isFollowing. Any
     * code that looks up accessors by name must use this spelling.
     */
    public boolean isIsFollowing() {
        return isFollowing;
    }

    public boolean isIsMyDoctor() {
        return isMyDoctor;
    }

    public boolean isIsVerified() {
        return isVerified;
    }

    /**
     * This flag's getter and setter drop the field's "is" prefix, as isLiked and setLiked, unlike
     * the isIsFollowing group.
     */
    public boolean isLiked() {
        return isLiked;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public double getLAT() {
        return LAT;
    }

    public double getLONG() {
        return LONG;
    }

    /**
     * Returns the count as the stored String, with no conversion to a number.
     */
    public String getLikesCount() {
        return LikesCount;
    }

    public String getLogoImageURL() {
        return LogoImageURL;
    }

    public String getMedicalDegree() {
        return MedicalDegree;
    }

    public Object getMetaDesc() {
        return MetaDesc;
    }

    public Object getMetaTags() {
        return MetaTags;
    }

    public String getMyDoctorStatusLabel() {
        // Both status labels are free text as received; nothing here ties them to isMyDoctor or
        // isMyPrimaryDoctor.
        return MyDoctorStatusLabel;
    }


    public String getMyPrimaryDoctorStatusLabel() {
        return MyPrimaryDoctorStatusLabel;
    }

    public int getPatientEducationCount() {
        return PatientEducationCount;
    }

    public String getPositionTitle() {
        return PositionTitle;
    }

    public int getPracticeServicesCount() {
        return PracticeServicesCount;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public int getProfileViewCount() {
        return ProfileViewCount;
    }

    /**
     * Returns the raw Object. A caller that expects a particular type must check instanceof before
     * casting, or risk a ClassCastException.
     */
    public Object getRecords() {
        return Records;
    }

    public String getRoleCategory() {
        return RoleCategory;
    }

    public Object getScoreProfileFactor() {
        return ScoreProfileFactor;
    }

    /**
     * Each numbered getter returns only its own slot, so reading all ten links means calling them
     * one by one.
     */
    public String getSocialProfileURL1() {
        return SocialProfileURL1;
    }

    public String getSocialProfileURL10() {
        return SocialProfileURL10;
    }

    public String getSocialProfileURL2() {
        return SocialProfileURL2;
    }

    public String getSocialProfileURL3() {
        return SocialProfileURL3;
    }

    public String getSocialProfileURL4() {
        return SocialProfileURL4;
    }

    public String getSocialProfileURL5() {
        return SocialProfileURL5;
    }

    public String getSocialProfileURL6() {
        return SocialProfileURL6;
    }

    public String getSocialProfileURL7() {
        return SocialProfileURL7;
    }

    public String getSocialProfileURL8() {
        return SocialProfileURL8;
    }

    public String getSocialProfileURL9() {
        return SocialProfileURL9;
    }

    public String getStateName() {
        return StateName;
    }

    public String getSubSpecialty() {
        return SubSpecialty;
    }

    public String getUniversityName() {
        return UniversityName;
    }

    public String getWebSite() {
        return WebSite;
    }

    public String getWorkEmail() {
        return WorkEmail;
    }

    public String getWorkNumber() {
        return WorkNumber;
    }

    public boolean isMyPrimaryDoctor() {
        return isMyPrimaryDoctor;
    }

    /**
     * Setters assign directly with no validation or trimming, and a null is stored as given.
     */
    public void setAboutMe(String aboutMe) {
        AboutMe = aboutMe;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setClinicAddress(String clinicAddress) {
        ClinicAddress = clinicAddress;
    }

    public void setClinicName(String clinicName) {
        ClinicName = clinicName;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setDisclaimer(String disclaimer) {
        Disclaimer = disclaimer;
    }

    public void setDocTitle(Object docTitle) {
        DocTitle = docTitle;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setEyeHealthScore(Object eyeHealthScore) {
        EyeHealthScore = eyeHealthScore;
    }

    public void setFeedbackURL(String feedbackURL) {
        FeedbackURL = feedbackURL;
    }

    public void setFollowerCount(int followerCount) {
        FollowerCount = followerCount;
    }

    public void setFormsCount(int formsCount) {
        FormsCount = formsCount;
    }

    public void setGalleryCount(int galleryCount) {
        GalleryCount = galleryCount;
    }

    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setIsMyDoctor(boolean isMyDoctor) {
        this.isMyDoctor = isMyDoctor;
    }

    public void setIsVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    /**
     * Uses this. because the parameter has the same name as the field and would otherwise assign
     * to itself.
     */
    public void setLAT(double LAT) {
        this.LAT = LAT;
    }

    public void setLONG(double LONG) {
        this.LONG = LONG;
    }

    /**
     * Writes isLiked through the setter named setLiked. The parameter is named liked, so no this.
     * prefix is needed.
     */
    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setLikesCount(String likesCount) {
        LikesCount = likesCount;
    }

    public void setLogoImageURL(String logoImageURL) {
        LogoImageURL = logoImageURL;
    }

    public void setMedicalDegree(String medicalDegree) {
        MedicalDegree = medicalDegree;
    }

    public void setMetaDesc(Object metaDesc) {
        MetaDesc = metaDesc;
    }

    public void setMetaTags(Object metaTags) {
        MetaTags = metaTags;
    }

    public void setMyDoctorStatusLabel(String myDoctorStatusLabel) {
        MyDoctorStatusLabel = myDoctorStatusLabel;
    }

    public void setMyPrimaryDoctor(boolean myPrimaryDoctor) {
        isMyPrimaryDoctor = myPrimaryDoctor;
    }

    public void setMyPrimaryDoctorStatusLabel(String myPrimaryDoctorStatusLabel) {
        MyPrimaryDoctorStatusLabel = myPrimaryDoctorStatusLabel;
    }

    public void setPatientEducationCount(int patientEducationCount) {
        PatientEducationCount = patientEducationCount;
    }

    public void setPositionTitle(String positionTitle) {
        PositionTitle = positionTitle;
    }

    public void setPracticeServicesCount(int practiceServicesCount) {
        PracticeServicesCount = practiceServicesCount;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public void setProfileViewCount(int profileViewCount) {
        ProfileViewCount = profileViewCount;
    }

    public void setRecords(Object records) {
        Records = records;
    }

    public void setRoleCategory(String roleCategory) {
        RoleCategory = roleCategory;
    }

    public void setScoreProfileFactor(Object scoreProfileFactor) {
        ScoreProfileFactor = scoreProfileFactor;
    }

    /**
     * Display flags like this one are plain stored booleans; nothing here derives them from other
     * fields.
     */
    public void setShowBlogButton(boolean showBlogButton) {
        this.showBlogButton = showBlogButton;
    }

    public void setShowMoreLocationsButton(boolean showMoreLocationsButton) {
        this.showMoreLocationsButton = showMoreLocationsButton;
    }

    public void setShowMyPrimaryDoctorButton(boolean showMyPrimaryDoctorButton) {
        this.showMyPrimaryDoctorButton = showMyPrimaryDoctorButton;
    }

    public void setSocialProfileURL1(String socialProfileURL1) {
        SocialProfileURL1 = socialProfileURL1;
    }

    public void setSocialProfileURL10(String socialProfileURL10) {
        SocialProfileURL10 = socialProfileURL10;
    }

    public void setSocialProfileURL2(String socialProfileURL2) {
        SocialProfileURL2 = socialProfileURL2;
    }

    public void setSocialProfileURL3(String socialProfileURL3) {
        SocialProfileURL3 = socialProfileURL3;
    }

    public void setSocialProfileURL4(String socialProfileURL4) {
        SocialProfileURL4 = socialProfileURL4;
    }

    public void setSocialProfileURL5(String socialProfileURL5) {
        SocialProfileURL5 = socialProfileURL5;
    }

    public void setSocialProfileURL6(String socialProfileURL6) {
        SocialProfileURL6 = socialProfileURL6;
    }

    public void setSocialProfileURL7(String socialProfileURL7) {
        SocialProfileURL7 = socialProfileURL7;
    }

    public void setSocialProfileURL8(String socialProfileURL8) {
        SocialProfileURL8 = socialProfileURL8;
    }

    public void setSocialProfileURL9(String socialProfileURL9) {
        SocialProfileURL9 = socialProfileURL9;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public void setSubSpecialty(String subSpecialty) {
        SubSpecialty = subSpecialty;
    }

    public void setUniversityName(String universityName) {
        UniversityName = universityName;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }

    public void setWorkEmail(String workEmail) {
        WorkEmail = workEmail;
    }

    /**
     * Every setter here replaces the field outright, so a later call overwrites an earlier one
     * with no merge.
     */
    public void setWorkNumber(String workNumber) {
        WorkNumber = workNumber;
    }
}
