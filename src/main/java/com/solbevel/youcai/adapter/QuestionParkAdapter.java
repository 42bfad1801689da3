/*
 * Binds the rows of the question list: asker avatar and name, time, question text, category title,
 * reward text and answer count. RewardingAdapter extends it and reuses this binding unchanged.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.QuestionDetailBean;

/**
 * 问答列表
 */
public class QuestionParkAdapter extends BaseAdapter<QuestionDetailBean> {

    public QuestionParkAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_question_park);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, QuestionDetailBean item, int position) {
        // The count label appends "个回答", so a count of 3 shows "3个回答". Reward and category are
        // shown as the bean supplies them.
        helper.setImage(R.id.iv_avatar, item.getAvatar())
                .setText(R.id.tv_name, item.getNick_name())
                .setText(R.id.tv_time, item.getAdd_time())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_category, item.getCategory_title())
                .setText(R.id.tv_reward, item.getReward_show())
                .setText(R.id.tv_count, item.getAnswer_count() + "个回答");
    }
}
