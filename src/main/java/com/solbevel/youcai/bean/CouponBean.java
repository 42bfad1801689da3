/*
 * Holds four display strings and four int flags, can_use, is_used, is_expired and is_vip_coupon,
 * all read-only.
 */
package com.solbevel.youcai.bean;

public class CouponBean {
    private String title;
    private String pre_title;
    private String remark;
    private String expire_time_show;
    /**
     * The four flags are independent ints; this class neither checks them against each other nor
     * derives one from another, so callers combine them as needed.
     */
    private int can_use;
    private int is_used;
    private int is_expired;
    private int is_vip_coupon;

    public String getTitle() {
        return title;
    }

    public String getPre_title() {
        return pre_title;
    }

    public String getRemark() {
        return remark;
    }

    public String getExpire_time_show() {
        return expire_time_show;
    }

    public int getCan_use() {
        return can_use;
    }

    public int getIs_used() {
        return is_used;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public int getIs_vip_coupon() {
        return is_vip_coupon;
    }
}
