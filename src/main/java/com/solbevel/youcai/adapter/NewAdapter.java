/*
 * Shows news report rows with an image, a title and the update time. Every row uses item_new and
 * the view type passed in at construction.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.News;

/**
 * 资讯报道列表
 */
public class NewAdapter extends BaseDelegateAdapter<News> {

    public NewAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    /**
     * Note the argument order: viewType comes last here, but it is passed to the base constructor
     * before the layout helper.
     */
    public NewAdapter(Context context, LayoutHelper layoutHelper, int viewType) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(News bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, News bean, int position) {
        holder.setImageUrl(mContext, R.id.imgIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.timeTv, bean.getUpdate_time());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_new;
    }
}
