/*
 * A delegate adapter that shows each HomeBanner as a local image resource in item_banner_list,
 * with every item using the single view type held by the base class. The three constructors
 * forward either the context alone, the context with a LayoutHelper, or the context with a view
 * type and a LayoutHelper to BaseDelegateAdapter.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.HomeBanner;

public class ChangeAdapter extends BaseDelegateAdapter<HomeBanner> {
    public ChangeAdapter(Context context) {
        super(context);
    }

    public ChangeAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public ChangeAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(HomeBanner categoryBean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, HomeBanner bean, int position) {
        // The image comes from a resource id stored on the bean, not from an address to load.
        holder.setImageResource(R.id.bannerIv,bean.getResourceId());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_list;
    }
}
