/*
 * Holds title, img_url, update_time and id strings; img_url is returned raw, with no server prefix
 * added.
 */
package com.solbevel.youcai.bean;

public class IndustryResearch {
    private String title;
    private String img_url;
    private String update_time;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getId() {
        return id;
    }
}
