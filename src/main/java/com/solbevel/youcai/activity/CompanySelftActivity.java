/*
 * Shows CompanySelfFragment under the container's own title bar, titled 我的公司, with a white status
 * and navigation bar.
 */
package com.solbevel.youcai.activity;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;
import com.solbevel.youcai.fragment.CompanySelfFragment;

/**
 * 我的公司
 */
public class CompanySelftActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("我的公司");
        showFragment(new CompanySelfFragment());
    }
}
