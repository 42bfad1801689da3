/*
 * Shows one static "view all reports" row whose content comes entirely from its layout. The bound
 * item, typed as Object, is never read.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

/**
 * “查看全部报道”一行
 */
public class QuanbuBaodaoAdapter extends BaseDelegateAdapter<Object> {

    public QuanbuBaodaoAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(Object bean, int position) {
        return mViewType;
    }

    /**
     * Left empty because the row has no views filled from data; whatever bean is passed is
     * ignored.
     */
    @Override
    public void onBindHolder(BaseViewHolder holder, Object bean, int position) {
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_quanbu_baodao;
    }
}
