/*
 * Binds a section title row with a title, an optional second title and an optional remark that
 * acts as a click target. Each optional text is hidden when empty, and a tap on the remark goes
 * through ChildClick with the bean.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.HomeTitleBeanForClg;

/**
 * 材料馆栏目标题，右侧文字可点击
 */
public class HomeTitleAdapterForClg extends BaseDelegateAdapter<HomeTitleBeanForClg> {

    /**
     * The arguments arrive as layout helper then view type, and are reordered to match the parent
     * constructor, which takes the view type first.
     */
    public HomeTitleAdapterForClg(Context context, LayoutHelper layoutHelper, int viewType) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(HomeTitleBeanForClg bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, HomeTitleBeanForClg bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.titleSecondTv, bean.getSecondTitle())
                .setText(R.id.remarkTv, bean.getRemark());
        // Empty second titles and remarks are hidden, so a bean with only a title shows a single
        // line.
        holder.setGone(R.id.titleSecondTv, StringUtil.isEmpty(bean.getSecondTitle()));
        holder.setGone(R.id.remarkTv, StringUtil.isEmpty(bean.getRemark()));
        // The listener is attached even when the remark is hidden; it only fires while the remark
        // is visible.
        holder.setOnClickListener(R.id.remarkTv, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_title_clg;
    }
}
