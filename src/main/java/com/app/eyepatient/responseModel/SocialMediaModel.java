/*
 * Mutable link entry filled through setters. id can be written but has no getter, so only the
 * title, link and logo can be read back.
 */
package com.app.eyepatient.responseModel;

/**
 * One of a doctor's social profile links, with the drawable of its network.
 */
public class SocialMediaModel {

    private int id;
    private String title;
    /**
     * The link is stored as given; nothing here checks that it is a URL.
     */
    private String link;
    private int logo;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }
}
