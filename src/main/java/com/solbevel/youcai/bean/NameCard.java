/*
 * Read-only record of name, img_url, company, zhiwei and id strings plus an int status. Nothing in
 * the class assigns them, so status reads 0 and each string null until filled.
 */
package com.solbevel.youcai.bean;

public class NameCard {
    private String name;
    private String img_url;
    private String company;
    private String zhiwei;
    private String id;
    private int status;

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getCompany() {
        return company;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
