/*
 * A plain news list that uses the parent's binding and click handling, built with view type 0.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

/**
 * 资讯列表，点击进入资讯详情
 */
public class NewsAdapterRc extends NewsAdapterDelegate {

    public NewsAdapterRc(Context context) {
        super(context, 0);
    }
}
