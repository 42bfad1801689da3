/*
 * Read-only record of five Strings: id, name, enterprise_name, content and add_time. add_time is
 * text and is not parsed into a date here.
 */
package com.solbevel.youcai.bean;

public class YixiangBean {
    private String id;
    private String name;
    private String enterprise_name;
    private String content;
    private String add_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }
}
