package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 邀请进度
 */
public class VipInvisitorActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("邀请进度");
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
