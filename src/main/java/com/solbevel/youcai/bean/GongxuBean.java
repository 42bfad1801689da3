/*
 * Holds title, id and category_name strings, so an entry carries its category's name directly.
 */
package com.solbevel.youcai.bean;

public class GongxuBean {
    private String title;
    private String id;
    private String category_name;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
