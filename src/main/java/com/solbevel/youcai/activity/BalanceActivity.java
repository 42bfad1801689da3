package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 余额. Shows the wallet amount of the cached user info.
 */
public class BalanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("余额");
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        // getUserInfo can return null; yueTv then keeps its layout text.
        if (userInfo != null) {
            ((TextView) findViewById(R.id.yueTv)).setText("¥" + userInfo.getAmount());
        }
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
