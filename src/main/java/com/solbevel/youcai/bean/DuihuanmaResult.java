/*
 * Pairs an int status with a msg string, both read-only.
 */
package com.solbevel.youcai.bean;

public class DuihuanmaResult {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
