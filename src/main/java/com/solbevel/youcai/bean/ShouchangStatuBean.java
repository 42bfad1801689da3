/*
 * Holds one int favourite_status, read through its getter and never set here.
 */
package com.solbevel.youcai.bean;

public class ShouchangStatuBean {
    private int favourite_status;

    public int getFavourite_status() {
        return favourite_status;
    }
}
