/*
 * An activity, not a fragment, that shows two tabs titled for testing institutions and testing
 * services, so its pages go through the activity's support fragment manager. initView sets the
 * window style and builds the pager. initEvent hooks the back button, which finishes the activity.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.BaseActivity;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.activity.TabJigouFragment;
import com.solbevel.youcai.activity.TabTestDeviceFragment;

public class TabCesiActivity extends BaseActivity {
	

	@Override
	protected void initView() {
		setWindowStyle(true, true, true);

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
		adapter.addFragment(new TabJigouFragment(),"测试机构");
		adapter.addFragment(new TabTestDeviceFragment(),"测试服务");
		viewPager.setAdapter(adapter);
		SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
		// Must come after setAdapter, since the strip creates one tab per adapter page and takes
		// its titles from the adapter.
		tabLayout.setViewPager(viewPager);
	}
	@Override
	protected void initEvent() {
		findViewById(R.id.backBtnCurrent).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.backBtnCurrent:
			finish();
			break;
		}

	}
	
	@Override
	protected int setContentResId() {
		return R.layout.fragment_cesi;
	}

	@Override
	protected void initData() {
	}


}
