/*
 * Shows a company's detail as two web-view tabs, an introduction and a contact page, both created
 * with the same "KEY_ID" and paged by a ViewPager linked to a TabLayout. Back, whether from the
 * header icon or the hardware key, first goes back inside the visible tab's web history and leaves
 * the screen only when that history is exhausted. Share sends the company id as the category, with
 * a channel label chosen from the selected tab. Feedback opens the suggestion screen.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.CommonWebViewFragment;
import com.solbevel.youcai.utils.ShareUtils;
import com.solbevel.youcai.view.WebViewSynCookie;

import java.util.HashMap;

public class EnterpriseDetailActivity extends BaseActivity {
    private ViewPager viewPager;

    private CommonWebViewFragment qiyeXQFragment;
    private CommonWebViewFragment qiyeLXFragment;
    /**
     * Selected tab index, set only by onPageSelected; it starts at 0, which matches the first page
     * shown.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_detail);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);

        setTitleBarVisiable(false);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());

        // Both fragments receive the same company id; only their titles distinguish them.
        qiyeXQFragment = CommonWebViewFragment.create("企业介绍", getIntent().getStringExtra("KEY_ID"));
        qiyeLXFragment = CommonWebViewFragment.create("联系企业", getIntent().getStringExtra("KEY_ID"));

        adapter.addFragment(qiyeXQFragment, "企业介绍");
        adapter.addFragment(qiyeLXFragment, "联系企业");
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.addTab(tabLayout.newTab().setText("企业介绍"));
        tabLayout.addTab(tabLayout.newTab().setText("联系企业"));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.backIconIv).setOnClickListener(this);
        findViewById(R.id.shareLl).setOnClickListener(this);
        findViewById(R.id.fankuiLl).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.backIconIv:
                WebViewSynCookie webView;
                // The visible page picks its fragment's web view; a null web view, or one with no
                // history, means Back closes the activity.
                if (viewPager.getCurrentItem() == 0) {
                    webView = qiyeXQFragment.getWebView();
                } else {
                    webView = qiyeLXFragment.getWebView();
                }
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.fankuiLl:
                startActivity(new Intent(mContext, SuggestActivity.class));
                break;
            case R.id.shareLl:
                HashMap<String, Object> mParams = new HashMap<>();
                mParams.put("category", getIntent().getStringExtra("KEY_ID"));
                // Tab 0 shares with the introduction channel label and any other tab with the
                // contact label.
                if (mPosition == 0) {
                    mParams.put("channel", "企业号介绍");
                } else {
                    mParams.put("channel", "企业号联系企业");
                }
                ShareUtils.getInstance(mContext).shareListCommon(mParams);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the current web view can go back, the key is consumed by returning true and the
        // activity stays open; otherwise the default handling applies, which normally finishes it.
        if (keyCode == event.KEYCODE_BACK) {
            WebViewSynCookie webView;
            if (viewPager.getCurrentItem() == 0) {
                webView = qiyeXQFragment.getWebView();
            } else {
                webView = qiyeLXFragment.getWebView();
            }
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
