/*
 * Four read-only Strings (name, img_url, company, zhiwei). img_url is returned as stored, without
 * any server prefix.
 */
package com.solbevel.youcai.bean;

public class TutorBean {
    private String name;
    private String img_url;
    private String company;
    private String zhiwei;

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
}
