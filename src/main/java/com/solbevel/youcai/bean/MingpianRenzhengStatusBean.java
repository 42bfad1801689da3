/*
 * Read-only record of a string id, an int card_renzheng_status, and remark and time strings. The
 * class defines no meaning for the status values, and it reads 0 if unset.
 */
package com.solbevel.youcai.bean;

public class MingpianRenzhengStatusBean {
    private String id;
    private int card_renzheng_status;
    private String card_renzheng_remark;
    private String card_renzheng_time_str;

    public String getId() {
        return id;
    }

    public int getCard_renzheng_status() {
        return card_renzheng_status;
    }

    public String getCard_renzheng_remark() {
        return card_renzheng_remark;
    }

    public String getCard_renzheng_time_str() {
        return card_renzheng_time_str;
    }
}
