/*
 * Read-only record of an int id, title, img_url and a nested CompanyBean; getCompany returns the
 * stored reference, not a copy.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.bean.CompanyBean;

public class MaterialBean {
    private int id;
    private String title;
    private String img_url;
    private CompanyBean company;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public CompanyBean getCompany() {
        return company;
    }
}
