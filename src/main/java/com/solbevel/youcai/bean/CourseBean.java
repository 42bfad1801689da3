/*
 * Holds title, img_url, teacher and time strings plus a status kept twice: bm_status_int as a
 * number and bm_status_str as text.
 */
package com.solbevel.youcai.bean;

public class CourseBean {
    private String title;
    private String img_url;
    private String teacher;
    private String time;
    /**
     * The two bm_status fields are separate, and nothing here keeps them consistent with each
     * other.
     */
    private int bm_status_int;
    private String bm_status_str;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getTime() {
        return time;
    }

    public int getBm_status_int() {
        return bm_status_int;
    }

    public String getBm_status_str() {
        return bm_status_str;
    }
}
