/*
 * Tabbed page of shop visit data built from three DianpuDataFragment instances. The tabs are
 * labelled visit count, forwarded and favourited. Every tab gets the same keyType from the
 * launching intent, and its own second argument of 0, 1 or 2. The SlidingTabLayout draws its tabs
 * from the ViewPager once the fragment adapter is attached.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.adapter.QiyeVisitRecordInfoAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.DianpuDataFragment;

import java.util.HashMap;

public class DianpuVisitActivity extends BaseActivity {
    private SmartRefreshLayout smartRefresh;
    private QiyeVisitRecordInfoAdapter mAdapter;
    private HashMap<String, Object> mParams;
    private int mCurrentIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu_visit);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("店铺访问");
        // Defaults to 0 when the launching intent has no "keyType" extra; the value is passed
        // unchanged to every tab.
        int keyType = getIntent().getIntExtra("keyType", 0);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        // The second argument, 0, 1 or 2, is what tells the three otherwise identical fragments
        // apart, in tab order.
        adapter.addFragment(DianpuDataFragment.create(keyType, 0), "访问次数");
        adapter.addFragment(DianpuDataFragment.create(keyType, 1), "被转发");
        adapter.addFragment(DianpuDataFragment.create(keyType, 2), "被收藏");
        viewPager.setAdapter(adapter);
        // This must follow setAdapter, because the tab layout builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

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
