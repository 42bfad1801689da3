/*
 * Lists media and enterprise accounts by reusing MineDingyueAdapter unchanged.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

/**
 * 媒体号、企业号列表
 */
public class MeitiQiyeHaoAdapter extends MineDingyueAdapter {

    public MeitiQiyeHaoAdapter(Context context) {
        super(context);
    }
}
