/*
 * Serializable detail record for a group topic, with a nested MemberAvatar list. getImg_url and
 * MemberAvatar.getAvatar turn a relative path into a full one by prepending AppApplication's
 * server prefix and writing the result back to the field. Later calls and any serialized copy
 * therefore see the prefixed value. join_status and member_count have setters so they can change
 * after loading.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicGroupDetailBean implements Serializable {
    private String id;
    private String user_id;
    private String title;
    private String content;
    private String img_url;
    private String nick_name;
    private String add_time;
    private int group_id;
    private String group_title;
    private int group_join_status;
    private int join_status;
    private int template_id;
    private int member_count;
    private ArrayList<MemberAvatar> member_list;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg_url() {
        // Prefixes only values that StringUtil.isEmpty reports as non-empty and that do not start
        // with "http". For example, "a/b.png" becomes getServerPre() + "a/b.png", while any value
        // beginning with http, https included, is left alone.
        if (!StringUtil.isEmpty(img_url) && !img_url.startsWith("http")) {
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_title() {
        return group_title;
    }

    public int getGroup_join_status() {
        return group_join_status;
    }

    public int getJoin_status() {
        return join_status;
    }

    public void setJoin_status(int join_status) {
        this.join_status = join_status;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public ArrayList<MemberAvatar> getMember_list() {
        return member_list;
    }

    /**
     * Must be Serializable too, because the enclosing class is Serializable and holds these
     * objects in member_list. Serializing it would otherwise fail with NotSerializableException.
     */
    public static class MemberAvatar implements Serializable {
        private String avatar;

        public String getAvatar() {
            if (!StringUtil.isEmpty(avatar) && !avatar.startsWith("http")) {
                avatar = AppApplication.getInstance().getServerPre() + avatar;
            }
            return avatar;
        }
    }
}
