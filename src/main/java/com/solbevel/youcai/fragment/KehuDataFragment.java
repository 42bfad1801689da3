package com.solbevel.youcai.fragment;

import android.view.View;

import com.solbevel.youcai.base.BaseFragment;

/**
 * 客户数据
 */
public class KehuDataFragment extends BaseFragment {

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {

    }
}
