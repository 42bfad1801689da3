/*
 * Holds two int counters, total_today and total, each 0 until set; the setters write them
 * independently with no cross-check.
 */
package cn.valnenia.youcai.bean;

public class ZhongduanData {
    private int total_today;
    private int total;

    public int getTotal_today() {
        return total_today;
    }

    public void setTotal_today(int total_today) {
        this.total_today = total_today;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
