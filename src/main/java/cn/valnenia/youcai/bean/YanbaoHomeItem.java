/*
 * Read-only section of an id, a title and a list of YanbaoyoucaiBean items, null until filled.
 */
package cn.valnenia.youcai.bean;

import com.solbevel.youcai.bean.YanbaoyoucaiBean;

import java.util.ArrayList;

public class YanbaoHomeItem {
    private int id;
    private String title;
    private ArrayList<YanbaoyoucaiBean> list;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<YanbaoyoucaiBean> getList() {
        return list;
    }
}
