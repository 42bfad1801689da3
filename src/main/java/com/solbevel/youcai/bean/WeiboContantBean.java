/*
 * Holds one contact record with profile fields, counts and a follow flag, and orders contacts by a
 * single character. The URL getters rewrite relative paths in place with
 * AppApplication.getInstance().getServerPre(). compareTo maps each name through
 * CharacterParser.getSelling and compares only the first character of the result.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import com.solbevel.youcai.utils.CharacterParser;
import cn.valnenia.youcai.util.StringUtil;

import java.io.Serializable;

public class WeiboContantBean implements Comparable<WeiboContantBean>, Serializable {
    private String id;
    private String name;
    private String avatar;
    private String company;
    private int weiboV;
    private int weiboM;
    private String weiboV_logo;
    private String weiboM_logo;
    private String zhiwei;
    private int sex;
    private int fans_count;   //粉丝数
    private int follow_count; //关注数
    private int follow_status;  //是否关注

    public String getWeiboV_logo() {

        // Skips values that StringUtil.isEmpty reports empty and values starting with "http".
        // Anything else gets the server prefix, and the result is stored back into the field, so
        // later calls start from the rewritten value.
        if(!StringUtil.isEmpty(weiboV_logo) && !weiboV_logo.startsWith("http"))
        {
            weiboV_logo =  AppApplication.getInstance().getServerPre() + weiboV_logo;
        }

        return weiboV_logo;
    }

    public void setWeiboV_logo(String weiboV_logo) {
        this.weiboV_logo = weiboV_logo;
    }

    public int getWeiboM() {
        return weiboM;
    }

    public void setWeiboM(int weiboM) {
        this.weiboM = weiboM;
    }

    public String getWeiboM_logo() {
        if(!StringUtil.isEmpty(weiboM_logo) && !weiboM_logo.startsWith("http"))
        {
            weiboM_logo =  AppApplication.getInstance().getServerPre() + weiboM_logo;
        }

        return weiboM_logo;
    }

    public void setWeiboM_logo(String weiboM_logo) {
        this.weiboM_logo = weiboM_logo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        // Only null is skipped here, so an empty avatar becomes the bare server prefix.
        if (avatar != null && !avatar.startsWith("http")) {
            avatar = AppApplication.getInstance().getServerPre() + avatar;
        }
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getWeiboV() {
        return weiboV;
    }

    public void setWeiboV(int weiboV) {
        this.weiboV = weiboV;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public void setZhiwei(String zhiwei) {
        this.zhiwei = zhiwei;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    // 按姓名拼音首字母排序
    @Override
    public int compareTo(WeiboContantBean another) {
            // A null or empty name, or an empty spelling, sorts before any other first character.
            char[] char1 = StringUtil.isEmpty(getName()) ? new char[0] : CharacterParser.getInstance().getSelling(getName()).toCharArray();
            char[] char2 = StringUtil.isEmpty(another.getName()) ? new char[0] : CharacterParser.getInstance().getSelling(another.getName()).toCharArray();
            // Only the first character takes part: if both spellings start with 'z', the method
            // returns 0 whatever follows.
            char c1 = char1.length > 0 ? char1[0] : '\0';
            char c2 = char2.length > 0 ? char2[0] : '\0';
            // Raw char values decide the order, so case matters: 'Z' (90) sorts before 'a' (97).
            if(c1 < c2)
                return -1;
            if(c1 > c2)
                return 1;

        // Equal first characters return 0. A stable sort such as Collections.sort keeps their
        // incoming order, and a TreeSet or TreeMap using this ordering keeps only one contact per
        // first character.
        return 0;
    }

}
