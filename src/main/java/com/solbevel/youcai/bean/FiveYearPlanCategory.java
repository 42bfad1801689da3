/*
 * Groups a list of ZhuanTiCateGoryBean entries, ds, under one title; both are read-only.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class FiveYearPlanCategory {
    private String title;
    private ArrayList<ZhuanTiCateGoryBean> ds;

    public String getTitle() {
        return title;
    }

    public ArrayList<ZhuanTiCateGoryBean> getDs() {
        return ds;
    }
}
