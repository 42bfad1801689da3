/*
 * Builds a tabbed pager inside a fragment. initView fills CommonViewPagerFragmentAdapter with
 * seven child fragments, each created from numeric arguments and given a tab title. It then sets
 * that adapter on the ViewPager and binds the SlidingTabLayout to the pager. Tab order follows the
 * order of the addFragment calls. initData, bindEvent and onClickEvent do nothing.
 */
package cn.valnenia.youcai.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.fragment.CaigouAndGongyingFragment;
import com.solbevel.youcai.fragment.MyShoucangCaigouFragment;

/**
 * 集采、寻源、询价的发布、报名与收藏列表
 */
public class CaigouGuangjiaFragment extends BaseFragment {

    @Override
    protected int setContentResId() {
        return R.layout.activity_caigou_gunagjia;
    }

    @Override
    protected void initView() {

        SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager)mView.findViewById(R.id.viewPager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(CaigouAndGongyingFragment.create(3, 1), "发布的集采");
        adapter.addFragment(CaigouAndGongyingFragment.create(3, 3), "报名的集采");
        adapter.addFragment(MyShoucangCaigouFragment.create(3), "收藏的集采");
        adapter.addFragment(CaigouAndGongyingFragment.create(1,1,1), "发布的寻源");
        adapter.addFragment(CaigouAndGongyingFragment.create(4, 1), "发布的询价");
        adapter.addFragment(CaigouAndGongyingFragment.create(4, 3), "报名的询价");
        adapter.addFragment(MyShoucangCaigouFragment.create(4), "收藏的询价");
        viewPager.setAdapter(adapter);
        // The tab strip is bound after the adapter is set, so it can read the page titles.
        tabLayout.setViewPager(viewPager);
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
