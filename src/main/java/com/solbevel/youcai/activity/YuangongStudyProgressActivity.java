/*
 * Shows a screen titled 学习进度. Its event binding, data loading and click handlers are empty, so the
 * title is all it shows.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 员工学习进度
 */
public class YuangongStudyProgressActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("学习进度");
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
