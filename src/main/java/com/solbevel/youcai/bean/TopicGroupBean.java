/*
 * Four read-only Strings plus a checked flag that starts false. checked is the only field with a
 * setter, so selection state can change while the rest stay fixed.
 */
package com.solbevel.youcai.bean;

public class TopicGroupBean {
    private String id;
    private String title;
    private String img_url;
    private String remark;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
