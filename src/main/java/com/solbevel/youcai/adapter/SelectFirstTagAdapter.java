/*
 * Binds a section heading row showing the item's title and tip text in one fixed layout.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.SortItem;

/**
 * Section heading row with title and tip text; every item reports the view type given at
 * construction.
 */
public class SelectFirstTagAdapter extends BaseDelegateAdapter<SortItem> {

    public SelectFirstTagAdapter(Context context, int viewType) {
        super(context);
        // The one-argument super call takes no view type, so the type is stored here;
        // getItemViewType then returns it for every item.
        mViewType = viewType;
    }

    @Override
    public int getItemViewType(SortItem bean, int position) {
        return mViewType;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.select_title;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SortItem bean, int position) {
        // Only text is bound; the heading row has no click handling.
        holder.setText(R.id.titleTv, bean.getTitle()).setText(R.id.tipTv, bean.getTip());
    }
}
