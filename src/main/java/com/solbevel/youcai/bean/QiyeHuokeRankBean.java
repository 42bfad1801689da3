/*
 * Read-only entry of title, img_url and count strings; count stays text and is not parsed here.
 */
package com.solbevel.youcai.bean;

public class QiyeHuokeRankBean {
    private String title;
    private String img_url;
    private String count;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getCount() {
        return count;
    }
}
