/*
 * Holds a title and an img_url string with an int id; an unassigned id reads 0.
 */
package com.solbevel.youcai.bean;

public class DianziWenkuBean {
    private String title;
    private String img_url;
    private int id;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getId() {
        return id;
    }
}
