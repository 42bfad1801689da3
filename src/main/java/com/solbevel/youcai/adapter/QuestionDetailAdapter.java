/*
 * Lists the answers on a question detail page, each with avatar, name, time, text and an optional
 * section label chosen by the answer's category. Delete and accept buttons are shown by comparing
 * the logged-in user id with the answer's author and with the asker id. Reply, delete and accept
 * taps pass the answer id to the listener. setUserId and setHasAccepte must be called before rows
 * bind, because binding reads them.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.OnCommentItemClickListener;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.AnswerBeanList;

/**
 * 问题详情的回答列表。category 为 1 的项开始“已采纳回答”，为 2 的项开始“全部回答”。
 * 自己的回答可删除；提问者在问题还没有采纳回答时可采纳别人的回答。
 */
public class QuestionDetailAdapter extends BaseAdapter<AnswerBeanList> {
    /**
     * Receives reply, delete and accept events; while it is null those taps do nothing.
     */
    private OnCommentItemClickListener listener;
    /**
     * True once the question already has an accepted answer; it then hides the accept button on
     * every row.
     */
    private boolean hasAccepte;
    /**
     * 提问者的用户id
     */
    private String userId;

    public QuestionDetailAdapter(Context context) {
        super(context);
    }

    public void setListener(OnCommentItemClickListener listener) {
        this.listener = listener;
    }

    public void setHasAccepte(boolean hasAccepte) {
        this.hasAccepte = hasAccepte;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_question_answer);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, final AnswerBeanList item, int position) {
        helper.setImage(R.id.iv_avatar, item.getAvatar())
                .setText(R.id.tv_name, item.getNick_name())
                .setText(R.id.tv_time, item.getAdd_time())
                .setText(R.id.tv_content, item.getContent());
        // Every branch sets the label's visibility, so a reused row never keeps the label of an
        // earlier answer.
        if (item.getCategory() == 1) {
            helper.setVisiable(R.id.tv_category, true);
            helper.setText(R.id.tv_category, "已采纳回答");
        } else if (item.getCategory() == 2) {
            helper.setVisiable(R.id.tv_category, true);
            helper.setText(R.id.tv_category, "全部回答");
        } else {
            helper.setVisiable(R.id.tv_category, false);
        }
        // With no one logged in the id stays null, so isMine and isAsker are both false and
        // neither delete nor accept is shown.
        String loginUserId = AppApplication.getInstance().isLogin() ? AppApplication.getInstance().getUserInfo().getUser_id() : null;
        boolean isMine = loginUserId != null && loginUserId.equals(item.getUser_id());
        boolean isAsker = loginUserId != null && loginUserId.equals(userId);
        helper.setVisiable(R.id.deleteTv, isMine);
        // Accept shows only for the asker, only while nothing is accepted, and never on the
        // asker's own answer. For example, asker "7" viewing an answer by "9" with hasAccepte
        // false sees it.
        helper.setVisiable(R.id.tvCheck, isAsker && !hasAccepte && !isMine);
        helper.getView(R.id.replayLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAnser(item.getId());
                }
            }
        });
        helper.getView(R.id.deleteTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelAnser(item.getId());
                }
            }
        });
        helper.getView(R.id.tvCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCainaAnswer(item.getId());
                }
            }
        });
    }
}
