/*
 * Binds a section title row with a title on the left and an optional clickable right-hand label.
 * Text and colours both come from the bean, and clicks on the right label go through ChildClick
 * carrying the same bean.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.HomeTitleBean;

/**
 * 栏目标题，左侧标题，右侧“更多”可点击
 */
public class HomeTitleAdapter extends BaseDelegateAdapter<HomeTitleBean> {

    public HomeTitleAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    public HomeTitleAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(HomeTitleBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, HomeTitleBean bean, int position) {
        // setText returns the holder, so both labels are set in one chain.
        holder.setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.rightTv, bean.getRightTitle());
        // Both colour strings must be in a form Color.parseColor accepts, such as "#333333"; null
        // or unparseable values make it throw and the bind fails.
        holder.setTextColor(R.id.titleTv, Color.parseColor(bean.getTitleColor()));
        holder.setTextColor(R.id.rightTv, Color.parseColor(bean.getRightTitleColor()));
        // An empty right title hides the label; its click listener is still attached, but a gone
        // view cannot be tapped.
        holder.setGone(R.id.rightTv, StringUtil.isEmpty(bean.getRightTitle()));
        holder.setOnClickListener(R.id.rightTv, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_title;
    }
}
