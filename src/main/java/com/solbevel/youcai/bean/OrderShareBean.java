/*
 * Read-only record of two ints, is_pop and prize_id, and a title string; unset ints read 0.
 */
package com.solbevel.youcai.bean;

public class OrderShareBean {
    private int is_pop;
    private int prize_id;
    private String title;

    public int getIs_pop() {
        return is_pop;
    }

    public int getPrize_id() {
        return prize_id;
    }

    public String getTitle() {
        return title;
    }
}
