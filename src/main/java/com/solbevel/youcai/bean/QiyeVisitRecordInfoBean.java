/*
 * Read-only visit record of six strings (nick_name, avatar, mobile, zhiwei, company_name,
 * add_time_str) and an int has_mark that reads 0 when unset. Unlike QiyeVisitRecordDetailInfoBean
 * it has no setter, so the mark cannot change on an instance.
 */
package com.solbevel.youcai.bean;

public class QiyeVisitRecordInfoBean {
    private String nick_name;
    private String avatar;
    private String mobile;
    private String zhiwei;
    private String company_name;
    private String add_time_str;
    private int has_mark;

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getAdd_time_str() {
        return add_time_str;
    }

    public int getHas_mark() {
        return has_mark;
    }
}
