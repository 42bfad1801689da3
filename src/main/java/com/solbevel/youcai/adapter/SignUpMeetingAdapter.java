/*
 * Lists the meetings the user signed up for, inheriting all binding from MeetingNewAdapter
 * unchanged.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

/**
 * 我报名的会议列表，与会议列表同样显示
 */
public class SignUpMeetingAdapter extends MeetingNewAdapter {

    public SignUpMeetingAdapter(Context context) {
        super(context);
    }
}
