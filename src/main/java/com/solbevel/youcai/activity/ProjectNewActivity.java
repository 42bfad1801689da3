/*
 * Only sets the title "项目". bindEvent, initData and onClickEvent have empty bodies, so this class
 * adds nothing beyond the title.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 项目
 */
public class ProjectNewActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("项目");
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
