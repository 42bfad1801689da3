/*
 * Shows one company in three tabs: intro, news and products, paged by a ViewPager under a
 * SlidingTabLayout. The company's category_id from the Intent is passed to every tab fragment as
 * an argument. The share button shares the list link with that category. This screen itself makes
 * no request; initData is empty.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.CompanyDongTaiFragent;
import com.solbevel.youcai.fragment.CompanyJianjieFragent;
import com.solbevel.youcai.fragment.CompanyProductFragment;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 企业
 */
public class MaterialsCompanyActivity extends BaseActivity {
	private SlidingTabLayout indicator;
	private ViewPager viewPager;
	private MaterialPagerAdapter pagerAdapter;
	/**
	 * Tab titles; getItem picks the fragment by matching this text, so a title changed here must
	 * be changed there too, or that tab gets a null fragment.
	 */
	private String[] titles;
	/**
	 * Read in initView before initViewPager, so getItem can put it into every fragment's
	 * arguments.
	 */
	private String category_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_material_company);
	}

	@Override
	protected void initView() {
		setTitleText(getIntent().getStringExtra("title"));
		setRightButtonDrawable(R.drawable.btn_share);
		category_id = getIntent().getStringExtra("category_id");
		indicator = (SlidingTabLayout) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		initViewPager();
	}

	@Override
	protected void bindEvent() {

	}

	@Override
	protected void initData() {

	}

	private void initViewPager() {
		titles = new String[]{"简介", "动态", "产品"};
		pagerAdapter = new MaterialPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The tabs are attached after the adapter is set, because the tab layout builds its tabs
		// from the pager's count and titles.
		indicator.setViewPager(viewPager);
		// The screen opens on position 1, the "动态" tab.
		viewPager.setCurrentItem(1);
	}

	/**
	 * A state pager adapter may destroy off-screen fragments and ask for them again, so getItem
	 * builds a new fragment with a fresh bundle on every call.
	 */
	private class MaterialPagerAdapter extends FragmentStatePagerAdapter {
		public MaterialPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Bundle bundle = new Bundle();
			bundle.putString("category_id", category_id);
			Fragment f = null;
			// For example, position 2 reads "产品" and returns a CompanyProductFragment whose
			// arguments carry category_id.
			if ("简介".equals(titles[position])) {
				f = new CompanyJianjieFragent();
				f.setArguments(bundle);
			} else if ("动态".equals(titles[position])) {
				f = new CompanyDongTaiFragent();
				f.setArguments(bundle);
			} else if ("产品".equals(titles[position])) {
				f = new CompanyProductFragment();
				f.setArguments(bundle);
			}
			return f;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.ll_right_share:   //分享
				HashMap<String, Object> param = new HashMap<>();
				// Channel "专题" plus the category lets the shared list link point to this company's
				// category.
				param.put("channel", "专题");
				param.put("category", category_id);
				ShareUtils.getInstance(MaterialsCompanyActivity.this).shareListCommon(UrlConstants.SHARE_LIST_LINK, param);
				break;
		}
	}

	@Override
	public void onSucceed(int what, Response response) {

	}

	@Override
	public void onFailed(int what, Response response) {

	}
}
