package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 智能推荐专家
 */
public class ZhinengTuijianProfessorActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("智能推荐");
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
