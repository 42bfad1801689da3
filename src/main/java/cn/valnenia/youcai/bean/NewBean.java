/*
 * Read-only base record of id, title, img_url and the two counters click and collect_num; CMFBean
 * extends it, so these fields appear there too.
 */
package cn.valnenia.youcai.bean;

public class NewBean {
    private int id;
    private String title;
    private String img_url;
    private int click;
    private int collect_num;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getClick() {
        return click;
    }

    public int getCollect_num() {
        return collect_num;
    }
}
