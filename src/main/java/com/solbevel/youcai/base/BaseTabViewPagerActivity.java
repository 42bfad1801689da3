/*
 * Builds the tab screen in a single pass. addFragments fills the adapter before the adapter is set
 * on the ViewPager, and the tab strip is bound to the pager last, so its tabs come from pages that
 * are already in place.
 */
package com.solbevel.youcai.base;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 顶部标签切换多个 Fragment 的页面（activity_tab_viewpager）：子类在 initView 里先设标题、再调 super.initView()，
 * 在 addFragments 里按顺序放入各页和标签名
 */
public abstract class BaseTabViewPagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
    }

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        // Pages must be added here, before setAdapter, so the pager and then the tab strip see the
        // full set of pages at once.
        addFragments(adapter);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    protected abstract void addFragments(CommonViewPagerFragmentAdapter adapter);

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
