/*
 * Wraps one int, favourite_status, read through a single getter.
 */
package com.solbevel.youcai.bean;

public class FavoriteStatuBean {
    private int favourite_status;

    public int getFavourite_status() {
        return favourite_status;
    }
}
