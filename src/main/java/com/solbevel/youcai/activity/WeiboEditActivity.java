package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 发布微博，标题由 "title" 传入，未传时为“发布”
 */
public class WeiboEditActivity extends BaseActivity {

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        setTitleText(StringUtil.isEmpty(title) ? "发布" : title);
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
