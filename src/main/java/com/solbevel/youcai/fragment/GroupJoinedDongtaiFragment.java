/*
 * A BaseFragment whose three lifecycle hooks are all empty, so it inflates, binds and loads
 * nothing of its own.
 */
package com.solbevel.youcai.fragment;

import android.view.View;

import com.solbevel.youcai.base.BaseFragment;

/**
 * 已加入通讯录的动态
 */
public class GroupJoinedDongtaiFragment extends BaseFragment {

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
