package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 职场认证
 */
public class ZhichangRenzhengActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("职场认证");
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
