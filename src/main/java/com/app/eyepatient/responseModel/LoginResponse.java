/*
 * Read-only login result. It has an error code and message, then session, role, image and name
 * fields. It has the same shape as SignupResponse plus an isNewUser flag.
 */
package com.app.eyepatient.responseModel;

public class LoginResponse {

    private int ErrorCode;
    private String ErrorMessage;
    /**
     * Unlike its neighbours, appSessionID starts lowercase. Under Gson's default naming, the JSON
     * key must match that exact case.
     */
    private String appSessionID;
    private int RoleID;
    private String ProfileImage;
    private String FirstName;
    private String LastName;
    private boolean isNewUser;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public String getAppSessionID() {
        return appSessionID;
    }

    public int getRoleID() {
        return RoleID;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public boolean isIsNewUser() {
        return isNewUser;
    }
}
