package com.solbevel.youcai.activity;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;
import com.solbevel.youcai.fragment.DianziWenkuFragment;

/**
 * The company's own electronic library files (list_type 1), opened from the data page.
 */
public class DianziWenkuDataActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("电子文库数据");
        showFragment(DianziWenkuFragment.create(1));
    }
}
