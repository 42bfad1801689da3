/*
 * Holds a single int, month_total, which reads 0 until setMonth_total is called.
 */
package cn.valnenia.youcai.bean;

public class QiyeNumb {

    private int month_total;

    public int getMonth_total() {
        return month_total;
    }

    public void setMonth_total(int month_total) {
        this.month_total = month_total;
    }
}
