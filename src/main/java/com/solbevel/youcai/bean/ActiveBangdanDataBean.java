/*
 * Holds three independent lists of ActiveBangdanBean entries, for today, week and month, with
 * plain get and set pairs and no logic linking them. Each list starts null and stays null until
 * its setter runs, so readers must check for null before iterating.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class ActiveBangdanDataBean {

    private ArrayList<ActiveBangdanBean> todayBangdanList;
    private ArrayList<ActiveBangdanBean> weekBangdanList;
    private ArrayList<ActiveBangdanBean> monthBangdanList;

    public ArrayList<ActiveBangdanBean> getTodayBangdanList() {
        return todayBangdanList;
    }

    /**
     * The setters store the caller's list object itself, so later changes to that list show
     * through here.
     */
    public void setTodayBangdanList(ArrayList<ActiveBangdanBean> todayBangdanList) {
        this.todayBangdanList = todayBangdanList;
    }

    public ArrayList<ActiveBangdanBean> getWeekBangdanList() {
        return weekBangdanList;
    }

    public void setWeekBangdanList(ArrayList<ActiveBangdanBean> weekBangdanList) {
        this.weekBangdanList = weekBangdanList;
    }

    public ArrayList<ActiveBangdanBean> getMonthBangdanList() {
        return monthBangdanList;
    }

    public void setMonthBangdanList(ArrayList<ActiveBangdanBean> monthBangdanList) {
        this.monthBangdanList = monthBangdanList;
    }
}
