/*
 * Serializable, read-only record of an id and three counts, today_join_count, week_join_count and
 * month_join_count, all held as strings; nothing in the class assigns or parses them.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class QiyeDetailBean implements Serializable {
    private String id;
    private String today_join_count;
    private String week_join_count;
    private String month_join_count;

    public String getId() {
        return id;
    }

    public String getToday_join_count() {
        return today_join_count;
    }

    public String getWeek_join_count() {
        return week_join_count;
    }

    public String getMonth_join_count() {
        return month_join_count;
    }
}
