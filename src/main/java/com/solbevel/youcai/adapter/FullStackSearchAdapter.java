/*
 * Chooser of categories for full-stack search. Each item shows its title, and the checked item's
 * title is disabled. The adapter never changes checked flags itself, so the owner sets them and
 * refreshes.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.SortItem;

/**
 * 全栈搜索种类
 */
public class FullStackSearchAdapter extends BaseDelegateAdapter<SortItem> {

    public FullStackSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(SortItem bean, int position) {
        // Returns a constant 0 instead of mViewType; getLayoutId ignores the view type anyway.
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_full_stack_type;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SortItem bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle());
        // The checked item has its title disabled; both branches set it for recycled holders.
        if (bean.isChecked()) {
            holder.setEnable(R.id.titleTv, false);
        } else {
            holder.setEnable(R.id.titleTv, true);
        }
    }
}
