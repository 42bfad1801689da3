/*
 * Grid of feature entries. Each item is the feature's display name, used both as the label and as
 * the key that FunctionCategoryUtil maps to an icon resource. Renaming an entry therefore also
 * changes the icon it gets.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.utils.FunctionCategoryUtil;

/**
 * 功能入口宫格，图标按功能名称取
 */
public class FunctionCategoryAdapter extends BaseDelegateAdapter<String> {

    public FunctionCategoryAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(String bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, String bean, int position) {
        // FunctionCategoryUtil decides what an unknown name maps to.
        holder.setImageResource(R.id.iconIv, FunctionCategoryUtil.getImageResource(bean))
                .setText(R.id.titleTv, bean);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_function_category;
    }
}
