/*
 * Sets the screen title to 创建小组 and does nothing else: it binds no events, loads no data and
 * handles no clicks.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 创建小组
 */
public class TopicGroupCreateActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("创建小组");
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
