/*
 * Shows member data for one group as four swipeable tabs. Each page is a
 * GroupMemberListDataFragemnt built from the group id in the KEY_ID extra and its own number from
 * 1 to 4.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.GroupMemberListDataFragemnt;

/**
 * 群成员 - 群成员数据
 */

public class GroupMemberListDataActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_list_data);

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("群成员数据");
        // The same group id is handed to every page, so all four lists describe one group.
        String groupId = getIntent().getStringExtra("KEY_ID");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("今日新增"));
        tabLayout.addTab(tabLayout.newTab().setText("本周新增"));
        tabLayout.addTab(tabLayout.newTab().setText("本月新增"));
        tabLayout.addTab(tabLayout.newTab().setText("今日活跃"));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter pager = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        // Each page pairs a number from 1 to 4 with a title, in the same order as the tabs added
        // above. Adding or reordering pages means keeping the number, title and position in step.
        pager.addFragment(GroupMemberListDataFragemnt.create(1, groupId), "今日新增");
        pager.addFragment(GroupMemberListDataFragemnt.create(2, groupId), "本周新增");
        pager.addFragment(GroupMemberListDataFragemnt.create(3, groupId), "本月新增");
        pager.addFragment(GroupMemberListDataFragemnt.create(4, groupId), "今日活跃");
        viewPager.setAdapter(pager);
        // This binds the tabs to the pager, so selecting a tab and swiping between pages follow
        // the adapter's page order.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {

    }
}
