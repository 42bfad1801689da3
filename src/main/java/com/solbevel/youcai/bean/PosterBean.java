/*
 * Read-only record of five strings: id, title, img_url_thumb, add_time_str and visit_count. The
 * count is a string, so sorting or summing needs parsing first.
 */
package com.solbevel.youcai.bean;

public class PosterBean {
    private String id;
    private String title;
    private String img_url_thumb;
    private String add_time_str;
    private String visit_count;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url_thumb() {
        return img_url_thumb;
    }

    public String getAdd_time_str() {
        return add_time_str;
    }

    public String getVisit_count() {
        return visit_count;
    }
}
