package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 需求广场：KEY_ID 为 1 时是发布的需求，为 2 时是我的接单
 */
public class SquareMyFabuDemandActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText(getIntent().getIntExtra("KEY_ID", 1) == 2 ? "我的接单" : "发布的需求");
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
