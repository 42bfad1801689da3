/*
 * Builds four tabs in a sliding tab bar, each a CaigouAndGongyingFragment made by the same factory
 * with a different pair of integers. Tab order follows the order of the addFragment calls.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.fragment.CaigouAndGongyingFragment;

public class TabCaigouShangFragment extends BaseFragment {


    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        // The pairs (1,1), (2,3), (3,3) and (4,1) are passed unchanged to the factory, which
        // decides what each page loads.
        adapter.addFragment(CaigouAndGongyingFragment.create(1, 1),"发布的采购");
        adapter.addFragment(CaigouAndGongyingFragment.create(2,3),"咨询的供应");
        adapter.addFragment(CaigouAndGongyingFragment.create(3,3),"报名的集采");
        adapter.addFragment(CaigouAndGongyingFragment.create(4,1),"发布的询价");
        viewPager.setAdapter(adapter);
        // Attached after setAdapter so the tab bar can read the page titles.
        tabLayout.setViewPager(viewPager);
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

    @Override
    protected int setContentResId() {
        return R.layout.activity_caigou_shang;
    }
}
