package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 采购商信息 / 供应商信息, by the "title" extra.
 */
public class CaigouGongyingLiuyanActivity extends BaseActivity {

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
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
