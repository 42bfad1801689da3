/*
 * Sets only the title "购物车". bindEvent, initData and onClickEvent have empty bodies, so no views,
 * requests or clicks are handled here.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("购物车");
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
