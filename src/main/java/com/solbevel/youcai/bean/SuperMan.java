/*
 * Read-only record of eleven String fields, including id, title, img_url, college and major, with
 * one getter each and no setters. Nothing here parses or checks the values, so any getter may
 * return null when its field was never filled.
 */
package com.solbevel.youcai.bean;

public class SuperMan {
    private String id;
    private String title;
    /**
     * Returned as stored, with no server prefix added.
     */
    private String img_url;
    private String zhiwei;
    private String salary;
    private String xueli;
    private String jingyan;
    private String shiqu;
    private String college;
    private String major;
    private String job_status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getSalary() {
        return salary;
    }

    public String getXueli() {
        return xueli;
    }

    public String getJingyan() {
        return jingyan;
    }

    public String getShiqu() {
        return shiqu;
    }

    public String getCollege() {
        return college;
    }

    public String getMajor() {
        return major;
    }

    public String getJob_status() {
        return job_status;
    }
}
