/*
 * Exposes two int values, success and is_vip, through read-only getters; either reads 0 when never
 * assigned.
 */
package com.solbevel.youcai.bean;

public class AddStatusBean {
    private int success;
    private int is_vip;

    public int getSuccess() {
        return success;
    }

    public int getIs_vip() {
        return is_vip;
    }
}
