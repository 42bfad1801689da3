/*
 * Lists investment meetings by reusing MeetingNewAdapter unchanged.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

/**
 * 投资会议列表
 */
public class InvestmentMeetingAdapter extends MeetingNewAdapter {

    public InvestmentMeetingAdapter(Context context) {
        super(context);
    }
}
