/*
 * Serializable record with three Strings and an int status, all read-only. ZhuanTiTwoBean groups
 * these records under a title.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class ZhuanTiCateGoryBean implements Serializable {
    private String id;
    private String title;
    private String add_time;
    private int status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getStatus() {
        return status;
    }
}
