/*
 * Shows the members of one enterprise in two swipeable tabs, joined and pending review, each a
 * fragment built from the same KEY_ID extra.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.QiyeMemberJoinedFragment;
import com.solbevel.youcai.fragment.QiyeMemberJoiningFragment;

/**
 * 企业成员管理界面
 */
public class EnterpriseMemberManagerActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_manager);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("员工管理");

        // setupWithViewPager below rebuilds the tabs from the adapter's page titles, so the titles
        // passed to addFragment are the ones displayed.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("已加入"));
        tabLayout.addTab(tabLayout.newTab().setText("审核中"));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        // Adapter order sets tab order: position 0 holds joined members and position 1 holds those
        // pending review.
        adapter.addFragment(QiyeMemberJoinedFragment.create(getIntent().getStringExtra("KEY_ID")), "已加入");
        adapter.addFragment(QiyeMemberJoiningFragment.create(getIntent().getStringExtra("KEY_ID")), "审核中");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void bindEvent() {

    }
}
