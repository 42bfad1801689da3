/*
 * Models one selectable entry that may hold child entries, a checked flag and display text
 * reachable under three names. Writing title or tag updates both, and writing img_url or pic_url
 * updates both. Reading title, tag or item returns the first of title, tag and item that
 * StringUtil.isEmpty does not reject.
 */
package cn.valnenia.youcai.bean;

import cn.valnenia.youcai.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class SortItem implements Serializable {

    private int id;
    private String tag;
    private String sort_id;
    private String pic_url;
    private String title;
    private String img_url;
    private String tip;
    private ArrayList<SortItem> children;
    private boolean checked;
    private int resourceId;
    private String name;
    private String item;
    private String value;

    /**
     * Sets only title and resourceId, so tag and item stay null, though getTag still returns the
     * title through its fallback.
     */
    public SortItem(String title,int resourceId){
        this.title = title;
        this.resourceId = resourceId;
    }

    public String getSort_id() {
        return sort_id;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public SortItem() {
    }

    public int getResourceId() {
        return resourceId;
    }

    public SortItem setResourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    /**
     * Sets tag and title to the same text, so new SortItem(5, "A") gives "A" from both getTitle
     * and getTag.
     */
    public SortItem(int id,String tag){
        this.id = id;
        this.tag = tag;
        this.title = tag;
    }

    public SortItem(String item){
        this.item = item;
    }

    public SortItem(String title,String value){
        this.title = title;
        this.item = title;
        this.value = value;
    }

    public ArrayList<SortItem> getChildren() {
        // Creates and stores an empty list on the first call, so the result is never null and
        // items added to it stay in this object.
        if (children == null) children = new ArrayList<>();
        return children;
    }

    public void setChildren(ArrayList<SortItem> children) {
        this.children = children;
    }

    public String getTitle() {
        // For example, after new SortItem("x") title and tag are null, so this returns "x" from
        // item. When all three are empty it returns title as stored, which may be null.
        if (!StringUtil.isEmpty(title))return title;
        if (!StringUtil.isEmpty(tag))return tag;
        if (!StringUtil.isEmpty(item))return item;
        return title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
        this.tag = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
        this.pic_url = img_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        if (!StringUtil.isEmpty(title))return title;
        if (!StringUtil.isEmpty(tag))return tag;
        if (!StringUtil.isEmpty(item))return item;
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
        this.title = tag;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
        this.img_url = pic_url;
    }

    public String getItem() {
        if (!StringUtil.isEmpty(title))return title;
        if (!StringUtil.isEmpty(tag))return tag;
        if (!StringUtil.isEmpty(item))return item;
        return item;
    }

    /**
     * Only item is written, so while title or tag is non-empty, getItem keeps returning that text
     * instead of the new value.
     */
    public void setItem(String item) {
        this.item = item;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public SortItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out sort_id, tip, resourceId, name, item and value, and prints children through
        // the list's own toString, or "null" if the list was never created.
        return "SortItem{" +
                "id=" + id +
                ", tag='" + tag + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", title='" + title + '\'' +
                ", img_url='" + img_url + '\'' +
                ", children=" + children +
                ", checked=" + checked +
                '}';
    }
}
