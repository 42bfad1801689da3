/*
 * Shows the feedback type tags. Each tag displays its title, and a checked tag's text view is
 * disabled; nothing here changes the checked flags.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.SortItem;

/**
 * 意见反馈的类型，选中的项不可再点
 */
public class SuggestAdapter extends BaseDelegateAdapter<SortItem> {

    public SuggestAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(SortItem bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SortItem bean, int position) {
        holder.setText(R.id.tagTv, bean.getTitle());
        // Enabled is the inverse of checked, so every bind resets the state whichever way the flag
        // points.
        holder.setEnable(R.id.tagTv, !bean.isChecked());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_flow_tag;
    }
}
