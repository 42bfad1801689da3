/*
 * Shows each ModuleBean as a single image taken from its drawable resource id. Every item uses the
 * view type and layout helper given to the constructor, and no click handling is set in this
 * adapter.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.ModuleBean;

public class ProjectCategoryAdapter extends BaseDelegateAdapter<ModuleBean> {

    public ProjectCategoryAdapter(Context mContext, int mViewType, LayoutHelper mLayoutHelper) {
        super(mContext, mViewType, mLayoutHelper);
    }

    @Override
    public int getItemViewType(ModuleBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, ModuleBean bean, int position) {
        holder.setImageResource(R.id.imageIv, bean.getDrawableResid());
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_project_category;
    }
}
