/*
 * Shows enterprise visit statistics as five tabs. Each tab is a QiyeVisitCishuFragment for the
 * same time range taken from "keyType", plus its own metric index.
 */
package com.solbevel.youcai.activity;

import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.solbevel.youcai.base.BaseTabViewPagerActivity;
import com.solbevel.youcai.fragment.QiyeVisitCishuFragment;

/**
 * 企业访问记录，时间范围由 "keyType" 传入
 */
public class QiyeVisitActivity extends BaseTabViewPagerActivity {

    @Override
    protected void initView() {
        setTitleText("企业访问");
        super.initView();
    }

    @Override
    protected void addFragments(CommonViewPagerFragmentAdapter adapter) {
        // A missing extra gives range 0. Example: keyType 1 gives fragments (1,0) through (1,4),
        // so tab position i always carries metric index i.
        int keyType = getIntent().getIntExtra("keyType", 0);
        adapter.addFragment(QiyeVisitCishuFragment.create(keyType, 0), "访问次数");
        adapter.addFragment(QiyeVisitCishuFragment.create(keyType, 1), "被转发");
        adapter.addFragment(QiyeVisitCishuFragment.create(keyType, 2), "被点赞");
        adapter.addFragment(QiyeVisitCishuFragment.create(keyType, 3), "被收藏");
        adapter.addFragment(QiyeVisitCishuFragment.create(keyType, 4), "查看产品");
    }
}
