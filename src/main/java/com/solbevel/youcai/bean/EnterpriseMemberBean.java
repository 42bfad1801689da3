/*
 * Holds name, img_url, zhiwei and id strings; img_url is returned raw, without the server prefix
 * some other beans add.
 */
package com.solbevel.youcai.bean;

public class EnterpriseMemberBean {
    private String name;
    private String img_url;
    private String zhiwei;
    private String id;

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getId() {
        return id;
    }
}
