/*
 * Read-only record of eight strings: id, title, img_url, qiye, zhiwei, yanjiu_lingyu,
 * favourite_count and yue_count. The two counts are strings, so any arithmetic or numeric sort
 * must first parse them and handle null or non-digit text.
 */
package com.solbevel.youcai.bean;

public class Professor {
    private String id;
    private String title;
    private String img_url;
    private String qiye;
    private String zhiwei;
    private String yanjiu_lingyu;
    private String favourite_count;
    private String yue_count;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getQiye() {
        return qiye;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getYanjiu_lingyu() {
        return yanjiu_lingyu;
    }

    public String getFavourite_count() {
        return favourite_count;
    }

    public String getYue_count() {
        return yue_count;
    }
}
