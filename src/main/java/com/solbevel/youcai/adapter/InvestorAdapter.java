/*
 * Binds investor rows with avatar, name and company in the item_investor layout, taking view type
 * and layout helper from the caller.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.Investor;

/**
 * 投资人列表
 */
public class InvestorAdapter extends BaseDelegateAdapter<Investor> {

    public InvestorAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(Investor bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, Investor bean, int position) {
        // The name line is filled from the bean's title and the company line from its summary
        // field; the bean has no separate name or company getters in use here.
        holder.setImageUrl(mContext, R.id.iv_avatar, bean.getImg_url())
                .setText(R.id.tv_name, bean.getTitle())
                .setText(R.id.tv_company, bean.getZhaiyao());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_investor;
    }
}
