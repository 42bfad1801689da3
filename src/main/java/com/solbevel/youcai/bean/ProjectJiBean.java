/*
 * Read-only record of a title, image URL and project_count, all strings, so the count needs
 * parsing before arithmetic.
 */
package com.solbevel.youcai.bean;

public class ProjectJiBean {
    private String title;
    private String img_url;
    private String project_count;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getProject_count() {
        return project_count;
    }
}
