package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 采购商列表 / 供应商列表, by the "title" extra.
 */
public class CaigouAndGongyingShangActivity extends BaseActivity {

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
