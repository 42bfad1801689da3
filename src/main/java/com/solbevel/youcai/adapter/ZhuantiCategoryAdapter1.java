/*
 * Binds each SortItem's title into item_zhuanti_category1, passing the constructor's LayoutHelper
 * on to BaseVlayoutAdapter.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.SortItem;

/**
 * 专题领域分类宫格
 */
public class ZhuantiCategoryAdapter1 extends BaseVlayoutAdapter<SortItem> {

    public ZhuantiCategoryAdapter1(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_zhuanti_category1;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, SortItem bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle());
    }
}
