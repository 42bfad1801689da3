package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 人才信息，标题由 "showPage" 传入（招聘 / 人才）
 */
public class TalentInfoActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("showPage"));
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
