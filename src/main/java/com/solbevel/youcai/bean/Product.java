/*
 * Serializable, read-only product entry with title and img_url strings and int id and status;
 * nothing here assigns the fields.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class Product implements Serializable {
    private String title;
    private String img_url;
    private int id;
    private int status;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
