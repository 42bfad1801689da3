/*
 * Shows a screen titled with the caller's "title" extra. Its event binding, data loading and click
 * hooks are empty, so nothing else happens.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 微博用户信息，标题为微博名称
 */
public class WeiboUserInfoActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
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
