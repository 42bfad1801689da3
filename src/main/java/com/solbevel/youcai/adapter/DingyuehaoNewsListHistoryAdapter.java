/*
 * Shows a subscription account's past articles with NewsListAdapter's layout and binding,
 * overriding nothing.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

/**
 * 订阅号历史文章列表
 */
public class DingyuehaoNewsListHistoryAdapter extends NewsListAdapter {

    public DingyuehaoNewsListHistoryAdapter(Context context) {
        super(context);
    }
}
