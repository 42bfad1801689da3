package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.QiyeVisitCishuFragment;

/**
 * 企业访问记录，时间范围由 "keyType" 传入
 */
public class QiyeVisitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
    }

    @Override
    protected void initView() {
        setTitleText("企业访问");
        int keyType = getIntent().getIntExtra("keyType", 0);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(QiyeVisitCishuFragment.create(keyType, 0), "访问次数");
        adapter.addFragment(QiyeVisitCishuFragment.create(keyType, 1), "被转发");
        adapter.addFragment(QiyeVisitCishuFragment.create(keyType, 2), "被点赞");
        adapter.addFragment(QiyeVisitCishuFragment.create(keyType, 3), "被收藏");
        adapter.addFragment(QiyeVisitCishuFragment.create(keyType, 4), "查看产品");
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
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
