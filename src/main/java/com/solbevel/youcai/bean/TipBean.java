/*
 * Three String fields. content is read-only, while title and remark can be replaced through
 * setters, which store the value as given, null included.
 */
package com.solbevel.youcai.bean;

public class TipBean {
    private String content;
    private String title;
    private String remark;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
