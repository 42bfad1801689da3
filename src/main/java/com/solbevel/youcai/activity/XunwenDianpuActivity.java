/*
 * Titles the screen 店铺询单 and fills the base fragment container with a new DianpuMessageFragment,
 * which provides all of the content.
 */
package com.solbevel.youcai.activity;

import cn.valnenia.youcai.fragment.DianpuMessageFragment;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;

/**
 * 店铺询单
 */
public class XunwenDianpuActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        setTitleText("店铺询单");
        showFragment(new DianpuMessageFragment());
    }
}
