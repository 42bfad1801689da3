/*
 * Carries an item's id, user_id, nick_name, avatar, content and add_time strings plus an int
 * category; every field is read-only except category.
 */
package com.solbevel.youcai.bean;

public class AnswerBeanList {
    private String id;
    private String user_id;
    private String nick_name;
    private String avatar;
    private String content;
    private String add_time;
    private int category;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Category is the one field this class lets callers change after the object exists; the other
     * six keep whatever they were first given.
     */
    public void setCategory(int category) {
        this.category = category;
    }
}
