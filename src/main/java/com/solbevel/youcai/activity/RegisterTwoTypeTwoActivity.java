/*
 * Shows only a title bar reading 注册. No views are bound, no click is handled and no data is
 * loaded, so the screen stays empty below its title.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 注册
 */
public class RegisterTwoTypeTwoActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("注册");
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
