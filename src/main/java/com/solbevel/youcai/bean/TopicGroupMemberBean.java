/*
 * Member record with three read-only Strings and a follow_status int. Only follow_status has a
 * setter, so it alone can be changed after loading.
 */
package com.solbevel.youcai.bean;

public class TopicGroupMemberBean {
    private String id;
    private String name;
    private String avatar;
    private int follow_status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }
}
