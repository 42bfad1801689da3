package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 已关注的企业号
 */
public class QiyehaoYidingyueActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("已关注的企业号");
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
