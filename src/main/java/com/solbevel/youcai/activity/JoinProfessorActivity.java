/*
 * A screen that only sets its title: it binds no events, loads no data and handles no clicks.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 专家入驻
 */
public class JoinProfessorActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("专家入驻");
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
