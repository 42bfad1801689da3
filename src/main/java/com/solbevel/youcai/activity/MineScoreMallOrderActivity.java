/*
 * Shows only a title bar reading 兑换记录. No views are bound, no click is handled and no data is
 * loaded, so the screen stays empty below its title.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 兑换记录
 */
public class MineScoreMallOrderActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("兑换记录");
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
