/*
 * Read-only trio of title, brand and content strings; XundanWenjiaBean holds a list of these.
 */
package cn.valnenia.youcai.bean;

public class SomeThingBean {
    private String title;
    private String brand;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getBrand() {
        return brand;
    }

    public String getContent() {
        return content;
    }
}
