/*
 * A title, an int type and an int status. Only status has a setter, for changes after loading.
 */
package com.solbevel.youcai.bean;

public class YingsiBean {
    private String title;
    private int type;
    private int status;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
