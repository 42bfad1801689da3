/*
 * Shows collective purchasing entries by reusing CaigouXinxiAdapter with the given layout helper.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 集采信息列表，与采购信息列表显示相同
 */
public class JicaiXinxiAdapter extends CaigouXinxiAdapter {

    public JicaiXinxiAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }
}
