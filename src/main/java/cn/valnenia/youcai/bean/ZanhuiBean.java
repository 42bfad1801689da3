/*
 * Read-only pair of an int id and a title.
 */
package cn.valnenia.youcai.bean;

public class ZanhuiBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
