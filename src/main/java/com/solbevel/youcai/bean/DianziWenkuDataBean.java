/*
 * Holds a set of statistics as ints with plain getters and setters. Nothing is computed here, so
 * the rates are not derived from the counts; each is whatever value was set.
 */
package com.solbevel.youcai.bean;

public class DianziWenkuDataBean {
    /**
     * thumbup_count : 1
     * favourite_count : 1
     * phone_count : 12
     */

    private int visit_count;
    /**
     * Every count reads 0 when never set, which looks the same as a real count of zero.
     */
    private int share_count;
    private int thumbup_count;
    private int favourite_count;
    private int product_visit_count;
    private int phone_count;
    /**
     * visit_rate and share_rate hold whole numbers only. A caller with a computed double must cast
     * it to pass it to the setter, and the cast drops the fraction, so 12.7 becomes 12.
     */
    private int visit_rate;
    private int share_rate;

    public int getVisit_rate() {
        return visit_rate;
    }

    public void setVisit_rate(int visit_rate) {
        this.visit_rate = visit_rate;
    }

    public int getShare_rate() {
        return share_rate;
    }

    public void setShare_rate(int share_rate) {
        this.share_rate = share_rate;
    }

    public int getVisit_count() {
        return visit_count;
    }

    public void setVisit_count(int visit_count) {
        this.visit_count = visit_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public int getThumbup_count() {
        return thumbup_count;
    }

    public void setThumbup_count(int thumbup_count) {
        this.thumbup_count = thumbup_count;
    }

    public int getFavourite_count() {
        return favourite_count;
    }

    public void setFavourite_count(int favourite_count) {
        this.favourite_count = favourite_count;
    }

    public int getProduct_visit_count() {
        return product_visit_count;
    }

    public void setProduct_visit_count(int product_visit_count) {
        this.product_visit_count = product_visit_count;
    }

    public int getPhone_count() {
        return phone_count;
    }

    public void setPhone_count(int phone_count) {
        this.phone_count = phone_count;
    }
}
