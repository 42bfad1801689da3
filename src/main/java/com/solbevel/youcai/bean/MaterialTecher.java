/*
 * Read-only record of five strings: id, title, img_url, zhicheng and detail_url. Nothing in the
 * class assigns them, so each reads null until filled.
 */
package com.solbevel.youcai.bean;

public class MaterialTecher {
    private String id;
    private String title;
    private String img_url;
    private String zhicheng;
    private String detail_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getZhicheng() {
        return zhicheng;
    }

    public String getDetail_url() {
        return detail_url;
    }
}
