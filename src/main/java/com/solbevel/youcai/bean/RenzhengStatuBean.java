/*
 * Read-only record of company_name, img_url, create_user_name and has_get_count strings plus an
 * int renzheng_status that reads 0 when unset; the class gives no meaning to the status values.
 */
package com.solbevel.youcai.bean;

public class RenzhengStatuBean {
    private String company_name;
    private String img_url;
    private String create_user_name;
    private String has_get_count;
    private int renzheng_status;

    public String getCompany_name() {
        return company_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public String getHas_get_count() {
        return has_get_count;
    }

    public int getRenzheng_status() {
        return renzheng_status;
    }
}
