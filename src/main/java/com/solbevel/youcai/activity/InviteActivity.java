package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 邀请好友
 */
public class InviteActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("邀请好友");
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
