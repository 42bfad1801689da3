package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 测试需求
 */
public class TestXuqiuActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("测试需求");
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
