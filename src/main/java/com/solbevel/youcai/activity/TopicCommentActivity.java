/*
 * Sets the screen title to 评论 and does nothing else: it binds no events, loads no data and handles
 * no clicks.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 评论
 */
public class TopicCommentActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("评论");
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
