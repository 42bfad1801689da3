/*
 * Wraps a list of YunCourseBean; the constructor and setList keep the given list itself, and
 * getList returns it.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class YunCourseContanier {

    public YunCourseContanier(ArrayList<YunCourseBean> list) {
        this.list = list;
    }

    private ArrayList<YunCourseBean> list;

    public ArrayList<YunCourseBean> getList() {
        return list;
    }

    public void setList(ArrayList<YunCourseBean> list) {
        this.list = list;
    }
}
