/*
 * Read-only record of nine String fields for one video item, with a getter each and no setters.
 * title/title2 and img_url/img_url2 come in pairs. click is a String, so counts need parsing
 * before arithmetic, and images are returned without a server prefix.
 */
package com.solbevel.youcai.bean;

public class VideoBean {
    private String id;
    private String title;
    private String title2;
    private String img_url;
    private String img_url2;
    private String tags;
    private String video_label;
    private String add_time;
    private String click;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_url2() {
        return img_url2;
    }

    public String getTags() {
        return tags;
    }

    public String getVideo_label() {
        return video_label;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getClick() {
        return click;
    }
}
