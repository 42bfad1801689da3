/*
 * Shows the settings screen for the user's card, with the signed-in user's mobile number and
 * company name taken from the cached user info. Two rows open the mobile number screen and the
 * company screen.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 名片设置
 */
public class MingpianSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingpian_setting);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("设置");
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        // Without user info, both fields keep their layout defaults.
        if (userInfo != null) {
            TextView mobileTv = findViewById(R.id.mobileTv);
            mobileTv.setText(userInfo.getMobile());
            TextView companyNameTv = findViewById(R.id.companyNameTv);
            companyNameTv.setText(userInfo.getCompany_name());
        }
    }

    @Override
    protected void bindEvent() {
        // Both rows pass this activity as their listener, so their taps reach onClickEvent, which
        // picks the target screen by view id.
        findViewById(R.id.mobileLl).setOnClickListener(this);
        findViewById(R.id.qiyeLl).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.mobileLl:
                startActivity(new Intent(mContext, MingpianMobileActivity.class));
                break;
            case R.id.qiyeLl:
                startActivity(new Intent(mContext, MingpianCompanyActivity.class));
                break;
        }
    }
}
