/*
 * Mutable holder for one tile's id, title, icon and display flag, filled only through setters. A
 * new instance reads display false, id 0 and a null title until its setters run.
 */
package com.app.eyepatient.responseModel;

/**
 * One tile of a premium doctor's tools grid; display is false when the doctor has nothing there.
 */
public class DoctorProfileToolsModel {

    private int id;
    private String title;
    private int icon;
    private boolean display;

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

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }
}
