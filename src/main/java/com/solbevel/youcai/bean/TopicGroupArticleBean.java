/*
 * Read-only record of nine String fields describing an article and its group, with one getter
 * each. comment_count is a String rather than an int, so it must be parsed before any arithmetic.
 * img_url, avatar and group_img_url are returned unchanged, with no server prefix added.
 */
package com.solbevel.youcai.bean;

public class TopicGroupArticleBean {
    private String id;
    private String title;
    private String img_url;
    private String nick_name;
    private String avatar;
    private String group_title;
    private String group_img_url;
    private String comment_count;
    private String update_time_str;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroup_title() {
        return group_title;
    }

    public String getGroup_img_url() {
        return group_img_url;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getUpdate_time_str() {
        return update_time_str;
    }
}
