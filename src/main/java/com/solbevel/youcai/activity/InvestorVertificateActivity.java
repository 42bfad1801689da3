package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 投资人认证
 */
public class InvestorVertificateActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("投资人认证");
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
