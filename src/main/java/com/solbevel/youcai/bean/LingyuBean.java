/*
 * Recursive tree node: a title and member_count string plus a list of children of the same type,
 * so nesting depth is set by the data.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class LingyuBean {
    private String title;
    private String member_count;
    private ArrayList<LingyuBean> children;

    public String getTitle() {
        return title;
    }

    public String getMember_count() {
        return member_count;
    }

    public ArrayList<LingyuBean> getChildren() {
        return children;
    }
}
