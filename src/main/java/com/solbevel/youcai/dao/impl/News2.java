/*
 * Holds one row of the news table as a mutable bean, filled either by the all-arguments
 * constructor or by setters. Every accessor plainly reads or writes its field except getImg_url.
 * That getter depends on AppApplication's server prefix and rewrites the stored image path when
 * the path is relative.
 */
package com.solbevel.youcai.dao.impl;

import cn.valnenia.youcai.AppApplication;

/**
 * 新闻表实体类
 */
public class News2 {
    /**
     * This is the only non-String field; as a boxed Long it can be null, which is the case after
     * the no-arg constructor.
     */
    private Long primary_id;
    /**
     * This id is independent of primary_id; nothing here keeps the two consistent.
     */
    private String id; // 列表ID
    private String dingyue_id;
    private String title; // 文章标题
    private String img_url; // 列表封面图
    private String first_tags; // 一级标签
    private String second_tags; // 二级标签
    private String add_time; // 添加时间
    private String list_date;
    private String article_type; // 文章类型
    private String article_position;
    private String userId;
    private String extra1;
    private String extra2;


    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getArticle_position() {
        return article_position;
    }

    public void setArticle_position(String article_position) {
        this.article_position = article_position;
    }

    public String getArticle_type() {
        return article_type;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public String getList_date() {
        return list_date;
    }

    public void setList_date(String list_date) {
        this.list_date = list_date;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSecond_tags() {
        return second_tags;
    }

    public void setSecond_tags(String second_tags) {
        this.second_tags = second_tags;
    }

    public String getFirst_tags() {
        return first_tags;
    }

    public void setFirst_tags(String first_tags) {
        this.first_tags = first_tags;
    }

    /**
     * The getter rewrites the stored field, not just the returned value. Anything not starting
     * with "http" (a test that also passes "https") gets getServerPre() prepended. A null img_url
     * is returned as null. Repeated calls prepend again unless getServerPre() itself
     * starts with "http".
     */
    public String getImg_url() {
        // 相对路径补上服务器前缀
        if(img_url != null && !img_url.startsWith("http")){
            // This reads AppApplication.getInstance(), so a relative path needs the application
            // instance, while a path already starting with "http" never touches it. Example: with
            // prefix S and stored "/a.jpg", the field becomes S + "/a.jpg", and that value is both
            // kept and returned.
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public void setImg_url(String img_url) {
        // The value is stored raw; any prefixing happens only on the next getImg_url call.
        this.img_url = img_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getPrimary_id() {
        return primary_id;
    }

    public void setPrimary_id(Long primary_id) {
        this.primary_id = primary_id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDingyue_id() {
        return dingyue_id;
    }

    public void setDingyue_id(String dingyue_id) {
        this.dingyue_id = dingyue_id;
    }

    /**
     * The arguments are assigned in field order, and img_url is stored unprefixed. Because most
     * parameters are Strings, swapped arguments still compile, so the order must match at every
     * call site.
     */
    public News2(Long primary_id, String id, String dingyue_id, String title, String img_url, String first_tags, String second_tags, String add_time, String list_date, String article_type, String article_position, String userId, String extra1, String extra2) {
        this.primary_id = primary_id;
        this.id = id;
        this.dingyue_id = dingyue_id;
        this.title = title;
        this.img_url = img_url;
        this.first_tags = first_tags;
        this.second_tags = second_tags;
        this.add_time = add_time;
        this.list_date = list_date;
        this.article_type = article_type;
        this.article_position = article_position;
        this.userId = userId;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    /**
     * Leaves every field null. getImg_url returns null until setImg_url supplies a value.
     */
    public News2() {
    }
}
