/*
 * Sets only the title "企业服务". bindEvent, initData and onClickEvent have empty bodies, so no views,
 * requests or clicks are handled here.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 企业服务
 */
public class QiyeFuwuActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("企业服务");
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
