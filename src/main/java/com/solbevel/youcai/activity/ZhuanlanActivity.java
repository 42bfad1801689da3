/*
 * Sets up a screen with a fixed title and a white status and navigation bar over its layout.
 * initData calls loadZhuanlan with show set to true. As written, that method and the request
 * callbacks contain no statements, so the screen shows only what its layout defines.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.adapter.ZhuanlanTuijianAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.yanzhenjie.nohttp.rest.Response;

public class ZhuanlanActivity extends BaseActivity {
    private ZhuanlanTuijianAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_zhuanlan);
    }

    @Override
    protected void initView() {
        setTitleText("所有专栏");
        setStatusAndNavBarColor(R.color.white);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        loadZhuanlan(true);
    }

    private void loadZhuanlan(boolean show) {

    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
