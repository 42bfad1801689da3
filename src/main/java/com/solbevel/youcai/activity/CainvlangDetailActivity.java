/*
 * Sets a white bar colour and takes its title from the "title" extra; the event, data and click
 * hooks are empty, so nothing is loaded.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

/**
 * Detail of a voting card, titled by the "title" extra.
 */
public class CainvlangDetailActivity extends BaseActivity {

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
