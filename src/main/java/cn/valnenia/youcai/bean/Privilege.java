/*
 * Read-only pair of a title and a content string, getters only.
 */
package cn.valnenia.youcai.bean;

public class Privilege {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
