package com.solbevel.youcai.activity;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.OrderFragment;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;

/**
 * 我的订单：同一 我的 页上的"我的订单"（OrderListActivity）打开的订单页 OrderFragment，它自带标题栏
 */
public class MineMallOrderActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        // The fragment pads its own bar below the status bar, so the content starts at the top.
        setTitleBarVisiable(false);
        setStatusAndNavBarColor(R.color.transparent, true);
        showFragment(OrderFragment.create(true, 0, 0, 0));
    }
}
