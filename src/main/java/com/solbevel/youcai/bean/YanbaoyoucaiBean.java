/*
 * Holds one list item as plain fields set and read through accessors, with no logic of its own.
 */
package com.solbevel.youcai.bean;

public class YanbaoyoucaiBean {
    private String id;
    private String title;
    private String hangye;
    /**
     * Unlike the beans with URL getters, img_url, grade_img and tag_img are returned exactly as
     * stored, with no server prefix added.
     */
    private String img_url;
    /**
     * need_grade and price_str are strings passed through unchanged; no comparison or formatting
     * happens here.
     */
    private String need_grade;
    private String grade_img;
    private String price_str;
    private String tag_img;
    /**
     * An int returned as stored; no meaning for its values is checked here.
     */
    private int is_top;

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public String getTag_img() {
        return tag_img;
    }

    public void setTag_img(String tag_img) {
        this.tag_img = tag_img;
    }

    public String getPrice_str() {
        return price_str;
    }

    public void setPrice_str(String price_str) {
        this.price_str = price_str;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getNeed_grade() {
        return need_grade;
    }

    public void setNeed_grade(String need_grade) {
        this.need_grade = need_grade;
    }

    public String getGrade_img() {
        return grade_img;
    }

    public void setGrade_img(String grade_img) {
        this.grade_img = grade_img;
    }

    public String getHangye() {
        return hangye;
    }

    public void setHangye(String hangye) {
        this.hangye = hangye;
    }
}
