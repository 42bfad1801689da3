/*
 * Multi-select option list. Each row shows a title and a tick, and tapping a row flips that bean's
 * checked flag in place and redraws the list. The caller reads the selection back from the checked
 * flags of the items that getDatas returns.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.SortItem;

import java.util.ArrayList;

/**
 * 选项多选列表，点击切换选中状态
 */
public class CommonOptionAdapter extends BaseDelegateAdapter<SortItem> {

    public CommonOptionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(SortItem bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final SortItem bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle());
        // The tick is hidden when the bean is unchecked, so a recycled row always shows the
        // current bean's state.
        holder.setGone(R.id.gouIv, !bean.isChecked());
        // A new listener is set on every bind and replaces the one left by the row's previous
        // item, so a tap always toggles the bean now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setChecked(!bean.isChecked());
                // Redraws all rows so the toggled item's tick updates.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ArrayList<SortItem> getDatas() {
        // The cast needs the base class to hold an ArrayList; any other List type would throw
        // ClassCastException here.
        return (ArrayList<SortItem>) super.getDatas();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_common_option;
    }
}
