/*
 * Read-only record of a title, img_url, zhaiyao and update_time string plus an int id; nothing in
 * the class assigns them, so a bare instance returns null strings and id 0.
 */
package com.solbevel.youcai.bean;

public class Investor {
    private String title;
    private String img_url;
    private String zhaiyao;
    private String update_time;
    private int id;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getZhaiyao() {
        return zhaiyao;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getId() {
        return id;
    }
}
