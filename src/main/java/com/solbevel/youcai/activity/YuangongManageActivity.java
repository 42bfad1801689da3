/*
 * Shows a screen titled 员工管理. Its event binding, data loading and click handlers are empty, so the
 * title is all it shows.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 员工管理
 */
public class YuangongManageActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("员工管理");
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
