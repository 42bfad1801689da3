/*
 * Has the same four int fields and accessors as HuokeArticleData: visit and share counts, each
 * with a matching rate. Nothing is derived or checked, and unset values stay 0.
 */
package com.solbevel.youcai.bean;

public class HuokeHaibaoDataBean {
    private int visit_count;
    private int visit_rate;
    private int share_count;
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
}
