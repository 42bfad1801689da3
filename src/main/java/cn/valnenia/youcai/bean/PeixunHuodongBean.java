/*
 * Read-only group of an id, a title and a list of MeetingBean entries, the list null unless
 * filled.
 */
package cn.valnenia.youcai.bean;

import java.util.ArrayList;

public class PeixunHuodongBean {
    private int id;
    private String title;
    private ArrayList<MeetingBean> list;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<MeetingBean> getList() {
        return list;
    }
}
