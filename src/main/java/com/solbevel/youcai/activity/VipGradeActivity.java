package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 会员等级
 */
public class VipGradeActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("会员等级");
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
