/*
 * Shows two web-page tabs in a ViewPager, both built from the same KEY_ID extra, starting on the
 * tab given by "keyPosition". The back icon and the hardware back key first step back through the
 * history of the WebView on the current tab. They close the screen only when that WebView has no
 * history left. The feedback and share areas of the shared detail layout are hidden.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.CommonWebViewFragment;
import com.solbevel.youcai.view.WebViewSynCookie;

public class CailiaoDashujuPingtaiActivity extends BaseActivity {

	/**
	 * Starts as the "keyPosition" extra, defaulting to 0, and afterwards follows the page the user
	 * selects.
	 */
	private int mPosition;
	private ViewPager viewPager;
	private CommonWebViewFragment qiyeXQFragment;
	private CommonWebViewFragment qiyeLXFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise_detail);
	}

	@Override
	protected void initView() {
		mPosition = getIntent().getIntExtra("keyPosition",0);
		setStatusAndNavBarColor(R.color.white);
		setTitleBarVisiable(false);
		TabLayout tabLayout = findViewById(R.id.tabLayout);
		viewPager = findViewById(R.id.viewPager);
		CommonViewPagerFragmentAdapter detailAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
		qiyeXQFragment = CommonWebViewFragment.create("企业大数据",getIntent().getStringExtra("KEY_ID"));
		qiyeLXFragment = CommonWebViewFragment.create("材料大数据",getIntent().getStringExtra("KEY_ID"));
		detailAdapter.addFragment(qiyeXQFragment, "企业大数据");
		detailAdapter.addFragment(qiyeLXFragment,"材料大数据");
		viewPager.setAdapter(detailAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				mPosition = i;
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		// setupWithViewPager rebuilds the tabs from the adapter's page titles, which use the same
		// two labels as these tabs.
		tabLayout.addTab(tabLayout.newTab().setText("企业大数据"));
		tabLayout.addTab(tabLayout.newTab().setText("材料大数据"));
		tabLayout.setupWithViewPager(viewPager);
		// Called after the adapter is set; for example, keyPosition 1 opens the second tab.
		viewPager.setCurrentItem(mPosition);
	}

	@Override
	protected void bindEvent() {
		findViewById(R.id.backIconIv).setOnClickListener(this);
		findViewById(R.id.fankuiLl).setVisibility(View.GONE);
		findViewById(R.id.shareLl).setVisibility(View.GONE);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onClickEvent(View view) {
		if(view.getId() == R.id.backIconIv) {
			WebViewSynCookie webViewSynCookie;
			// Page 0 maps to the first fragment, and any other index maps to the second.
			if (viewPager.getCurrentItem() == 0) {
				webViewSynCookie = qiyeXQFragment.getWebView();
			} else {
				webViewSynCookie = qiyeLXFragment.getWebView();
			}
			// The WebView can be null, for example before the fragment's view exists; in that
			// case, or with no history, the screen closes.
			if (webViewSynCookie != null && webViewSynCookie.canGoBack()) {
				webViewSynCookie.goBack();
			} else {
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			WebViewSynCookie webViewSynCookie;
			if(viewPager.getCurrentItem() == 0){
				webViewSynCookie = qiyeXQFragment.getWebView();
			}else{
				webViewSynCookie = qiyeLXFragment.getWebView();
			}
			if (webViewSynCookie != null && webViewSynCookie.canGoBack()) {
				webViewSynCookie.goBack();
				// Returning true consumes the key, so the activity stays open while the page goes
				// back one step.
				return true;
			} else {
				// With no page history, the default back handling applies.
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
