/*
 * Builds a three-tab screen of group-purchase lists (published, signed up, favourited) with a back
 * button that finishes the host activity. All wiring happens in bindEvent, while initView and
 * initData stay empty. The adapter is filled and set on the ViewPager before the SlidingTabLayout
 * is attached, because the strip builds its tabs from the pager's adapter.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.fragment.CaigouAndGongyingFragment;
import com.solbevel.youcai.fragment.JicaiFragment;

public class TabCaigouGuanliFragment extends BaseFragment {

	

	@Override
	protected void bindEvent() {
		mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);
		
		ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
		CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
		
		// The first two tabs use one fragment class through create(3, 1) and create(3, 3),
		// differing only in the second argument; the favourites tab is a separate class.
		adapter.addFragment(CaigouAndGongyingFragment.create(3, 1), "发布的集采");
		adapter.addFragment(CaigouAndGongyingFragment.create(3, 3), "报名的集采");
		adapter.addFragment(new JicaiFragment(), "收藏的集采");
		
		viewPager.setAdapter(adapter);
		SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
		tabLayout.setViewPager(viewPager);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.backBtnCurrent:
			getActivity().finish();
			break;
		}

	}
	
	@Override
	protected int setContentResId() {
		return R.layout.fragment_tab_caigou_guanli;
	}
	@Override
	protected void initView() {
	}
	@Override
	protected void initData() {
	}

}
