/*
 * Lays out six child fragments in a swipeable pager with a sliding tab strip above it, titled
 * expert, technical solution, technical requirement, company equipment, testing institution and
 * testing service. All the work happens in initView, which fills the adapter, attaches it to the
 * pager and then links the strip to the pager; the click, event and data hooks add nothing.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.fragment.MyShoucangJishuFanganFragment;
import com.solbevel.youcai.fragment.MyShoucangJishuXuqiuFragment;
import com.solbevel.youcai.fragment.MyShoucangProfessorFragment;
import com.solbevel.youcai.fragment.MyShoucangShebeiFragment;
import com.solbevel.youcai.fragment.MyShoucangTestFuwuFragment;
import com.solbevel.youcai.fragment.MyShoucangTestJigouFragment;

public class TabFocuseYanfaFragment extends BaseFragment
{
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_focuse_yanfa;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = mView.findViewById(R.id.viewPager);
        // Using the child fragment manager ties the pages to this fragment's lifecycle instead of
        // the host activity's.
        CommonViewPagerFragmentAdapter pagerAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(new MyShoucangProfessorFragment(), "专家");
        pagerAdapter.addFragment(new MyShoucangJishuFanganFragment(), "技术方案");
        pagerAdapter.addFragment(new MyShoucangJishuXuqiuFragment(), "技术需求");
        pagerAdapter.addFragment(new MyShoucangShebeiFragment(), "公司设备");
        pagerAdapter.addFragment(new MyShoucangTestJigouFragment(), "测试机构");
        pagerAdapter.addFragment(new MyShoucangTestFuwuFragment(), "测试服务");
        viewPager.setAdapter(pagerAdapter);
        SlidingTabLayout tabLayout = mView.findViewById(R.id.tabLayout);
        // The strip reads its titles from the pager's adapter, so this call has to follow
        // setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
