/*
 * Collects string constants that other code can use as lookup keys, so each key's text is spelled
 * in one place. The key is each field's value, not its name. ISLOGIN holds "isLogin", while
 * ISREFRESHGLASS holds its own upper-case name, and string matching is case-sensitive. Changing a
 * value changes which entry every reader through that field reaches, so anything kept under the
 * old text is no longer found through it.
 */
package com.app.eyepatient.utils;

/**
 * Every field except ISINFOSHOW is static but not final. Any code may reassign one at runtime, and
 * every later lookup through it then uses the new text. Only ISINFOSHOW is a compile-time
 * constant, which the compiler copies into each class that reads it.
 */
public class PrefKey {

    public static String isGuestUser = "isGuestUser";
    public static String ISLOGIN = "isLogin";
    public static String ISLOGIN_DOCTOR = "isLogin_doctor";
    public static String MyPrimaryDoctorID = "MyPrimaryDoctorID";
    public static String MyPrimaryDoctorName = "MyPrimaryDoctorName";
    public static String FirstName = "FirstName";
    public static String LastName = "LastName";
    public static String ProfileImage = "ProfileImage";
    public static String isStoreSupportRefresh = "isStoreSupportRefresh";
    public static String CURRENTUSERID = "currentUserId";
    public static String DOCTORID = "doctorId";
    public static String deviceToken = "deviceToken";
    public static String CartCount = "CartCount";
    public static String RoleID = "RoleID";
    public static String ISREFRESHGLASS = "ISREFRESHGLASS";
    public static String ISREFRESHMEDICINE = "ISREFRESHMEDICINE";
    public static String ISHomeRefresh = "ISHomeRefresh";
    public static String ShowCaseView = "ShowCaseView";
    public static String EmailVerifyPopupFirsttime = "EmailVerifyPopupFirsttime";
    public static String UserCountryName = "UserCountryName";
    public static String IPADDRESS = "IPADDRESS";
    public static final String ISINFOSHOW = "ISINFOSHOW";
    public static String CataractTopBannerImageURL = "CataractTopBannerImageURL";
    public static String CTitle = "CTitle";
    public static String CDescription = "CDescription";

    /**
     * Score, ScoreText and ScoreAction carry short unprefixed texts. Any other key given the same
     * text would address the same entry as these.
     */
    public static String ISRATED = "isRated";
    public static String Score = "Score";
    public static String ScoreText = "ScoreText";
    public static String ScoreAction = "ScoreAction";

    //Doctor Details
    public static String selectDoctorName = "selectDoctorName";
    public static String selectDoctorImage = "selectDoctorImage";
  public static String selectDoctorInviteCode = "selectDoctorInviteCode";
    public static String selectDoctorIsVerified = "selectDoctorIsVerified";
    public static String selectDoctorCity = "selectDoctorCity";
    public static String selectDoctorDistance = "selectDoctorDistance";
    public static String selectDoctorIsPremium = "selectDoctorIsPremium";

    public static String profileScore = "profileScore";
    public static String ScoreProfileFactor = "ScoreProfileFactor";
    public static String MedicineReminderDisclaimer = "MedicineReminderDisclaimer";
    public static String AppointmentReminderDisclaimer = "AppointmentReminderDisclaimer";
    public static String ISREMINDERPOPUPGAME = "isReminderPopupGame";
    public static String ISREMINDERPOPUPRISK = "isReminderPopupRisk";

    /**
     * Each eye test uses three keys in the same pattern: an is...Done flag, plus a Left and a
     * Right result, one per eye. A test added here keeps readers uniform by following that
     * pattern.
     */
    public static String isVisualAcuityTestDone = "isVisualAcuityTestDone";
    public static String VisualAcuityTestResultLeft = "VisualAcuityTestResultLeft";
    public static String VisualAcuityTestResultRight = "VisualAcuityTestResultRight";
    public static String isAmslerTestDone = "isAmslerTestDone";
    public static String AmslerTestResultLeft = "AmslerTestResultLeft";
    public static String AmslerTestResultRight = "AmslerTestResultRight";
    public static String isColorVisionTestDone = "isColorVisionTestDone";
    public static String ColorVisionTestResultLeft = "ColorVisionTestResultLeft";
    public static String ColorVisionTestResultRight = "ColorVisionTestResultRight";
    public static String isContrastTestDone = "isContrastTestDone";
    public static String ContrastTestResultLeft = "ContrastTestResultLeft";
    public static String ContrastTestResultRight = "ContrastTestResultRight";
    public static String isVisualFieldTestDone = "isVisualFieldTestDone";
    public static String VisualFieldTestResultLeft = "VisualFieldTestResultLeft";
    public static String VisualFieldTestResultRight = "VisualFieldTestResultRight";
    public static String isTumblingETestDone = "isTumblingETestDone";
    public static String TumblingETestResultLeft = "TumblingETestResultLeft";
    public static String TumblingETestResultRight = "TumblingETestResultRight";

    public static String isLandoltCTestDone = "isLandoltCTestDone";
    public static String LandoltCTestResultLeft = "LandoltCTestResultLeft";
    public static String LandoltCTestResultRight = "LandoltCTestResultRight";

    public static String isVisionTrackingTestDone = "isVisionTrackingTestDone";
    public static String VisionTrackingTestResultLeft = "VisionTrackingTestResultLeft";
    public static String VisionTrackingTestResultRight = "VisionTrackingTestResultRight";

    public static String isVisualDiscriminationTestDone = "isVisualDiscriminationTestDone";
    public static String VisualDiscriminationTestResultLeft = "VisualDiscriminationTestResultLeft";
    public static String VisualDiscriminationTestResultRight = "VisualDiscriminationTestResultRight";

    /**
     * From here the key text matches the field name exactly, so DUID is looked up by the text
     * "DUID".
     */
    public static String SessionID = "SessionID";
    public static String DUID = "DUID";
    public static String OSVERSION = "OSVERSION";
    public static String DEVICESDK = "DEVICESDK";
    public static String DEVICEMODEL = "DEVICEMODEL";
    public static String colorCode = "colorCode";
    /**
     * The key text is "getEyeProblemCount", which differs from the field name. A lookup using the
     * literal "EyeProblemCount" would not reach the same entry.
     */
    public static String EyeProblemCount = "getEyeProblemCount";
    public static String HealthProblemCount = "HealthProblemCount";
    public static String FamilyHistoryCount = "FamilyHistoryCount";
    public static String DryEyeScore = "DryEyeScore";

   /**
    * The key text is "RiskScore", matching the field name.
    */
   public static String RiskScore= "RiskScore";
    public static String GeneralUserProfileIndex = "GeneralUserProfileIndex";
    public static String isAddressUpdated = "isAddressUpdated";

    public static String LoginWith = "LoginWith";

    /**
     * The key text is "InviteMsg", in mixed case unlike the field name.
     */
    public static String INVITEMSG = "InviteMsg";
}
