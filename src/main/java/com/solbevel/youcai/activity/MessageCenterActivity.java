/*
 * Sets the message-centre title and gives the whole content area to a new SystemMessageFragment
 * through the container base class's showFragment.
 */
package com.solbevel.youcai.activity;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;
import com.solbevel.youcai.fragment.SystemMessageFragment;

/**
 * 消息中心：系统消息列表
 */
public class MessageCenterActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        setTitleText("消息中心");
        showFragment(new SystemMessageFragment());
    }
}
