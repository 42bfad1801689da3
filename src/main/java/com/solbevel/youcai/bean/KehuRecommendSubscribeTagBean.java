/*
 * Two-level tag tree: each named group holds a list of SubscribeTagBean children, each with a
 * title and an int is_selected value. getChildren returns the stored list itself, so
 * setIs_selected on an entry changes the group's own data in place.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class KehuRecommendSubscribeTagBean {
    private String name;
    private ArrayList<SubscribeTagBean> children;

    public String getName() {
        return name;
    }

    public ArrayList<SubscribeTagBean> getChildren() {
        return children;
    }

    public static class SubscribeTagBean {
        private String title;
        private int is_selected;

        public String getTitle() {
            return title;
        }

        public int getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(int is_selected) {
            this.is_selected = is_selected;
        }
    }
}
