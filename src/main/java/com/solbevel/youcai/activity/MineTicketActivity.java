/*
 * Sets the title bar to 我的门票 and passes a new TicketFragment to showFragment, which supplies
 * everything below the title.
 */
package com.solbevel.youcai.activity;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;
import com.solbevel.youcai.fragment.TicketFragment;

/**
 * 我的门票
 */
public class MineTicketActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        setTitleText("我的门票");
        showFragment(new TicketFragment());
    }
}
