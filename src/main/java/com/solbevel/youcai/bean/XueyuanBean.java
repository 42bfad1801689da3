/*
 * One category, with its id and title as Strings and its XueyuanVideoBean list in bussiness. The
 * list may be null and is returned uncopied.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class XueyuanBean {
    private String category_id;
    private String category_title;
    private ArrayList<XueyuanVideoBean> bussiness;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_title() {
        return category_title;
    }

    public ArrayList<XueyuanVideoBean> getBussiness() {
        return bussiness;
    }
}
