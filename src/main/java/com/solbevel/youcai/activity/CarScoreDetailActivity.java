/*
 * Gives a screen a white status and navigation bar and the title from the launching intent's
 * "title" extra; its event, data and click hooks are empty, so it shows nothing beyond its layout.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

/**
 * Buying a points product, titled by the "title" extra.
 */
public class CarScoreDetailActivity extends BaseActivity {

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
