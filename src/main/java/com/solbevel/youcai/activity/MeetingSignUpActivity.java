/*
 * Screen that only sets its title bar text to the meeting sign-up label. Its event binding, data
 * loading and click handling do nothing.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 会议报名
 */
public class MeetingSignUpActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("会议报名");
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
