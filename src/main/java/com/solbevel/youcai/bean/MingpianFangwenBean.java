/*
 * Visitor record of name, avatar, company_name, add_time and id strings plus a checked flag; the
 * flag is the only field with a setter.
 */
package com.solbevel.youcai.bean;

public class MingpianFangwenBean {
    private String name;
    private String avatar;
    private String company_name;
    private String add_time;
    private String id;
    /**
     * Starts false on a new instance and can be toggled per entry without touching the other
     * fields.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
