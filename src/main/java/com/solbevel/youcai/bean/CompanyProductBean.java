/*
 * Pairs a title with an img_url, both returned unchanged by their getters.
 */
package com.solbevel.youcai.bean;

public class CompanyProductBean {
    private String title;
    private String img_url;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }
}
