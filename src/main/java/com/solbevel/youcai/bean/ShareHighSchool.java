/*
 * Record with an int status, seven strings (title, user_name, avatar, jieshao, point, pointRank,
 * voteCount), a list of picture strings and a list of RankBean entries. Both this class and
 * RankBean resolve a relative avatar inside getAvatar using the app's server prefix and keep the
 * result in the field. Every other getter returns its raw value, and the list getters return the
 * stored lists themselves.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.StringUtil;

import java.util.ArrayList;

public class ShareHighSchool {
    private int status;
    private String title;
    private String user_name;
    private String avatar;
    private String jieshao;
    private String point;
    /**
     * pointRank, like point and voteCount, is a string and needs parsing before numeric use.
     */
    private String pointRank;
    private String voteCount;
    private ArrayList<String> picList;
    private ArrayList<RankBean> rankList;

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        // Values that StringUtil.isEmpty reports as empty, and values starting with "http", are
        // returned as they are.
        if (!StringUtil.isEmpty(avatar) && !avatar.startsWith("http")) {
            // Writes back, e.g. "/up/a.png" becomes getServerPre() + "/up/a.png"; if the prefix
            // starts with "http", later calls return it unchanged.
            avatar = AppApplication.getInstance().getServerPre() + avatar;
        }
        return avatar;
    }

    public String getJieshao() {
        return jieshao;
    }

    public String getPoint() {
        return point;
    }

    public String getPointRank() {
        return pointRank;
    }

    public String getVoteCount() {
        return voteCount;
    }

    public ArrayList<String> getPicList() {
        return picList;
    }

    public ArrayList<RankBean> getRankList() {
        return rankList;
    }

    /**
     * Static nested entry of rankList with user_name, avatar and point strings; being static, it
     * keeps no reference to an outer ShareHighSchool.
     */
    public static class RankBean {
        private String user_name;
        private String avatar;
        private String point;

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar() {
            // Same rule as the outer getAvatar, applied to each rank entry's own field when that
            // entry's avatar is read.
            if (!StringUtil.isEmpty(avatar) && !avatar.startsWith("http")) {
                avatar = AppApplication.getInstance().getServerPre() + avatar;
            }
            return avatar;
        }

        public String getPoint() {
            return point;
        }
    }
}
