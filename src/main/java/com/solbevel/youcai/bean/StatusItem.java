/*
 * Pairs a text item with a show flag, and only the flag can be changed.
 */
package com.solbevel.youcai.bean;

public class StatusItem {
    private String item;
    private boolean show;

    public String getItem() {
        return item;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
