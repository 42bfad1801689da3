package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 制作海报
 */
public class PosterMakerActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("制作海报");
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
