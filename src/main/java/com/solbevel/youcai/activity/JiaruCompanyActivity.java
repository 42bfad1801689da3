package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 加入企业
 */
public class JiaruCompanyActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("加入企业");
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
