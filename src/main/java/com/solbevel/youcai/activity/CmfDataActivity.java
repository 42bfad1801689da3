package com.solbevel.youcai.activity;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.CmfMainFragment;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;

/**
 * CMF库 / 材料库. Hosts CmfMainFragment, which draws its own tool bar and closes this screen from
 * its back button.
 */
public class CmfDataActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        // The fragment pads its own bar below the status bar, so the content starts at the top.
        setTitleBarVisiable(false);
        setStatusAndNavBarColor(R.color.transparent);
        CmfMainFragment fragment = new CmfMainFragment();
        fragment.setArguments(getIntent().getExtras());
        showFragment(fragment);
    }
}
