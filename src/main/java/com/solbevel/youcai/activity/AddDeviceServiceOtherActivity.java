package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

/**
 * Adds a device, a service or something else to the company, by "keyPosition" 0, 1 and 2.
 */
public class AddDeviceServiceOtherActivity extends BaseActivity {

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        switch (getIntent().getIntExtra("keyPosition", 0)) {
            case 0:
                setTitleText("添加设备");
                break;
            case 1:
                setTitleText("添加服务");
                break;
            case 2:
                setTitleText("添加其他");
                break;
        }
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
