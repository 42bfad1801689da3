/*
 * Hosts six YixiangFragment pages in a ViewPager under a TabLayout, one per kind of received
 * intention, giving each page its index 0 to 5 through YixiangFragment.create. The page shown
 * first comes from the keyType intent extra, which defaults to 0.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.YixiangFragment;

/**
 * 收到的意向
 */

public class YixiangActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yixiang);
    }

    @Override
    protected void initView() {
        setTitleText("收到的意向");
        setStatusAndNavBarColor(R.color.white);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        // The order of these calls fixes each page's position, so it must agree with the index
        // passed to create and with the keyType values callers send to open a given page.
        adapter.addFragment(YixiangFragment.create(0), getString(R.string.yixiang_hezuo));
        adapter.addFragment(YixiangFragment.create(1), getString(R.string.yixiang_zixun));
        adapter.addFragment(YixiangFragment.create(2), getString(R.string.yixiang_yuejian));
        adapter.addFragment(YixiangFragment.create(3), getString(R.string.yixiang_xunjia));
        adapter.addFragment(YixiangFragment.create(4), getString(R.string.yixiang_suoyang));
        adapter.addFragment(YixiangFragment.create(5), getString(R.string.yixiang_mingpian));
        viewPager.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.yixiang_hezuo)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.yixiang_zixun)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.yixiang_yuejian)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.yixiang_xunjia)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.yixiang_suoyang)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.yixiang_mingpian)));
        // Binding after the adapter is set keeps tab selection and page swipes in step with each
        // other.
        tabLayout.setupWithViewPager(viewPager);//绑定
        // ViewPager clamps the index, so a keyType below 0 opens the first page and one above 5
        // opens the last.
        viewPager.setCurrentItem(getIntent().getIntExtra("keyType", 0));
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
