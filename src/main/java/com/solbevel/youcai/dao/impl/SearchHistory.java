/*
 * Every field has both a getter and a setter, so an instance can be filled or altered field by
 * field.
 */
package com.solbevel.youcai.dao.impl;

/**
 * 搜索历史表实体类
 */
public class SearchHistory {
    /**
     * A boxed Long, so null is a valid value, unlike with a primitive long.
     */
    private Long primary_id;
    private String keywords; // 搜索关键字
    private String category; // 搜索分类

    public Long getPrimary_id() {
        return primary_id;
    }

    public void setPrimary_id(Long primary_id) {
        this.primary_id = primary_id;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
