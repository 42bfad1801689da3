/*
 * Shows the activity_event_global layout and does nothing more; every BaseActivity hook it
 * overrides, including the onSucceed and onFailed request callbacks, is left empty.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.yanzhenjie.nohttp.rest.Response;

public class EventGlobalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_global);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * No request is made in this activity, so these callbacks have nothing to handle.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    protected void bindEvent() {

    }
}
