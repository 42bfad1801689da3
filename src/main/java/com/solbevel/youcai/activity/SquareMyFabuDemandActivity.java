/*
 * Shows a CaigouAndGongyingFragment created with 1 and a mode taken from "KEY_ID". A value of 2
 * gives the title "我的接单" and mode 3. Any other value, including the default 1, gives "发布的需求" and
 * mode 1.
 */
package com.solbevel.youcai.activity;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;
import com.solbevel.youcai.fragment.CaigouAndGongyingFragment;

/**
 * 需求广场：KEY_ID 为 1 时是发布的需求（我发布的采购需求），为 2 时是我的接单（我报名的采购需求）
 */
public class SquareMyFabuDemandActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        boolean jiedan = getIntent().getIntExtra("KEY_ID", 1) == 2;
        setTitleText(jiedan ? "我的接单" : "发布的需求");
        showFragment(CaigouAndGongyingFragment.create(1, jiedan ? 3 : 1));
    }
}
