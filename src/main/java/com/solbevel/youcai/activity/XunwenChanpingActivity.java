/*
 * Titles the screen 询问产品 and fills the base fragment container with a new ChanpinMessageFragment,
 * which provides all of the content.
 */
package com.solbevel.youcai.activity;

import cn.valnenia.youcai.fragment.ChanpinMessageFragment;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;

/**
 * 询问产品
 */
public class XunwenChanpingActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        setTitleText("询问产品");
        showFragment(new ChanpinMessageFragment());
    }
}
