package com.solbevel.youcai.bean;

public class PayResultBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
