/*
 * Binds each of the user's answers to an item_answer_mine row, showing its title, its content and
 * the add time exactly as the bean gives it.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.AnswerBean;

/**
 * 我的回答列表
 */
public class AnswerAdapter extends BaseDelegateAdapter<AnswerBean> {

    public AnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(AnswerBean bean, int position) {
        // Returns the single mViewType for every row, so all answers use one layout.
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, AnswerBean bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.contentTv, bean.getContent())
                .setText(R.id.timeTv, bean.getAdd_time());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_answer_mine;
    }
}
