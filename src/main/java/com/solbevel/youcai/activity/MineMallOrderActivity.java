package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 我的订单
 */
public class MineMallOrderActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("我的订单");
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
