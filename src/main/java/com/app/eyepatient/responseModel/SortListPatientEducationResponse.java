/*
 * Read-only article type row: an id, its name and whether it is in the top patient education list.
 */
package com.app.eyepatient.responseModel;

public class SortListPatientEducationResponse {

    private int ArticleTypeID;
    private String ArticleType;
    private boolean InTopPatientEducation;

    public int getArticleTypeID() {
        return ArticleTypeID;
    }

    public String getArticleType() {
        return ArticleType;
    }

    public boolean isInTopPatientEducation() {
        return InTopPatientEducation;
    }
}
