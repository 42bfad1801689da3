/*
 * Holds an item's title, img_url and id together with its category's id, title and image, a
 * settable hasding int and an attached HomeBanner.
 */
package com.solbevel.youcai.bean;

public class GuanzhuBean {
    private String title;
    private String img_url;
    private String id;
    private String category_id;
    private String category_title;
    private String category_img;
    private int hasding;
    private HomeBanner homeBanner;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getId() {
        return id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_title() {
        return category_title;
    }

    public String getCategory_img() {
        return category_img;
    }

    public int getHasding() {
        return hasding;
    }

    /**
     * hasding and homeBanner are the only fields that can change after the bean is built.
     */
    public void setHasding(int hasding) {
        this.hasding = hasding;
    }

    public HomeBanner getHomeBanner() {
        return homeBanner;
    }

    /**
     * Returns this so a caller can attach the banner inline while building or passing the bean, as
     * in new GuanzhuBean().setHomeBanner(b).
     */
    public GuanzhuBean setHomeBanner(HomeBanner homeBanner) {
        this.homeBanner = homeBanner;
        return this;
    }
}
