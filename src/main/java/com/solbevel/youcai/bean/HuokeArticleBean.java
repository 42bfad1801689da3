/*
 * Holds an int id with title, img_url and add_time_str strings plus share_count, view_count and
 * share_user_name, all read-only.
 */
package com.solbevel.youcai.bean;

public class HuokeArticleBean {
    private int id;
    private String title;
    private String img_url;
    private String add_time_str;
    /**
     * Both counts are strings, so ordering or adding them needs parsing; comparing them as text
     * would put "10" before "9".
     */
    private String share_count;
    private String view_count;
    private String share_user_name;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getAdd_time_str() {
        return add_time_str;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getView_count() {
        return view_count;
    }

    public String getShare_user_name() {
        return share_user_name;
    }
}
