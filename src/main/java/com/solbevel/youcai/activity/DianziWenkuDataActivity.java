package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.DianziWenkuFragment;

/**
 * The company's own electronic library files (list_type 1), opened from the data page.
 */
public class DianziWenkuDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("电子文库数据");
        getSupportFragmentManager().beginTransaction().replace(R.id.content, DianziWenkuFragment.create(1)).commit();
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
