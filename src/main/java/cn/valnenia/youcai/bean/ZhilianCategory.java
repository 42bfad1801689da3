/*
 * Read-only category of id, title and img_url, with an enable flag that reads false unless filled,
 * since nothing here sets it.
 */
package cn.valnenia.youcai.bean;

public class ZhilianCategory {
    private int id;
    private String title;
    private String img_url;
    private boolean enable;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public boolean isEnable() {
        return enable;
    }
}
