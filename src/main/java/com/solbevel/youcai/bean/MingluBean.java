/*
 * Read-only record of five strings: title, img_url, product, status_str and id; the status arrives
 * as a string field, not an int.
 */
package com.solbevel.youcai.bean;

public class MingluBean {
    private String title;
    private String img_url;
    private String product;
    private String status_str;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getProduct() {
        return product;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getId() {
        return id;
    }
}
