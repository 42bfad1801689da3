package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 发布问题
 */
public class PublishQuestionActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("发布问题");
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
