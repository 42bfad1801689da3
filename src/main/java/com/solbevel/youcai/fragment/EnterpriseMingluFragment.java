/*
 * Inflates fragment_enterprise_minglu and does nothing else: its view, event, data and click hooks
 * are all empty, so the page shows only that static layout.
 */
package com.solbevel.youcai.fragment;

import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseNewFragment;

/**
 * 企业版名录
 */
public class EnterpriseMingluFragment extends BaseNewFragment {

    @Override
    protected int setContentResId() {
        return R.layout.fragment_enterprise_minglu;
    }

    @Override
    protected void initView() {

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
