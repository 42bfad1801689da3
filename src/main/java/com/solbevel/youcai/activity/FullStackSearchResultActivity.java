/*
 * Shows search results as fifteen category tabs, each a FullStackSearchFragment, under a search
 * box prefilled with the keyword from the launching page. Only the tab matching the "category"
 * extra is created with the keyword, and the others start with an empty one. Every page change and
 * every search action goes through doSearch, which refreshes the fragment at the current ViewPager
 * position with the box text, so other tabs get the keyword when they become current.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.wiget.ClearSearchEditText;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.FullStackSearchFragment;

/**
 * 全栈搜索结果页面
 */
public class FullStackSearchResultActivity extends BaseActivity {

    private ClearSearchEditText et_search;
    private ViewPager mViewPager;
    private CommonViewPagerFragmentAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_full_result_qy);
    }

    @Override
    protected void initView() {
        setTitleBarVisiable(false);
        setStatusAndNavBarColor(R.color.white);
        et_search = findViewById(R.id.et_search);
        et_search.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                doSearch(content);
            }
        });
        // Set before the fragments are built so the selected tab's fragment is created with the
        // keyword.
        et_search.setText(getIntent().getStringExtra("keyContent"));
        mViewPager = findViewById(R.id.viewpager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs reruns the current box text on the newly selected fragment, so a
                // keyword edited on one tab carries over to the next.
                doSearch(et_search.getText());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPagerAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        SlidingTabLayout mTabLayout = findViewById(R.id.tabLayout);
        String[] list = new String[]{"找研报", "找课程", "找专家", "找技术", "找测试服务", "找测试机构", "找CMF", "找可持续材料", "找材料", "找工艺", "找案例", "找商品", "找店铺", "找通讯录", "找新闻"};
        String category = getIntent().getStringExtra("category");
        // indexOf returns -1 for an unknown or null category, which is clamped to the first tab;
        // for example, "找专家" gives 2.
        int idx = Math.max(0, Arrays.asList(list).indexOf(category));
        for (int i = 0; i < list.length; i++) {
            String title = list[i];
            if (i == idx) {
                viewPagerAdapter.addFragment(FullStackSearchFragment.create(title, et_search.getText()), title);
            } else {
                viewPagerAdapter.addFragment(FullStackSearchFragment.create(title, ""), title);
            }
        }
        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Called after setAdapter so idx refers to a page that exists.
        mViewPager.setCurrentItem(idx);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.iv_finish).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_search:
                doSearch(et_search.getText().toString());
                break;
        }
    }

    private void doSearch(String content) {
        // The cast relies on every page added in initView being a FullStackSearchFragment; a null
        // from the adapter is skipped.
        FullStackSearchFragment fragment = (FullStackSearchFragment) viewPagerAdapter.getItem(mViewPager.getCurrentItem());
        if (fragment != null) {
            fragment.refresh(content);
        }
    }

    @Override
    public void finish() {
        // The search page registered itself there in onCreate, so clearing here also covers that
        // page when results are closed.
        AppApplication.getInstance().clearTempPages();
        super.finish();
    }
}
