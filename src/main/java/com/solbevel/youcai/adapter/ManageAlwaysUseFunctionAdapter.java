/*
 * Shows function entries for the manage-common-functions screen, each with an icon, a title and an
 * operation sign. The item itself is the function's title string and is also used to look up its
 * icon.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.utils.FunctionCategoryUtil;

/**
 * 管理常用功能。类型 0 为常用区域，点击移出；类型 1 为其它区域，点击移入常用。
 */
public class ManageAlwaysUseFunctionAdapter extends BaseDelegateAdapter<String> {

    /**
     * The type becomes the view type, and the sign choice in onBindHolder depends on it.
     */
    public ManageAlwaysUseFunctionAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getItemViewType(String bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, String bean, int position) {
        // The icon comes from FunctionCategoryUtil by the title string, so the title must match a
        // known function name.
        holder.setImageResource(R.id.iconIv, FunctionCategoryUtil.getImageResource(bean))
                .setText(R.id.titleTv, bean)
                .setText(R.id.opraTv, mViewType == 0 ? "－" : "＋");
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_manage_function;
    }
}
