/*
 * Category record with id, title and img_url, a list of PingpaiBean brands and its own child
 * categories; only title and the checked flag can be changed through setters, checked starting
 * false.
 */
package cn.valnenia.youcai.bean;

import java.util.ArrayList;

public class CailiaoCategoryBean {
    private int id;
    private String title;
    private String img_url;
    /**
     * Children are of the same type, so categories nest to any depth; the list is null unless
     * something fills it.
     */
    private ArrayList<CailiaoCategoryBean> children;
    private ArrayList<PingpaiBean> list_brand;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public ArrayList<CailiaoCategoryBean> getChildren() {
        return children;
    }

    public ArrayList<PingpaiBean> getList_brand() {
        return list_brand;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
