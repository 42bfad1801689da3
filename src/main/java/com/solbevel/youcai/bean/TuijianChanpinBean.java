/*
 * Serializable record with int product_id and type, two Strings and a checked flag. checked has no
 * setter, so it stays false unless written by reflection.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class TuijianChanpinBean implements Serializable {
    private int product_id;
    private int type;
    private String title;
    private String img_url;
    private boolean checked;

    public int getProduct_id() {
        return product_id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public boolean isChecked() {
        return checked;
    }
}
