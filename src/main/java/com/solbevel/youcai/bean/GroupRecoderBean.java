/*
 * Holds user_id, name, company and zhiwei strings for one entry, each exposed only through its
 * getter.
 */
package com.solbevel.youcai.bean;

public class GroupRecoderBean {
    private String user_id;
    private String name;
    private String company;
    private String zhiwei;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getZhiwei() {
        return zhiwei;
    }
}
