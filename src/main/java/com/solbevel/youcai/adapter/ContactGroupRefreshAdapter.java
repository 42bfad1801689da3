/*
 * Section title row with an optional refresh link. The title text and colour come from the
 * HomeTitleBean, and the link is hidden unless the bean turns it on. A tap on the link is passed
 * on through a ChildClick that carries the bean.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.HomeTitleBean;

/**
 * 带“换一批”的栏目标题
 */
public class ContactGroupRefreshAdapter extends BaseDelegateAdapter<HomeTitleBean> {

    public ContactGroupRefreshAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(HomeTitleBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, HomeTitleBean bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle());
        // parseColor needs a colour string such as "#333333"; a string it cannot parse throws
        // IllegalArgumentException and aborts the bind.
        holder.setTextColor(R.id.titleTv, Color.parseColor(bean.getTitleColor()));
        holder.setGone(R.id.refreshLl, !bean.isShowRefresh());
        // Set on every bind so that a recycled row reports the bean it now shows.
        holder.setOnClickListener(R.id.refreshLl, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_contact_group_refresh;
    }
}
