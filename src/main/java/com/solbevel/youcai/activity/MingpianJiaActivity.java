/*
 * Hosts the card holder screen: three tabs (exchanged, saved and pending), each backed by a
 * MingpianFragment created with index 0, 1 or 2 and paged through a ViewPager.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.MingpianFragment;

/**
 * 名片夹
 */
public class MingpianJiaActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingpian_jia);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("名片夹");

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        tabLayout.addTab(tabLayout.newTab().setText("已交换"));
        tabLayout.addTab(tabLayout.newTab().setText("已收藏"));
        tabLayout.addTab(tabLayout.newTab().setText("待通过"));

        // Fragments are added in the same order as the tabs because setupWithViewPager links tab
        // positions to pager pages. Reordering one without the other would show the wrong list
        // under a title.
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(MingpianFragment.create(0), "已交换");
        adapter.addFragment(MingpianFragment.create(1), "已收藏");
        adapter.addFragment(MingpianFragment.create(2), "待通过");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
