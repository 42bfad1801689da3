/*
 * Shows four pages in a tab-linked pager, titled signed-up purchases, published supply, published
 * group purchases and quoted orders. initView builds them all at once and attaches the pager to
 * the tab strip after its adapter is set.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.fragment.CaigouAndGongyingFragment;

public class TabGongyingShangFragment extends BaseFragment
{

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_caigou_shang;
    }

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = mView.findViewById(R.id.tabLayout);
        ViewPager viewPager = mView.findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        // Each page is a CaigouAndGongyingFragment that differs only in its two create arguments:
        // the first runs 1 to 4 in tab order, and the second is 3, 1, 1, 3.
        adapter.addFragment(CaigouAndGongyingFragment.create(1, 3),"报名的采购");
        adapter.addFragment(CaigouAndGongyingFragment.create(2, 1),"发布的供应");
        adapter.addFragment(CaigouAndGongyingFragment.create(3, 1),"发布的集采");
        adapter.addFragment(CaigouAndGongyingFragment.create(4, 3),"已报价订单");

        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
