package com.solbevel.youcai.bean;

public class GroupMessage {
    private String nick_name;
    private String avatar;
    private String content;
    private String add_time;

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
}
