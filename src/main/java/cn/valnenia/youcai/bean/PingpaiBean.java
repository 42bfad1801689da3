/*
 * Read-only pair of an int id and an img_url string.
 */
package cn.valnenia.youcai.bean;

public class PingpaiBean {
    private int id;
    private String img_url;

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }
}
