/*
 * Shows only a title bar reading 收藏的会议. No views are bound, no click is handled and no data is
 * loaded, so the screen stays empty below its title.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 收藏的会议
 */
public class MyFocuseMeetingActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("收藏的会议");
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
