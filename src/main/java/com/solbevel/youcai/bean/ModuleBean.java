/*
 * Pairs an int drawable resource id with a title, both fixed by the constructor, which takes the
 * id first, then the title.
 */
package com.solbevel.youcai.bean;

public class ModuleBean {
    private int drawableResid;
    private String title;

    public ModuleBean(int drawableResid, String title) {
        this.drawableResid = drawableResid;
        this.title = title;
    }

    public int getDrawableResid() {
        return drawableResid;
    }

    public String getTitle() {
        return title;
    }
}
