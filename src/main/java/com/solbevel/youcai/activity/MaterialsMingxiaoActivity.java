/*
 * Works like the company screen but for a school, with only intro and news tabs. category_id from
 * the Intent goes to both fragments. The news fragment also receives type "材料名校". Sharing uses the
 * channel "材料名校" together with the category.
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
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 名校
 */
public class MaterialsMingxiaoActivity extends BaseActivity {
	private SlidingTabLayout indicator;
	private ViewPager viewPager;
	private MaterialPagerAdapter pagerAdapter;
	private String[] titles;
	private String category_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the company layout, which holds the indicator and viewPager ids looked up in
		// initView.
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
		// Two titles give a count of 2, so setCurrentItem(1) below opens the news tab.
		titles = new String[]{"简介", "动态"};
		pagerAdapter = new MaterialPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);
		viewPager.setCurrentItem(1);
	}

	private class MaterialPagerAdapter extends FragmentStatePagerAdapter {
		public MaterialPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Bundle bundle = new Bundle();
			bundle.putString("category_id", category_id);
			Fragment f = null;
			// The checks are separate ifs, but the two titles differ, so at most one branch sets
			// f.
			if ("简介".equals(titles[position])) {
				f = new CompanyJianjieFragent();
			}
			if ("动态".equals(titles[position])) {
				// Only the news fragment gets the extra type entry, added to the same bundle
				// before setArguments.
				bundle.putString("type", "材料名校");
				f = new CompanyDongTaiFragent();
			}
			// A title matching neither branch returns null instead of failing on setArguments.
			if (f != null) {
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
				HashMap<String, Object> param = new HashMap<String, Object>();
				param.put("channel", "材料名校");
				param.put("category", category_id);
				ShareUtils.getInstance(MaterialsMingxiaoActivity.this).shareListCommon(UrlConstants.SHARE_LIST_LINK, param);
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
