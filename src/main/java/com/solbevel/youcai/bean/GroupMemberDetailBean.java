/*
 * Holds one member's profile strings and a list of SortItem fields, and implements Serializable.
 * Its image has two getters: getImg_url builds a full address for display, while getRealImg_Url
 * gives back the stored value untouched.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupMemberDetailBean implements Serializable {
    private String id;
    private String name;
    private String img_url;
    private String mobile;
    private String company;
    private String company_type;
    private String zhiwei;
    private String email;
    private String weixin;
    private String city;
    private String hangye;
    private String product;
    private ArrayList<SortItem> fields;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        // Unlike the other prefixing getters here, the prefixed value is only returned, never
        // stored, so img_url keeps its original form; for example upload/x.jpg reads back as
        // getServerPre() + upload/x.jpg on every call while the field stays upload/x.jpg.
        if (!StringUtil.isEmpty(img_url) && !img_url.startsWith("http")) {
            return AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public String getRealImg_Url() {
        return img_url;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany() {
        return company;
    }

    public String getCompany_type() {
        return company_type;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getEmail() {
        return email;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getCity() {
        return city;
    }

    public String getHangye() {
        return hangye;
    }

    public String getProduct() {
        return product;
    }

    public ArrayList<SortItem> getFields() {
        return fields;
    }
}
