/*
 * Holds title, add_time and id, all strings; the time is kept as text, not parsed.
 */
package com.solbevel.youcai.bean;

public class CountryDataBean {
    private String title;
    private String add_time;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getId() {
        return id;
    }
}
