/*
 * Holds shop statistics as plain ints, each with a simple getter and setter. There are eight
 * metrics, and six of them (visit, user, share, thumbup, favourite and feedback) also carry a
 * companion rate field.
 */
package cn.valnenia.youcai.bean;

public class DianpuDataBean {
    /**
     * Counts pair with rates by name: visit_count goes with visit_rate, user_count with user_rate,
     * and so on. product_visit_count and phone_count have no rate field.
     */
    private int visit_count;
    /**
     * Rates are held as whole ints, and nothing here gives their unit or computes them from the
     * counts.
     */
    private int visit_rate;
    private int user_count;
    private int user_rate;
    private int share_count;
    private int share_rate;
    private int thumbup_count;
    private int thumbup_rate;
    private int favourite_count;
    private int favourite_rate;
    private int product_visit_count;
    private int phone_count;
    private int feedback_count;
    private int feedback_rate;

    public int getVisit_count() {
        return visit_count;
    }

    public void setVisit_count(int visit_count) {
        this.visit_count = visit_count;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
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

    public int getFeedback_count() {
        return feedback_count;
    }

    public void setFeedback_count(int feedback_count) {
        this.feedback_count = feedback_count;
    }

    /**
     * Rate accessors are grouped after the count accessors but read and write their fields the
     * same way. There is no bounds check, so a negative or very large value passes through
     * unchanged.
     */
    public int getVisit_rate() {
        return visit_rate;
    }

    public void setVisit_rate(int visit_rate) {
        this.visit_rate = visit_rate;
    }

    public int getUser_rate() {
        return user_rate;
    }

    public void setUser_rate(int user_rate) {
        this.user_rate = user_rate;
    }

    public int getShare_rate() {
        return share_rate;
    }

    public void setShare_rate(int share_rate) {
        this.share_rate = share_rate;
    }

    public int getThumbup_rate() {
        return thumbup_rate;
    }

    public void setThumbup_rate(int thumbup_rate) {
        this.thumbup_rate = thumbup_rate;
    }

    public int getFavourite_rate() {
        return favourite_rate;
    }

    public void setFavourite_rate(int favourite_rate) {
        this.favourite_rate = favourite_rate;
    }

    public int getFeedback_rate() {
        return feedback_rate;
    }

    public void setFeedback_rate(int feedback_rate) {
        this.feedback_rate = feedback_rate;
    }
}
