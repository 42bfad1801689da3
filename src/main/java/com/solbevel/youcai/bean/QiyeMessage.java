/*
 * Read-only record with int company_id and tpl_type plus seven strings: company_name,
 * company_type, main_pic, address, tel, dec and tpl_type_img. The ints read 0 when unset, and the
 * class does not link tpl_type to tpl_type_img; it only stores both.
 */
package com.solbevel.youcai.bean;

public class QiyeMessage {
    private int company_id;
    private String company_name;
    private String company_type;
    private String main_pic;
    private String address;
    private String tel;
    private String dec;
    private int tpl_type;
    private String tpl_type_img;

    public int getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_type() {
        return company_type;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getDec() {
        return dec;
    }

    public int getTpl_type() {
        return tpl_type;
    }

    public String getTpl_type_img() {
        return tpl_type_img;
    }
}
