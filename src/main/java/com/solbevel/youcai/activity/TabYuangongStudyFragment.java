/*
 * Places a new YuangongStudyFragment into the content container of fragment_tab_container when the
 * view is set up; it binds no events and loads no data itself.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;

import com.solbevel.youcai.fragment.YuangongStudyFragment;

/**
 * 员工学习：显示企业员工的学习记录
 */
public class TabYuangongStudyFragment extends BaseFragment {

    @Override
    protected int setContentResId() {
        return R.layout.fragment_tab_container;
    }

    @Override
    protected void initView() {
        // Uses the child fragment manager so the nested fragment is tied to this fragment, and
        // replace keeps one instance in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.content, new YuangongStudyFragment()).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
