/*
 * Visit record with an int id, six strings (name, avatar, zhiwei, company_name, add_time_str,
 * source) and an int has_mark. has_mark is the only field with a setter, so a caller can update
 * the mark on an entry it already holds without refetching the rest.
 */
package com.solbevel.youcai.bean;

public class QiyeVisitRecordDetailInfoBean {
    private int id;
    private String name;
    private String avatar;
    private String zhiwei;
    private String company_name;
    private String add_time_str;
    private String source;
    private int has_mark;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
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

    public String getSource() {
        return source;
    }

    public int getHas_mark() {
        return has_mark;
    }

    /**
     * Takes any int; the class puts no range on the value.
     */
    public void setHas_mark(int has_mark) {
        this.has_mark = has_mark;
    }
}
