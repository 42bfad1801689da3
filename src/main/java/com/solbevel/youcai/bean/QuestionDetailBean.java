/*
 * Question detail record of string fields (ids, author details, category, content, reward, counts)
 * plus two lists of AnswerBeanList, accept_answer and all_answer_list. Only getAvatar does work:
 * it turns a relative avatar path into a full one with the app's server prefix and keeps the
 * result. Every id and count is a string, and the list getters return the stored lists, not
 * copies.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.StringUtil;

import java.util.ArrayList;

public class QuestionDetailBean {
    private String id;
    private String user_id;
    private String nick_name;
    private String avatar;
    private String company_name;
    private String zhiwei;
    private String category_title;
    private String content;
    private String add_time;
    private String reward_show;
    private String click;
    private String answer_count;
    /**
     * Held as a string, like every other id in this class.
     */
    private String accept_id;
    /**
     * A list of AnswerBeanList rather than a single object; it is null unless filled.
     */
    private ArrayList<AnswerBeanList> accept_answer;
    private ArrayList<AnswerBeanList> all_answer_list;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        // Values that StringUtil.isEmpty reports as empty, and values already starting with
        // "http", come back unchanged.
        if (!StringUtil.isEmpty(avatar) && !avatar.startsWith("http")) {
            // Overwrites the field, e.g. "/a/1.png" becomes getServerPre() + "/a/1.png"; if the
            // prefix starts with "http", later calls skip this step.
            avatar = AppApplication.getInstance().getServerPre() + avatar;
        }
        return avatar;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getCategory_title() {
        return category_title;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getReward_show() {
        return reward_show;
    }

    public String getClick() {
        return click;
    }

    public String getAnswer_count() {
        return answer_count;
    }

    public String getAccept_id() {
        return accept_id;
    }

    public ArrayList<AnswerBeanList> getAccept_answer() {
        return accept_answer;
    }

    public ArrayList<AnswerBeanList> getAll_answer_list() {
        return all_answer_list;
    }
}
