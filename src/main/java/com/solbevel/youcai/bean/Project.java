/*
 * Read-only project entry with three int fields (needVip, id, yue_status) and eight strings:
 * title, img_url, fuwu_type, rzmubiao_str, churanggufen_str, rongzi_status_name, click and
 * yue_count. An int left unset reads 0, which callers cannot tell apart from an explicit 0. click
 * and yue_count are strings and need parsing before numeric use.
 */
package com.solbevel.youcai.bean;

public class Project {
    private int needVip;
    private int id;
    private String title;
    private String img_url;
    private String fuwu_type;
    private String rzmubiao_str;
    private String churanggufen_str;
    private String rongzi_status_name;
    private String click;
    private String yue_count;
    private int yue_status;

    public int getNeedVip() {
        return needVip;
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

    public String getFuwu_type() {
        return fuwu_type;
    }

    public String getRzmubiao_str() {
        return rzmubiao_str;
    }

    public String getChuranggufen_str() {
        return churanggufen_str;
    }

    public String getRongzi_status_name() {
        return rongzi_status_name;
    }

    public String getClick() {
        return click;
    }

    public String getYue_count() {
        return yue_count;
    }

    public int getYue_status() {
        return yue_status;
    }
}
