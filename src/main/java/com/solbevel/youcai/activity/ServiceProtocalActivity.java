/*
 * Static screen whose layout carries the service agreement terms; apart from setting the title,
 * every hook and response callback is left empty.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.yanzhenjie.nohttp.rest.Response;

public class ServiceProtocalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_protocal);

    }

    @Override
    protected void initView() {
        setTitleText("服务协议条款");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View view) {

    }

    /**
     * No request is issued from this screen, so these callbacks have nothing to handle.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
