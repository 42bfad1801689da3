/*
 * Read-only record of five Strings. activity_id and num are text here, unlike the int activity_id
 * in SignDetailBean, so comparing the two needs a conversion.
 */
package com.solbevel.youcai.bean;

public class VideonLineBean {
    private String activity_id;
    private String title;
    private String img_url;
    private String img_url2;
    private String num;

    public String getActivity_id() {
        return activity_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_url2() {
        return img_url2;
    }

    public String getNum() {
        return num;
    }
}
