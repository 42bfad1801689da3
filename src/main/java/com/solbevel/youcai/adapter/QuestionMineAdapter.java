/*
 * Lists the user's own questions. Each row gets its holder from the ViewHolder helper and shows
 * the question's title, type and add time; no click handling is set here.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.WendaBean;

/**
 * 我的问答列表
 */
public class QuestionMineAdapter extends BaseAdapter<WendaBean> {

    public QuestionMineAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_question_mine);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, WendaBean item, int position) {
        // All three fields are shown exactly as the bean returns them, with no formatting.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_type, item.getType())
                .setText(R.id.tv_time, item.getAdd_time());
    }
}
