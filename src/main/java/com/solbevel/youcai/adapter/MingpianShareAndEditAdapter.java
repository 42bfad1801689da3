/*
 * Binds a row holding the edit-card and share-card buttons. The row displays no data, and both
 * buttons get the base class's ChildClick built with the same bean.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

/**
 * 编辑名片、分享名片按钮
 */
public class MingpianShareAndEditAdapter extends BaseDelegateAdapter<Object> {

    public MingpianShareAndEditAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(Object bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, Object bean, int position) {
        holder.setOnClickListener(R.id.editBtn, new ChildClick(bean));
        holder.setOnClickListener(R.id.shareBtn, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mingpian_share_edit;
    }
}
