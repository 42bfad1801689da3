/*
 * Pairs a title with an int drawable resource id, both fixed by the constructor and read back
 * through getters.
 */
package com.solbevel.youcai.bean;

public class ListItemBean {
    private String title;
    private int drawableResid;

    public ListItemBean(String title, int drawableResid) {
        this.title = title;
        this.drawableResid = drawableResid;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawableResid() {
        return drawableResid;
    }
}
