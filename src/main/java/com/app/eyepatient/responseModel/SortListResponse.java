/*
 * Read-only category row holding a CategoryID and its CategoryName, with no setters.
 */
package com.app.eyepatient.responseModel;

public class SortListResponse {

    private int CategoryID;
    private String CategoryName;

    public int getCategoryID() {
        return CategoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }
}
