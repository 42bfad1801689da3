/*
 * Serializable, read-only record of eight Strings: title, content, the user's name, tel and email,
 * company_name, zhiwei and add_time_str. It differs from YixiangBean by these contact fields and
 * by being Serializable. No setters exist, so values stay as first stored.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class YixiangBeanForCMF implements Serializable {
    private String title;
    private String content;
    private String user_name;
    private String user_tel;
    private String user_email;
    private String company_name;
    private String zhiwei;
    private String add_time_str;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getAdd_time_str() {
        return add_time_str;
    }
}
