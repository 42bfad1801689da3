/*
 * Holds a heading's text and colour strings, built in one of two shapes: with a right-hand title
 * and its colour, or with a refresh flag.
 */
package com.solbevel.youcai.bean;

public class HomeTitleBean {
    private String title;
    private String titleColor;
    private String rightTitle;
    private String rightTitleColor;
    private boolean showRefresh;

    /**
     * This form leaves showRefresh false.
     */
    public HomeTitleBean(String title, String titleColor, String rightTitle, String rightTitleColor) {
        this.title = title;
        this.titleColor = titleColor;
        this.rightTitle = rightTitle;
        this.rightTitleColor = rightTitleColor;
    }

    /**
     * This form leaves rightTitle and rightTitleColor null, so callers reading them must handle
     * null.
     */
    public HomeTitleBean(String title, String titleColor, boolean showRefresh) {
        this.title = title;
        this.titleColor = titleColor;
        this.showRefresh = showRefresh;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public String getRightTitleColor() {
        return rightTitleColor;
    }

    public boolean isShowRefresh() {
        return showRefresh;
    }
}
