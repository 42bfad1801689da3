/*
 * Two read-only Strings, content and add_time, with no setters.
 */
package com.solbevel.youcai.bean;

public class XundanJiluBean {
    private String content;
    private String add_time;

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }
}
