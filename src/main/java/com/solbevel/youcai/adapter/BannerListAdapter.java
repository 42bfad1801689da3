/*
 * Shows HomeBanner images as a vertical list, one per row. Tapping a row opens that banner's
 * target through AppUtils.doPageJump.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;

/**
 * 广告图片竖向列表，点击按广告类型跳转
 */
public class BannerListAdapter extends BaseDelegateAdapter<HomeBanner> {

    public BannerListAdapter(Context context) {
        super(context);
    }

    public BannerListAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public BannerListAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(HomeBanner bean, int position) {
        // All rows share mViewType and therefore the single item_banner_list layout.
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final HomeBanner bean, int position) {
        holder.setImageUrl(mContext, R.id.bannerIv, bean.getImg_url());
        // A new listener is set on each bind and captures this bean, so a recycled row always
        // opens the banner it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.doPageJump(mContext, bean);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_list;
    }
}
