/*
 * Binds each AnliBean to the shared item_home_common row, showing its image, title, click count
 * and favourite count.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import cn.valnenia.youcai.bean.AnliBean;

/**
 * 案例列表适配器
 */
public class AnliAdapter extends BaseDelegateAdapter<AnliBean> {

    public AnliAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(AnliBean bean, int position) {
        // Every row returns the same mViewType, so this adapter produces a single row type.
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, AnliBean bean, int position) {
        holder.setImageUrl(mContext, R.id.imgIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.clickTv, String.valueOf(bean.getClick()))
                .setText(R.id.favoriteTv, String.valueOf(bean.getFavourite_count()));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_common;
    }
}
