/*
 * Read-only record of six strings: title, img_url, group_title, product, qiyehao_type_img and
 * renzheng_img. Nothing in the class assigns them; each getter returns the stored value unchanged,
 * null if unset.
 */
package com.solbevel.youcai.bean;

public class MingluQiyeBean {
    private String title;
    private String img_url;
    private String group_title;
    private String product;
    private String qiyehao_type_img;
    private String renzheng_img;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getGroup_title() {
        return group_title;
    }

    public String getProduct() {
        return product;
    }

    public String getQiyehao_type_img() {
        return qiyehao_type_img;
    }

    public String getRenzheng_img() {
        return renzheng_img;
    }
}
