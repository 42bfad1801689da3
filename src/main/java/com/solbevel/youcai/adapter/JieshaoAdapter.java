/*
 * Shows introduction text blocks in which each String item fills the content view of one
 * item_jieshao row.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 企业号介绍文字
 */
public class JieshaoAdapter extends BaseDelegateAdapter<String> {

    public JieshaoAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(String bean, int position) {
        return mViewType;
    }

    /**
     * The string is set as given; an empty string gives an empty row rather than hiding it.
     */
    @Override
    public void onBindHolder(BaseViewHolder holder, String bean, int position) {
        holder.setText(R.id.contentTv, bean);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_jieshao;
    }
}
