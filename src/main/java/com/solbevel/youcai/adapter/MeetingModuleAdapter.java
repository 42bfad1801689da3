/*
 * Shows module entries in a vlayout section, each with a local drawable icon and a title taken
 * from ModuleBean. The view type is fixed at construction.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.ModuleBean;

/**
 * 会议模块适配器
 */
public class MeetingModuleAdapter extends BaseDelegateAdapter<ModuleBean> {

    public MeetingModuleAdapter(Context context, int viewType, LayoutHelper helper) {
        super(context, viewType, helper);
    }

    @Override
    public int getItemViewType(ModuleBean item, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final ModuleBean bean, int position) {
        // The icon comes from a drawable resource id rather than a URL, so no network load is
        // involved.
        holder.setImageResource(R.id.imageIv, bean.getDrawableResid()).setText(R.id.titleTv, bean.getTitle());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_meeting_module;
    }
}
