package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.ChanpinMessageFragment;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 询问产品
 */
public class XunwenChanpingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initView() {
        setTitleText("询问产品");
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new ChanpinMessageFragment()).commit();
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
