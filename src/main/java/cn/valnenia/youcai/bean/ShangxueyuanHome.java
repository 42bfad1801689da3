/*
 * Read-only section with an id, a title, an img_url and a MeetingBean list; same shape as
 * PeixunHuodongBean plus the image.
 */
package cn.valnenia.youcai.bean;

import java.util.ArrayList;

public class ShangxueyuanHome {
    private int id;
    private String title;
    private String img_url;
    private ArrayList<MeetingBean> list;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public ArrayList<MeetingBean> getList() {
        return list;
    }
}
