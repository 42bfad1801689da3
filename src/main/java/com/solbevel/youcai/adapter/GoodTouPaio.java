/*
 * Serializable data holder for one voting candidate, which CommonToupiaoAdapter reads to build the
 * search results. Besides the id, title and image path, it carries a source, a campaign slogan,
 * the current rank, the vote count and a voted flag.
 */
package com.solbevel.youcai.adapter;

import java.io.Serializable;

/**
 * 投票评选的参选项
 */
public class GoodTouPaio implements Serializable {
    private String id;
    private String title;
    /**
     * A path, not a full URL: CommonToupiaoAdapter puts the server prefix in front of it before
     * loading.
     */
    private String img_url;
    private String source;
    private String xuanyan;//参选宣言
    private int rank;//当前排名
    /**
     * Shown after a fixed label, so a value of 12 appears as "票数： 12".
     */
    private int voteNum;//票数
    private int hasVote;//1 已投票

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getXuanyan() {
        return xuanyan;
    }

    public void setXuanyan(String xuanyan) {
        this.xuanyan = xuanyan;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public int getHasVote() {
        return hasVote;
    }

    public void setHasVote(int hasVote) {
        this.hasVote = hasVote;
    }
}
