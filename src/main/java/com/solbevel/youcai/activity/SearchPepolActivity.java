/*
 * Sets only the title "搜索人脉". bindEvent, initData and onClickEvent have empty bodies, so no views,
 * requests or clicks are handled here.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 搜索人脉
 */
public class SearchPepolActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("搜索人脉");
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
