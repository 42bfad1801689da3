/*
 * Holds a group's gid, title, chatroom and image path; getImg_url expands a relative image path
 * with the application's server prefix.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import cn.valnenia.youcai.util.StringUtil;

public class GroupSimpleBean {
    private String gid;
    private String title;
    private String img_url;
    private String chatroom;

    public String getChatroom() {
        return chatroom;
    }

    public void setChatroom(String chatroom) {
        this.chatroom = chatroom;
    }

    /**
     * Works as in GroupMemberBean: empty values and values starting with "http" pass through, and
     * any other value is prefixed and stored back into the field.
     */
    public String getImg_url() {
        if(!StringUtil.isEmpty(img_url) && !img_url.startsWith("http")){
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
