/*
 * Supplies the item_project_dongtai layout under the constructor's view type. onBindHolder writes
 * nothing, so each row appears exactly as inflated, and the Object items carry no data into it.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

public class ProjectDongtaiAdapter extends BaseDelegateAdapter<Object> {

    public ProjectDongtaiAdapter(Context mContext, int mViewType) {
        super(mContext, mViewType);
    }

    @Override
    public int getItemViewType(Object bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, Object bean, int position) {

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_project_dongtai;
    }
}
