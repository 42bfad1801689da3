/*
 * Shows the user's published requirements in three tabs (testing, technical, expert), all built in
 * initView; bindEvent and onClickEvent are empty. The pages nest inside this fragment, so they use
 * the child fragment manager.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

public class TabXuqiuFabuFragment extends BaseFragment {

	

	
	@Override
	protected void initView() {

		SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
		ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
		CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
		adapter.addFragment(new MyTestXuqiuFragment(), "测试需求");
		adapter.addFragment(new MyJishuXuqiuFragment(), "技术需求");
		adapter.addFragment(new MyZhuanjiaXuqiuFragment(), "专家需求");
		viewPager.setAdapter(adapter);
		// Called after setAdapter, so the strip finds the pages it needs to turn into tabs.
		tabLayout.setViewPager(viewPager);
	}
	@Override
	protected void initData() {
	}
	@Override
	protected void onClickEvent(View v) {
	}

	@Override
	protected void bindEvent() {
	}
	
	@Override
	protected int setContentResId() {
		return R.layout.fabuxuqui;
	}



}
