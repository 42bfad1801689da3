package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

/**
 * Creates the user's company ("keyType" 1) or edits it ("keyType" 2).
 */
public class CreateCompanyActivity extends BaseActivity {

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        if (getIntent().getIntExtra("keyType", 1) == 2) {
            setTitleText("编辑企业");
        } else {
            setTitleText("创建企业");
        }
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
