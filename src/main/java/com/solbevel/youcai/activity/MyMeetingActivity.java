/*
 * Sets the title bar to 报名的会议 and passes a new MyMeetingFragment to showFragment, which supplies
 * everything below the title.
 */
package com.solbevel.youcai.activity;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;
import com.solbevel.youcai.fragment.MyMeetingFragment;

/**
 * 报名的会议
 */
public class MyMeetingActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        setTitleText("报名的会议");
        showFragment(new MyMeetingFragment());
    }
}
