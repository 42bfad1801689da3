/*
 * Holds a read-only title with a settable index and checked flag, so callers can renumber entries
 * and toggle checked after creation.
 */
package com.solbevel.youcai.bean;

public class CourseVideo {
    private String title;
    private int index;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
