/*
 * Holds two ints, group_id and amount, with pop_time kept as a long.
 */
package com.solbevel.youcai.bean;

public class HongbaoInfoBean {
    private int group_id;
    private int amount;
    private long pop_time;

    public int getGroup_id() {
        return group_id;
    }

    public int getAmount() {
        return amount;
    }

    public long getPop_time() {
        return pop_time;
    }
}
