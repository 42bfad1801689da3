/*
 * Holds a record's text fields with voteNum and hasVote ints; getImg_url completes a relative
 * img_url using the server prefix.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.StringUtil;

public class HCDetail {
    private String id;
    private String title;
    private String img_url;
    private String category;
    private String content;
    private String paiwei;
    private int voteNum;
    private int hasVote;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        // A non-empty img_url without a leading "http" gets getServerPre() prepended and saved
        // back into the field, so the object holds the full address from then on.
        if (!StringUtil.isEmpty(img_url) && !img_url.startsWith("http")) {
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getPaiwei() {
        return paiwei;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public int getHasVote() {
        return hasVote;
    }
}
