/*
 * Sets the title bar to 我的企业号 and passes a new QiYeHaoFragment to showFragment, which supplies
 * everything below the title.
 */
package com.solbevel.youcai.activity;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;
import com.solbevel.youcai.fragment.QiYeHaoFragment;

/**
 * 我的企业号
 */
public class MyQiyehaoActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        setTitleText("我的企业号");
        showFragment(new QiYeHaoFragment());
    }
}
