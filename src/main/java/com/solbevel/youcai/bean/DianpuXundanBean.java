/*
 * Holds a record's text fields, title, name, company_name, content, add_time_str and mobile, and
 * two ints, id and status, all readable only through getters.
 */
package com.solbevel.youcai.bean;

public class DianpuXundanBean {
    private String title;
    private String name;
    private String company_name;
    private String content;
    private String add_time_str;
    private int id;
    private String mobile;
    /**
     * status is a raw int with no named values in this class; when never assigned it reads 0.
     */
    private int status;

    public String getTitle() {
        return title;
    }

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

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getStatus() {
        return status;
    }
}
