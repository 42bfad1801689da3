/*
 * Builds the card feature grid. Each SortItem gives an icon resource and a title, and its id
 * string is reused as an unread-message count shown as a badge.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.SortItem;

/**
 * 名片功能宫格，id 为未读消息数，大于0时显示
 */
public class MingpianOptionAdapter extends BaseDelegateAdapter<SortItem> {

    public MingpianOptionAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(SortItem bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SortItem bean, int position) {
        holder.setImageResource(R.id.iconIv, bean.getDrawableId())
                .setText(R.id.titleTv, bean.getTitle());
        // The badge is shown only when StringUtil.isEmpty reports the id non-empty and the id is
        // not exactly "0". For example, "5" shows "5", while "" or "0" hides the badge.
        boolean hasMessage = !StringUtil.isEmpty(bean.getId()) && !"0".equals(bean.getId());
        holder.setGone(R.id.messageCountTv, !hasMessage);
        if (hasMessage) {
            holder.setText(R.id.messageCountTv, bean.getId());
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mingpian_option;
    }
}
