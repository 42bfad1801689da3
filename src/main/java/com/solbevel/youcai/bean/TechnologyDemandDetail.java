/*
 * Read-only record of nine String fields, among them id, title, content and number, with a getter
 * for each and no setters. Even number is kept as a String, so any numeric use needs a conversion
 * by the caller, and any getter may return null.
 */
package com.solbevel.youcai.bean;

public class TechnologyDemandDetail {
    private String id;
    private String title;
    private String content;
    private String number;
    private String lingyu;
    private String province;
    private String feiyong;
    private String zhouqi;
    private String hzfs;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNumber() {
        return number;
    }

    public String getLingyu() {
        return lingyu;
    }

    public String getProvince() {
        return province;
    }

    public String getFeiyong() {
        return feiyong;
    }

    public String getZhouqi() {
        return zhouqi;
    }

    public String getHzfs() {
        return hzfs;
    }
}
