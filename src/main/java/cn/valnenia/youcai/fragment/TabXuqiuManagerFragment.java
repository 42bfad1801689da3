/*
 * Shows two tabs, purchase requirements and supply information, each a
 * CaigouAndGongyingMannagerFragment created with a different type argument (1 or 2). initView only
 * adjusts padding, and bindEvent builds the pager and hooks the back button, which finishes the
 * host activity. It reuses the group-purchase screen's layout, so that layout must keep the
 * backBtnCurrent, viewPager and tabLayout ids.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

public class TabXuqiuManagerFragment extends BaseFragment {

	
	
	@Override
	protected void initView() {
		setPaddingSmart();
	}
	

	@Override
	protected void bindEvent() {
		mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);
		
		ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
		CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
		
		adapter.addFragment(CaigouAndGongyingMannagerFragment.create(1), "采购需求");
		adapter.addFragment(CaigouAndGongyingMannagerFragment.create(2), "供应信息");
		viewPager.setAdapter(adapter);

		SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
		tabLayout.setViewPager(viewPager);
	}
	@Override
	protected void initData() {
		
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


}
