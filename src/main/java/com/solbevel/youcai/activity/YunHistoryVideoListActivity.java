package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;

/**
 * 云课堂“历史”页
 */
public class YunHistoryVideoListActivity extends BaseFragment {

    @Override
    protected int setContentResId() {
        return R.layout.fragment_tab_container;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
