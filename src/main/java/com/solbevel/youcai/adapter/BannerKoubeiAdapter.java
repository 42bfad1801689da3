/*
 * A BannerAdapter whose indicator stays hidden even with several pages; the carousel still
 * auto-plays.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

/**
 * 口碑广告轮播，高度由构造时传入的dp值决定
 */
public class BannerKoubeiAdapter extends BannerAdapter {

    /**
     * @param pageName 所在页面
     */
    public BannerKoubeiAdapter(Context context, int heightDp, int viewType, String pageName) {
        super(context, heightDp, viewType);
    }

    @Override
    protected boolean isIndicatorVisible() {
        return false;
    }
}
