/*
 * Read-only record of six Strings, among them nick_name, mobile and company_name. mobile is plain
 * text, and no format check or masking happens in this class.
 */
package com.solbevel.youcai.bean;

public class XunwenChanpinBean {
    private String title;
    private String content;
    private String nick_name;
    private String mobile;
    private String company_name;
    private String add_time_str;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getAdd_time_str() {
        return add_time_str;
    }
}
