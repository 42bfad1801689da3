/*
 * Binds each TipBean to an item_clg_introduce block with its title, remark and content. Every row
 * uses one view type, mViewType.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.TipBean;

/**
 * 材料馆介绍
 */
public class ClgIntroduceAdapter extends BaseDelegateAdapter<TipBean> {

    public ClgIntroduceAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(TipBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, TipBean bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.remarkTv, bean.getRemark())
                .setText(R.id.contentTv, bean.getContent());
        // Tapping more hands this row's bean to ChildClick; a new listener is set on each bind, so
        // a recycled block never keeps an earlier bean.
        holder.setOnClickListener(R.id.moreTv, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_clg_introduce;
    }
}
