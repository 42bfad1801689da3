package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * VIP会员
 */
public class VipMainActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("VIP会员");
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
