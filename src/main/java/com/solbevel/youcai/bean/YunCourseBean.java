/*
 * Holds one course list item as plain fields with accessors and no logic; every getter returns its
 * field as stored.
 */
package com.solbevel.youcai.bean;

public class YunCourseBean {

    /**
     * An int, so an unset id reads as 0.
     */
    private int id; //课程ID
    private String title;
    private String img_url;
    private int total_learn; //学习总人数
    /**
     * Only stored; no ordering by sort_id happens in this class.
     */
    private int sort_id; //排序码
    private String add_time;
    private String btn_str;  //按钮显示：立即购买/立即学习
    /**
     * has_free and learn_status are ints passed through unchanged; their values are not checked
     * here.
     */
    private int has_free;  // 是否有免费章节
    private int learn_status; //    是否已学习/是否已开课，影响按钮状态
    /**
     * Kept as one string; splitting it into separate tags is left to callers.
     */
    private String tags; //课程标签（，分隔）

    /**
     * time_group and progress_str are strings returned as stored, with no parsing.
     */
    private String time_group;
    private String progress_str; //学习进度
    /**
     * Like img_url, returned without any server prefix, unlike the beans whose URL getters prepend
     * one.
     */
    private String tag_img;

    public String getTag_img() {
        return tag_img;
    }

    public void setTag_img(String tag_img) {
        this.tag_img = tag_img;
    }

    public String getTime_group() {
        return time_group;
    }

    public void setTime_group(String time_group) {
        this.time_group = time_group;
    }

    public String getProgress_str() {
        return progress_str;
    }

    public void setProgress_str(String progress_str) {
        this.progress_str = progress_str;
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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
