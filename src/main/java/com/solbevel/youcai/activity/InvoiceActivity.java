/*
 * A screen that only sets its title: it binds no events, loads no data and handles no clicks.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 发票信息
 */
public class InvoiceActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("发票信息");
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
