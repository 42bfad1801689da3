package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 搜索企业
 */
public class SearchCompanyActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("搜索企业");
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
