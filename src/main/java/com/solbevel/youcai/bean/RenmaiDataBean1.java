/*
 * Groups one UserData object with three lists of GroupMemberBean entries, one each for today, the
 * week and the month. It has plain accessors and no logic.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class RenmaiDataBean1 {
    /**
     * Each field stays null until its setter runs. The getters return the stored list itself, not
     * a copy, so callers share it with this bean.
     */
    private UserData userData;
    private ArrayList<GroupMemberBean> todayZhuceList;
    private ArrayList<GroupMemberBean> weekZhuceList;
    private ArrayList<GroupMemberBean> monthZhuceList;

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public ArrayList<GroupMemberBean> getTodayZhuceList() {
        return todayZhuceList;
    }

    public void setTodayZhuceList(ArrayList<GroupMemberBean> todayZhuceList) {
        this.todayZhuceList = todayZhuceList;
    }

    public ArrayList<GroupMemberBean> getWeekZhuceList() {
        return weekZhuceList;
    }

    public void setWeekZhuceList(ArrayList<GroupMemberBean> weekZhuceList) {
        this.weekZhuceList = weekZhuceList;
    }

    public ArrayList<GroupMemberBean> getMonthZhuceList() {
        return monthZhuceList;
    }

    public void setMonthZhuceList(ArrayList<GroupMemberBean> monthZhuceList) {
        this.monthZhuceList = monthZhuceList;
    }
}
