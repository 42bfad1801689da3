/*
 * Holds one company member's details as plain get/set pairs; the only logic is getImg_url, which
 * turns a relative image path into a full address using the application's server prefix.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import cn.valnenia.youcai.util.StringUtil;

public class CompanyMemberBean {
    /**
     * id : 2
     * img_url : upload/snapshot/20180.jpg
     * zhiwei : 董事长
     * contact : 联系（微信号）
     */

    private String id;
    private String title;
    private String img_url;
    private String zhiwei;
    private String contact_mobile;
    private String contact;
    private String product;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        // Values that StringUtil.isEmpty reports as empty, and values already starting with
        // "http", pass through unchanged. Anything else gets getServerPre() in front, so
        // "upload/snapshot/x.jpg" becomes the prefix followed by that path. The result is written
        // back into the field, so a later read adds the prefix again only if the stored value
        // still does not start with "http".
        if (!StringUtil.isEmpty(img_url) && !img_url.startsWith("http")) {
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public void setZhiwei(String zhiwei) {
        this.zhiwei = zhiwei;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }
}
