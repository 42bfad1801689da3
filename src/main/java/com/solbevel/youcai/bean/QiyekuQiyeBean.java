/*
 * Read-only record of six strings: id, title, img_url, product, province and city. Nothing in the
 * class assigns them, so each reads null until the fields are filled.
 */
package com.solbevel.youcai.bean;

public class QiyekuQiyeBean {
    private String id;
    private String title;
    private String img_url;
    private String product;
    private String province;
    private String city;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getProduct() {
        return product;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
