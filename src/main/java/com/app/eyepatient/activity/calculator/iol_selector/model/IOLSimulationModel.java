/*
 * A serializable description of one lens for a vision simulation: its name and drawable, plus
 * before and after images with titles and an info text. The two-argument constructor fills only
 * the name and drawable, leaving the titles and info null and both vision drawables 0, while the
 * full constructor fills every field; all fields stay mutable through setters.
 */
package com.app.eyepatient.activity.calculator.iol_selector.model;

import java.io.Serializable;

public class IOLSimulationModel implements Serializable {

    private String iolName;
    private int iolDrawable;
    /**
     * Resource id for the image shown before the lens; stays 0 when the short constructor is used.
     */
    private int iolPreVisionDrawable;
    private int iolPostVisionDrawable;
    private String iolPreVisionTitle;
    private String iolPostVisionTitle;
    private String iolVisionInfo;

    /**
     * Leaves the titles and info null and both vision drawables 0, so screens built from this form
     * must not rely on them.
     */
    public IOLSimulationModel(String iolName, int iolDrawable) {
        this.iolName = iolName;
        this.iolDrawable = iolDrawable;
    }

    /**
     * Arguments come in a different order from the fields: the two titles and the info text
     * precede the pre and post vision drawables, so swapping the two int arguments silently swaps
     * the images.
     */
    public IOLSimulationModel(String iolName, int iolDrawable, String iolPreVisionTitle, String iolPostVisionTitle, String iolVisionInfo, int iolPreVisionDrawable, int iolPostVisionDrawable) {
        this.iolName = iolName;
        this.iolDrawable = iolDrawable;
        this.iolPreVisionTitle = iolPreVisionTitle;
        this.iolPostVisionTitle = iolPostVisionTitle;
        this.iolVisionInfo = iolVisionInfo;
        this.iolPreVisionDrawable = iolPreVisionDrawable;
        this.iolPostVisionDrawable = iolPostVisionDrawable;
    }

    public int getIolDrawable() {
        return iolDrawable;
    }

    public String getIolName() {
        return iolName;
    }

    public int getIolPostVisionDrawable() {
        return iolPostVisionDrawable;
    }

    public String getIolPostVisionTitle() {
        return iolPostVisionTitle;
    }

    public int getIolPreVisionDrawable() {
        return iolPreVisionDrawable;
    }

    public String getIolPreVisionTitle() {
        return iolPreVisionTitle;
    }

    public String getIolVisionInfo() {
        return iolVisionInfo;
    }

    public void setIolDrawable(int iolDrawable) {
        this.iolDrawable = iolDrawable;
    }

    public void setIolName(String iolName) {
        this.iolName = iolName;
    }

    public void setIolPostVisionDrawable(int iolPostVisionDrawable) {
        this.iolPostVisionDrawable = iolPostVisionDrawable;
    }

    public void setIolPostVisionTitle(String iolPostVisionTitle) {
        this.iolPostVisionTitle = iolPostVisionTitle;
    }

    public void setIolPreVisionDrawable(int iolPreVisionDrawable) {
        this.iolPreVisionDrawable = iolPreVisionDrawable;
    }

    public void setIolPreVisionTitle(String iolPreVisionTitle) {
        this.iolPreVisionTitle = iolPreVisionTitle;
    }

    public void setIolVisionInfo(String iolVisionInfo) {
        this.iolVisionInfo = iolVisionInfo;
    }
}
