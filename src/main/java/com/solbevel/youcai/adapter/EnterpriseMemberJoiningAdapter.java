package com.solbevel.youcai.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 申请加入企业的成员，与已加入的成员同样显示
 */
public class EnterpriseMemberJoiningAdapter extends EnterpriseMemberJoinedAdapter {

    public EnterpriseMemberJoiningAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }
}
