/*
 * Shows four tabs of saved lists in a sliding tab bar over a view pager, each page its own child
 * fragment. Tabs appear in the order they are added to the adapter, and the tab bar reads its
 * titles from the pager once attached.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.fragment.JicaiFragment;
import com.solbevel.youcai.fragment.MyShoucangCaigouFragment;
import com.solbevel.youcai.fragment.MyShoucangGongyingFragment;
import com.solbevel.youcai.fragment.MyShoucangXunjiaFragment;

public class TabCaigouGuanjiaShoucangFragment extends BaseFragment {


    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        // The child fragment manager nests the page fragments inside this fragment rather than the
        // host activity.
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(new MyShoucangCaigouFragment(),"收藏的采购");
        adapter.addFragment(new MyShoucangGongyingFragment(),"收藏的供应");
        adapter.addFragment(new JicaiFragment(),"收藏的集采");
        adapter.addFragment(new MyShoucangXunjiaFragment(),"收藏的寻源询价");
        viewPager.setAdapter(adapter);
        // Attached after setAdapter so the tab bar can find the pages and their titles.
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
        // Shares its layout with TabCaigouShangFragment; the layout must provide the tabLayout and
        // viewPager ids read in initView.
        return R.layout.activity_caigou_shang;
    }
}
