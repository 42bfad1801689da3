/*
 * Shows four tabs: published requirements, favourites, published technical solutions and published
 * test services. initView applies padding and builds the pager, and bindEvent only hooks the back
 * button, which finishes the host activity. Each page is a child of this fragment, so a page that
 * holds its own pager nests inside this one.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.activity.TabFocuseYanfaFragment;
import com.solbevel.youcai.fragment.MyFabuJishuFanganFragment;
import com.solbevel.youcai.fragment.MyFabuTestFuwuFanganFragment;

public class TabYanfaGuanliFragment extends BaseFragment {

	
	@Override
	protected void initView() {
		setPaddingSmart();
		

		ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
		CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
		// TabXuqiuFabuFragment builds its own three-tab pager, so this first page holds a second
		// tab strip inside the outer one.
		adapter.addFragment(new TabXuqiuFabuFragment(),"发布的需求");
		adapter.addFragment(new TabFocuseYanfaFragment(),"我的收藏");
		adapter.addFragment(new MyFabuJishuFanganFragment(), "发布的技术方案");
		adapter.addFragment(new MyFabuTestFuwuFanganFragment(), "发布的测试服务");
		viewPager.setAdapter(adapter);
		SlidingTabLayout tabLayout=(SlidingTabLayout) mView.findViewById(R.id.tabLayout);
		tabLayout.setViewPager(viewPager);
	}

	@Override
	protected void bindEvent() {
		mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);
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
		return R.layout.fragment_yanfaguanli;
	}


}
