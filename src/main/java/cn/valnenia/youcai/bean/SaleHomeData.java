/*
 * Carries three int counters and three int rates as independent fields. Nothing here derives a
 * rate from its counter, and all six start at 0.
 */
package cn.valnenia.youcai.bean;

public class SaleHomeData {
    private int visit_count;
    private int user_count;
    private int feedback_count;
    /**
     * The rates are int, so they hold only whole numbers, and the caller must round or scale a
     * fractional value before setting it.
     */
    private int visit_rate;
    private int user_rate;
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

    public int getFeedback_count() {
        return feedback_count;
    }

    public void setFeedback_count(int feedback_count) {
        this.feedback_count = feedback_count;
    }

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

    public int getFeedback_rate() {
        return feedback_rate;
    }

    public void setFeedback_rate(int feedback_rate) {
        this.feedback_rate = feedback_rate;
    }
}
