package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 海报详情
 */
public class PosterYoucaiDetailActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("海报详情");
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
