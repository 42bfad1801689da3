/*
 * Holds title, secondTitle and remark strings, all set once by the constructor; there are no
 * setters, so an instance never changes.
 */
package com.solbevel.youcai.bean;

public class HomeTitleBeanForClg {
    private String title;
    private String secondTitle;
    private String remark;

    public HomeTitleBeanForClg(String title, String secondTitle, String remark) {
        this.title = title;
        this.secondTitle = secondTitle;
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getRemark() {
        return remark;
    }
}
