/*
 * Holds one course entry as plain fields with getters and setters and no logic. id is an int here,
 * unlike the String ids in the group beans. getImg_url returns the path exactly as set, with no
 * server prefix added.
 */
package com.solbevel.youcai.bean;

public class DaxueCourseBean {
    /**
     * id : 4
     * title : 几何体及其结构图解（14节）
     * img_url : /upload/course/20180508192417.png
     * total_learn : 299
     * tags : 4款教程资源
     * btn_str : 付费购买
     * has_free : 1
     * learn_status : 0
     */

    private int id;
    private String title;
    /**
     * The sample path begins with "/". Since no prefixing happens in this bean, any code that
     * joins it to a server address gets that leading slash as well.
     */
    private String img_url;
    private int total_learn;
    private String tags;
    /**
     * btn_str is display text stored as given. It is not derived from has_free or learn_status,
     * which are int codes the bean does not interpret.
     */
    private String btn_str;
    private int has_free;
    private int learn_status;
    /**
     * Kept as text and never parsed into a date here.
     */
    private String add_time;
    private String tag_img;
    /**
     * sort_id and is_top are only stored. The bean defines no comparison or ordering of its own.
     */
    private int sort_id;
    /**
     * total_play and total_learn are separate counts, and neither is computed from the other.
     */
    private int total_play;
    private int is_top;

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getTotal_play() {
        return total_play;
    }

    public void setTotal_play(int total_play) {
        this.total_play = total_play;
    }

    public int getSort_id() {
        return sort_id;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getTag_img() {
        return tag_img;
    }

    public void setTag_img(String tag_img) {
        this.tag_img = tag_img;
    }

    public int getId() {
        return id;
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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getTotal_learn() {
        return total_learn;
    }

    public void setTotal_learn(int total_learn) {
        this.total_learn = total_learn;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getBtn_str() {
        return btn_str;
    }

    public void setBtn_str(String btn_str) {
        this.btn_str = btn_str;
    }

    public int getHas_free() {
        return has_free;
    }

    public void setHas_free(int has_free) {
        this.has_free = has_free;
    }

    public int getLearn_status() {
        return learn_status;
    }

    public void setLearn_status(int learn_status) {
        this.learn_status = learn_status;
    }
}
