/*
 * Shows a single banner row in a vlayout list. Each bind hands the AutoBannerBean's banner list to
 * an MZBannerView with the indicator hidden, using the default margin holder creator, then starts
 * the banner.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.DefaultBannerHolderMarginCreateor;
import com.solbevel.youcai.bean.AutoBannerBean;
import com.zhouwei.mzbanner.MZBannerView;

public class MeetingHeaderBanner extends BaseDelegateAdapter<AutoBannerBean> {

    public MeetingHeaderBanner(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(AutoBannerBean item, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, AutoBannerBean bean, int position) {
        MZBannerView bannerTop = holder.getView(R.id.bannerTop);
        bannerTop.setIndicatorVisible(false);
        // Pages are set before start(). Every rebind sets the pages again and calls start() again
        // on the same view.
        bannerTop.setPages(bean.getBanner(), new DefaultBannerHolderMarginCreateor());
        bannerTop.start();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.header_meeting_banner;
    }
}
