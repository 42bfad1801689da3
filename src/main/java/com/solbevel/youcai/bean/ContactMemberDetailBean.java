/*
 * Carries one contact's details as read through getters: id, name, mobile, email, company and
 * location strings, badge image strings, status ints, weibo counts and a list of WeiboDongtai
 * picture entries. Two getters, getAvatar and the nested getImg_url, turn a relative path into a
 * full address using the application's server prefix; every other value is returned as stored.
 * switch_status is the only field with a setter.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.StringUtil;

import java.util.ArrayList;

public class ContactMemberDetailBean {
    private String id;
    private String avatar;
    private String nick_name;
    private String remark_name;
    private String mobile;
    private String email;
    private String company_name;
    private String zhiwei;
    private String hangye;
    private String product;
    private String province;
    private String city;
    private String user_vip_img;
    private String mingpian_vip_img;
    private String renzheng_img;
    private int card_renzheng_status;
    private String friend_source;
    private int switch_status;
    private int switch_type;
    private String weibo_name;
    /**
     * The weibo, fans and follow counts are kept as strings, so any arithmetic on them needs
     * parsing first.
     */
    private String weibo_count;
    private String fans_count;
    private String follow_count;
    private ArrayList<WeiboDongtai> weibo_pics;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        // When avatar is non-empty and does not start with "http", getServerPre() is prepended and
        // the result is written back into the field, so later reads and any other holder of this
        // object see the full value; for example avatar/1.png becomes getServerPre() +
        // avatar/1.png.
        if (!StringUtil.isEmpty(avatar) && !avatar.startsWith("http")) {
            avatar = AppApplication.getInstance().getServerPre() + avatar;
        }
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getHangye() {
        return hangye;
    }

    public String getProduct() {
        return product;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getUser_vip_img() {
        return user_vip_img;
    }

    public String getMingpian_vip_img() {
        return mingpian_vip_img;
    }

    public String getRenzheng_img() {
        return renzheng_img;
    }

    public int getCard_renzheng_status() {
        return card_renzheng_status;
    }

    public String getFriend_source() {
        return friend_source;
    }

    public int getSwitch_status() {
        return switch_status;
    }

    /**
     * switch_status can be changed after loading, while switch_type, read beside it, has no setter
     * and stays fixed.
     */
    public void setSwitch_status(int switch_status) {
        this.switch_status = switch_status;
    }

    public int getSwitch_type() {
        return switch_type;
    }

    public String getWeibo_name() {
        return weibo_name;
    }

    public String getWeibo_count() {
        return weibo_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public ArrayList<WeiboDongtai> getWeibo_pics() {
        return weibo_pics;
    }

    public static class WeiboDongtai {
        private String img_url;

        public String getImg_url() {
            // Applies the same relative-path rule as getAvatar, storing the prefixed image address
            // back into the entry.
            if (!StringUtil.isEmpty(img_url) && !img_url.startsWith("http")) {
                img_url = AppApplication.getInstance().getServerPre() + img_url;
            }
            return img_url;
        }
    }
}
