/*
 * Sets only the title "开通企业号". bindEvent, initData and onClickEvent have empty bodies, so no
 * views, requests or clicks are handled here.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 开通企业号
 */
public class QiyehaoKaitongActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("开通企业号");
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
