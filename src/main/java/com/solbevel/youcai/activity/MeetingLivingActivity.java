/*
 * Screen that only sets its title bar text to the meeting live-stream label. Its event binding,
 * data loading and click handling do nothing.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 会议直播
 */
public class MeetingLivingActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("会议直播");
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
