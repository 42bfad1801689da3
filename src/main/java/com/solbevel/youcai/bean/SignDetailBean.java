/*
 * Read-only holder for one record: ints such as activity_id, page_type and sign_in_status, display
 * strings, and two lists of SortItem and HomeBanner items. No setter or constructor is declared,
 * so every field keeps its Java default (0 or null) unless written by reflection. Each getter
 * returns the stored value or reference as is.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class SignDetailBean {
    private int activity_id;
    private String title;
    private String time;
    private String start_time;
    private String end_time;
    private String location;
    private String canhui_price_str;
    private String expire_time_str;
    /**
     * page_type and sign_in_status are raw ints, and no allowed values for them are defined in
     * this class.
     */
    private int page_type;
    private int sign_in_status;
    private String sign_qrcode;
    private String site_plan;
    private int has_tickects;
    private int has_questionaire;
    private int questionaire_reduction;
    private String result_text;
    private String share_text;
    private String tips_text;
    /**
     * May be null. The getter hands back the live list, so changes a caller makes to it show in
     * this object.
     */
    private ArrayList<SortItem> fields;
    private ArrayList<HomeBanner> ad_list;

    public int getActivity_id() {
        return activity_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getLocation() {
        return location;
    }

    public String getCanhui_price_str() {
        return canhui_price_str;
    }

    public String getExpire_time_str() {
        return expire_time_str;
    }

    public int getPage_type() {
        return page_type;
    }

    public int getSign_in_status() {
        return sign_in_status;
    }

    public String getSign_qrcode() {
        return sign_qrcode;
    }

    public String getSite_plan() {
        return site_plan;
    }

    public int getHas_tickects() {
        return has_tickects;
    }

    public int getHas_questionaire() {
        return has_questionaire;
    }

    public int getQuestionaire_reduction() {
        return questionaire_reduction;
    }

    public String getResult_text() {
        return result_text;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getTips_text() {
        return tips_text;
    }

    public ArrayList<SortItem> getFields() {
        return fields;
    }

    public ArrayList<HomeBanner> getAd_list() {
        return ad_list;
    }
}
