/*
 * Read-only pair of a title and a content string.
 */
package cn.valnenia.youcai.bean;

public class ZhuxiaoResult {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
