/*
 * Supply listings shown with the same layout and binding as CaigouXinxiAdapter; this class only
 * passes its constructor arguments through.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 供应信息列表，与采购信息列表显示相同
 */
public class GongyingXinxiAdapter extends CaigouXinxiAdapter {

    public GongyingXinxiAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }
}
