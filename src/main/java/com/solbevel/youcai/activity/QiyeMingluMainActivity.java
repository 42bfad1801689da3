/*
 * Sets only the title "企业名录". bindEvent, initData and onClickEvent have empty bodies, so no views,
 * requests or clicks are handled here.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 企业名录
 */
public class QiyeMingluMainActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("企业名录");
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
