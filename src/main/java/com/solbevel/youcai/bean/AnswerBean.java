/*
 * Holds three strings, title, content and add_time, each readable only through its getter;
 * unassigned fields stay null.
 */
package com.solbevel.youcai.bean;

public class AnswerBean {
    private String title;
    private String content;
    private String add_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }
}
