/*
 * Lists banners on the find-investment page by reusing BannerListAdapter unchanged.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

/**
 * 找投资页的广告列表
 */
public class InvestFindBannerAdapter extends BannerListAdapter {

    public InvestFindBannerAdapter(Context context) {
        super(context);
    }
}
