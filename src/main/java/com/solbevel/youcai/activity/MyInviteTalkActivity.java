package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 我的约见
 */
public class MyInviteTalkActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("我的约见");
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
