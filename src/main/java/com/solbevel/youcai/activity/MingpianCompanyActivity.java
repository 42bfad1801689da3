/*
 * Shows the user's bound company on a titled white screen. The company name is read from the
 * application's cached user info. onCreate sets the layout that initView then searches with
 * findViewById.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

/**
 *  名片企业绑定
 */
public class MingpianCompanyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingpian_company);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("绑定的企业");

        ((TextView) findViewById(R.id.companyNameTv)).setText(AppApplication.getInstance().getUserInfo().getCompany_name());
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
