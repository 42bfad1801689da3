/*
 * Titles the screen "项目" and shows a ProjectFragment inside the base fragment container.
 */
package com.solbevel.youcai.activity;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;
import com.solbevel.youcai.fragment.ProjectFragment;

/**
 * 全部项目
 */
public class ProjectActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        setTitleText("项目");
        showFragment(new ProjectFragment());
    }
}
