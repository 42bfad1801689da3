package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 我的研报，标题由 "title" 传入（一张图 / 研报）
 */
public class MyResearchActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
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
