/*
 * Holds title, img_url and id strings; img_url is returned exactly as stored, with no server
 * prefix added.
 */
package com.solbevel.youcai.bean;

public class BigDataArticleBean {
    private String title;
    private String img_url;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getId() {
        return id;
    }
}
