/*
 * Read-only base record of id, title, img_url and the counters click and favourite_count; AnliBean
 * extends it and adds a needPermission flag.
 */
package cn.valnenia.youcai.bean;

public class YuekanBean {
    private int id;
    private String title;
    private String img_url;
    private int click;
    private int favourite_count;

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

    public int getFavourite_count() {
        return favourite_count;
    }
}
