/*
 * Shows one item's screen as two swipeable tabs, built from the "id" and "type" intent extras,
 * with a share button that sends the same two values. initView reads the extras before calling
 * initViewPager, because the adapter's getItem copies id and type into each new fragment's
 * arguments. The data, event and network callbacks have empty bodies.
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
import com.solbevel.youcai.fragment.CountryItemJJFragment;
import com.solbevel.youcai.fragment.CountryItemZXFragment;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

public class CountryItemActivity extends BaseActivity {
	private ViewPager viewPager;
	private SlidingTabLayout indicator;
	
	private String[] titles;
	
	private MaterialPagerAdapter pagerAdapter;
	
	private String id;
	private String type;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_item);
	}
	
	@Override
	protected void initView() {
		setTitleText(getIntent().getStringExtra("title"));
		setRightButtonDrawable(R.drawable.btn_share);
		id=getIntent().getStringExtra("id");
		type=getIntent().getStringExtra("type");
		
		indicator = (SlidingTabLayout) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		
		initViewPager();
	}
	
	private void initViewPager() {
		// Array order fixes tab positions: index 0 is "简介", index 1 is "资讯". getItem picks a
		// fragment by matching this text, so renaming a title here means changing the literal in
		// getItem too.
		titles= new String[]{"简介","资讯"};
		pagerAdapter = new MaterialPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);
		// Index 1 is "资讯", so the screen opens on the second tab instead of the first.
		viewPager.setCurrentItem(1);
	}
	
	@Override
	protected void initData() {
        
	}

	@Override
	protected void bindEvent() {
		
	}
	
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.ll_right_share:
				HashMap<String,Object> params = new HashMap<>();
				// The share request maps type to "channel" and id to "category".
				params.put("channel",type);
				params.put("category",id);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK,params);
				break;
		}
	}
	
	@Override
	public void onSucceed(int what, Response response) {
		
	}

	@Override
	public void onFailed(int what, Response response) {
		
	}
	
	
	
	private class MaterialPagerAdapter extends FragmentStatePagerAdapter {
		
		
		public MaterialPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		/**
		 * Each call builds a new fragment with a fresh Bundle carrying id as "category_id" plus
		 * type.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment f = null;
			Bundle b=new Bundle();
			b.putString("category_id",id);
			b.putString("type",type);
			
			if ("简介".equals(titles[position])) {
				f = new CountryItemJJFragment();
				f.setArguments(b);
			} else if ("资讯".equals(titles[position])) {
				f = new CountryItemZXFragment();
				f.setArguments(b);
			}
			return f;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			// The tab count follows titles, so a new title needs a matching branch in getItem.
			return titles.length;
		}
	}


}
