/*
 * Mutable id and title pair filled through setters. A fresh instance has id 0 and a null title
 * until both are set.
 */
package com.app.eyepatient.responseModel;

/**
 * One tile of the doctor dashboard: its id picks the screen it opens.
 */
public class DoctorViewModel {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
