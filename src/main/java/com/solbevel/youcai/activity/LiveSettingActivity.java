package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 直播设置
 */
public class LiveSettingActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("直播设置");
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
