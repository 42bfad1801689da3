/*
 * Holds an int id, a title and two image strings, img_url and img_url2, each returned unchanged by
 * its getter.
 */
package com.solbevel.youcai.bean;

public class CailiaoDaxueZhuantiBean {
    private int id;
    private String title;
    private String img_url;
    private String img_url2;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_url2() {
        return img_url2;
    }
}
