/*
 * Read-only record of five strings, name, company_name, content, add_time_str and mobile; the
 * class only returns its fields and never assigns them, so unset ones read as null.
 */
package com.solbevel.youcai.bean;

public class LianxiwodeBean {
    private String name;
    private String company_name;
    private String content;
    private String add_time_str;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time_str() {
        return add_time_str;
    }

    public String getMobile() {
        return mobile;
    }
}
