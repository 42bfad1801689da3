/*
 * Shows rewarded questions with exactly the layout and binding of QuestionParkAdapter, adding
 * nothing.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

/**
 * 悬赏中的问题列表
 */
public class RewardingAdapter extends QuestionParkAdapter {

    public RewardingAdapter(Context context) {
        super(context);
    }
}
