/*
 * Serializable comment with a nested User author and replies of the same type in reply_comment, so
 * one object can form a tree of any depth. Only thumbup_count and thumbup_status have setters, so
 * they alone can change after loading. Nothing here ties the count to the status, so a caller that
 * changes one must update the other itself.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WeiboComment implements Serializable {
    private String id;
    private User user;
    private String content;
    private String add_time_show;
    private int thumbup_count;
    private int thumbup_status;
    private ArrayList<WeiboComment> reply_comment;

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time_show() {
        return add_time_show;
    }

    public int getThumbup_count() {
        return thumbup_count;
    }

    public void setThumbup_count(int thumbup_count) {
        this.thumbup_count = thumbup_count;
    }

    public int getThumbup_status() {
        return thumbup_status;
    }

    public void setThumbup_status(int thumbup_status) {
        this.thumbup_status = thumbup_status;
    }

    public ArrayList<WeiboComment> getReply_comment() {
        return reply_comment;
    }

    /**
     * Serializable because WeiboComment holds one, and serializing a comment would fail otherwise.
     */
    public static class User implements Serializable {
        private String id;
        private String name;
        private String avatar;
        private String weiboV_logo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getWeiboV_logo() {
            return weiboV_logo;
        }
    }
}
