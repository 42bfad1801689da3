/*
 * Shows a reply screen titled 回复. Its event binding, data loading and click handling are empty, so
 * the title is all it does.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 回复评论
 */
public class WeiboCommentEditActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("回复");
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
