/*
 * Describes a titled section header with an attached payload of type T. The header carries an icon
 * as either an int or a URL string, a title, a second title and a right-side text.
 */
package cn.valnenia.youcai.bean;

/**
 * 首页材料端  标题bean
 */

public class HomeCailiaoduanTitleBean<T> {

    private int icon;
    private String icon_url;
    private String title;
    private String secondTitle;
    private String rightText;
    /**
     * Typing data by T lets one class serve headers that carry different section contents without
     * casts.
     */
    private T data;

    public HomeCailiaoduanTitleBean() {
    }

    /**
     * The int-icon constructor leaves icon_url null, and the URL constructor leaves icon at 0.
     * Neither constructor sets data, which stays null until setData is called.
     */
    public HomeCailiaoduanTitleBean(int icon, String title, String secondTitle, String rightText) {
        this.icon = icon;
        this.title = title;
        this.secondTitle = secondTitle;
        this.rightText = rightText;
    }

    public HomeCailiaoduanTitleBean(String icon_url, String title, String secondTitle, String rightText) {
        this.icon_url = icon_url;
        this.title = title;
        this.secondTitle = secondTitle;
        this.rightText = rightText;
    }



    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
