/*
 * Shows the signed-in user's mobile number on a read-only screen, read from the application's
 * cached user info, with no data loading or click handling.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

public class MingpianMobileActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingpian_mobile);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("我的手机号");
        TextView mobileTv = findViewById(R.id.mobileTv);
        // Without user info nothing is set, and the text view keeps whatever its layout shows.
        if (AppApplication.getInstance().getUserInfo() != null) {
            mobileTv.setText(AppApplication.getInstance().getUserInfo().getMobile());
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
