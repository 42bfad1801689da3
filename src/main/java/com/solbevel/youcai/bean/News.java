/*
 * Serializable news entry with title, img_url, source and update_time strings and int id and
 * status, plus two caller-set fields, viewType and a HomeBanner.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class News implements Serializable {
    private String title;
    private String img_url;
    private String source;
    private String update_time;
    private int id;
    private int status;
    private int viewType;
    /**
     * When non-null, Java serialization of this News also writes the banner, so the HomeBanner
     * type must be Serializable for the write to succeed.
     */
    private HomeBanner homeBanner;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getSource() {
        return source;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public HomeBanner getHomeBanner() {
        return homeBanner;
    }

    /**
     * Returns this so the banner can be set inside the same expression, as in list.add(new
     * News().setHomeBanner(b)).
     */
    public News setHomeBanner(HomeBanner homeBanner) {
        this.homeBanner = homeBanner;
        return this;
    }
}
