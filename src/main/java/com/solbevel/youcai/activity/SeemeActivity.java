/*
 * Shows the who-viewed-me screen as a pager with three tabs: today, this week and this month. Each
 * tab is backed by a SeemeFragment built from a period index of 0, 1 or 2.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.SeemeFragment;

public class SeemeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_seeme);
        
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("谁看过我");
        // The three tabs added here do not last. setupWithViewPager below clears them and rebuilds
        // the tab row from the adapter, so the titles given to addFragment are the ones shown.
        TabLayout tabLayout= (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        tabLayout.addTab(tabLayout.newTab().setText("今日查看"));
        tabLayout.addTab(tabLayout.newTab().setText("本周查看"));
        tabLayout.addTab(tabLayout.newTab().setText("本月查看"));
        CommonViewPagerFragmentAdapter mAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        // Page order must follow tab order: page position i holds the fragment from create(i), so
        // swapping these lines would swap which tab shows which period.
        mAdapter.addFragment(SeemeFragment.create(0),"今日查看");
        mAdapter.addFragment(SeemeFragment.create(1),"本周查看");
        mAdapter.addFragment(SeemeFragment.create(2),"本月查看");
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void onClickEvent(View view) {
    }

}
