/*
 * Pairs an id string with a title string, exposed only through getters.
 */
package com.solbevel.youcai.bean;

public class CountryCateGoryBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
