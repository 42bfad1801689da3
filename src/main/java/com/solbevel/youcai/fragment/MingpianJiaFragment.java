/*
 * Hosts two MingpianFragment pages in a ViewPager under a TabLayout. They are created with types 0
 * and 1, so each page sends its own list filter. setupWithViewPager links tab taps to page swipes.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseFragment;

public class MingpianJiaFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mingpian_jia, container, false);
    }

    @Override
    protected void initView(View mView) {
        TabLayout tabLayout = mView.findViewById(R.id.tabLayout);
        ViewPager viewPager = mView.findViewById(R.id.viewPager);

        // setupWithViewPager at the end removes these hand-added tabs and builds one tab per
        // adapter page from its page title.
        tabLayout.addTab(tabLayout.newTab().setText("已交换"));
        tabLayout.addTab(tabLayout.newTab().setText("已收藏"));

        // Uses the child fragment manager, so the two list pages belong to this fragment's
        // lifecycle.
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(MingpianFragment.create(0), "已交换");
        adapter.addFragment(MingpianFragment.create(1), "已收藏");
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent(View mView) {

    }
}
