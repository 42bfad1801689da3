package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 绑定账号
 */
public class BindAccountActivity extends BaseActivity {

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("绑定账号");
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
