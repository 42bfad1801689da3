/*
 * Binds industry research reports, one row each, with cover image, title and update time, in the
 * item_industry_research layout.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.IndustryResearch;

/**
 * 行业研究报告列表
 */
public class IndustryResearchAdapter extends BaseDelegateAdapter<IndustryResearch> {

    public IndustryResearchAdapter(Context context) {
        super(context);
    }

    public IndustryResearchAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    /**
     * Every item reports the single view type held by the base adapter, so all rows share one
     * layout.
     */
    @Override
    public int getItemViewType(IndustryResearch bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, IndustryResearch bean, int position) {
        holder.setImageUrl(mContext, R.id.imgIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.timeTv, bean.getUpdate_time());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_industry_research;
    }
}
