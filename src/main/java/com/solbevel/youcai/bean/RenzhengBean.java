/*
 * Serializable, read-only record: company_name, left_money and has_get_count strings plus
 * get_money as an int, so the two money fields differ in type.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class RenzhengBean implements Serializable {
    private String company_name;
    private int get_money;
    private String left_money;
    private String has_get_count;

    public String getCompany_name() {
        return company_name;
    }

    public int getGet_money() {
        return get_money;
    }

    public String getLeft_money() {
        return left_money;
    }

    public String getHas_get_count() {
        return has_get_count;
    }
}
