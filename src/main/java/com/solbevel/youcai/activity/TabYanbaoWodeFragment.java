/*
 * Hosts three YanbaoyoucaiFragemnt pages, created with 1, 2 and 3 and titled 收藏的研报, 下载的研报 and
 * 购买的研报, in a ViewPager linked to a SlidingTabLayout; the back button finishes the host activity.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.fragment.YanbaoyoucaiFragemnt;

public class TabYanbaoWodeFragment extends BaseFragment {
    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        // The child fragment manager makes the pages owned by this fragment, not by the activity.
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(YanbaoyoucaiFragemnt.create(1),"收藏的研报");
        adapter.addFragment(YanbaoyoucaiFragemnt.create(2),"下载的研报");
        adapter.addFragment(YanbaoyoucaiFragemnt.create(3),"购买的研报");
        viewPager.setAdapter(adapter);
        // The tab layout is linked only after the adapter is set, so it can read the three titles.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void bindEvent() {
        // The fragment itself is the listener; onClickEvent below matches the view id.
        mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if(v.getId()==R.id.backBtnCurrent){
            getActivity().finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_yanbao_youcai;
    }
}
