/*
 * Three read-only Strings and a selected flag. selected starts false and is the only field with a
 * setter, so only selection state changes after loading.
 */
package com.solbevel.youcai.bean;

public class VideoCategoryBean {
    private String id;
    private String title;
    private String img_url;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
