/*
 * Sets the screen title to 标签 and does nothing else: it binds no events, loads no data and handles
 * no clicks.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 标签
 */
public class TagSettingActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("标签");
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
