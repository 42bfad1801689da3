/*
 * Reuses NewsListAdapter unchanged to list hot news items.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

/**
 * 热点资讯列表
 */
public class HotPotAdapter extends NewsListAdapter {

    public HotPotAdapter(Context context) {
        super(context);
    }
}
