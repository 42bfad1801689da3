package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.CompanySelfFragment;

/**
 * 我的公司
 */
public class CompanySelftActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("我的公司");
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new CompanySelfFragment()).commit();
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
