/*
 * Holds Serializable fields read through getters: an int id, title, img_url, time, location and
 * category_name strings, canhui_price beside canhui_price_str, bm_status beside i_bm_status,
 * hasBaoming and is_sys ints, and left_text, left_text_color and right_btn_type. No field has a
 * setter.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class InvestmentMeeting implements Serializable {
    private String canhui_price;
    private int id;
    private String title;
    private String img_url;
    private String time;
    private String location;
    private String category_name;
    /**
     * canhui_price and canhui_price_str are stored separately, as are bm_status and i_bm_status;
     * nothing here derives one from the other, so they can disagree.
     */
    private String canhui_price_str;
    private String click;
    private String bm_status;
    private int i_bm_status;
    private int hasBaoming;
    private int is_sys;
    private String left_text;
    private String left_text_color;
    private int right_btn_type;

    public String getCanhui_price() {
        return canhui_price;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTime() {
        return time;
    }

    public String getLocation() {
        return location;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCanhui_price_str() {
        return canhui_price_str;
    }

    public String getClick() {
        return click;
    }

    public String getBm_status() {
        return bm_status;
    }

    public int getI_bm_status() {
        return i_bm_status;
    }

    public int getHasBaoming() {
        return hasBaoming;
    }

    public int getIs_sys() {
        return is_sys;
    }

    public String getLeft_text() {
        return left_text;
    }

    public String getLeft_text_color() {
        return left_text_color;
    }

    public int getRight_btn_type() {
        return right_btn_type;
    }
}
