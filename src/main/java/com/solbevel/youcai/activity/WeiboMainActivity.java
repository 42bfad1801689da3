/*
 * Shows a screen titled 微博. Its event binding, data loading and click handlers are all empty, so
 * it does nothing more.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 微博
 */
public class WeiboMainActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("微博");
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
