package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 大V认证
 */
public class WeiboBigVRenzhengoneActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("大V认证");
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
