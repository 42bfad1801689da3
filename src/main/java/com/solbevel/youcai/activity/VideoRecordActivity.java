package com.solbevel.youcai.activity;

import android.view.View;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 录制视频
 */
public class VideoRecordActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("录制视频");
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
