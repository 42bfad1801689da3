/*
 * List item with an id, several strings and a sort_id, plus a checked flag; most fields are
 * write-only here, and only title, sort_id and checked can be read back.
 */
package cn.valnenia.youcai.bean;

public class CommonItem {
    private int id;
    private String title;
    private String value;
    private String tag;
    private String name;
    private String item;
    private int sort_id;
    private boolean checked;

    public CommonItem() {
    }

    /**
     * Sets only title and sort_id; id stays 0, checked false and the other strings null until
     * their setters run.
     */
    public CommonItem(String title, int sort_id) {
        this.title = title;
        this.sort_id = sort_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getSort_id() {
        return sort_id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
