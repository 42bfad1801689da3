/*
 * A BannerKoubeiAdapter, so it has no indicator, whose pages are built by
 * DefaultBannerHolderMarginCreateor instead of the default holder creator.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import com.solbevel.youcai.base.DefaultBannerHolderMarginCreateor;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

/**
 * 带左右边距的广告轮播，高度由构造时传入的dp值决定
 */
public class BannerMarginAdapter extends BannerKoubeiAdapter {

    /**
     * @param pageName 所在页面
     */
    public BannerMarginAdapter(Context context, int heightDp, int viewType, String pageName) {
        super(context, heightDp, viewType, pageName);
    }

    @Override
    protected MZHolderCreator createHolderCreator() {
        // BannerAdapter.onBindHolder calls this when it sets the pages.
        return new DefaultBannerHolderMarginCreateor();
    }
}
