/*
 * Shows two MyFabu fragments in a ViewPager with a TabLayout above it. initView builds the adapter
 * with both fragments and their titles, attaches it to the pager and links the tab bar to the
 * pager. No data is loaded here; initData, the click handler and the response callbacks are all
 * empty.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.MyFabuJishuFanganFragment;
import com.solbevel.youcai.fragment.MyFabuTestFuwuFanganFragment;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 研发助手管理
 */
public class YanfaZhushouManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focuse_yanfa);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("研发助手管理");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The support fragment manager lets the adapter create and restore the fragments with this
        // activity's lifecycle.
        CommonViewPagerFragmentAdapter viewPagerFragmentAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        viewPagerFragmentAdapter.addFragment(new MyFabuJishuFanganFragment(), "发布的技术方案");
        viewPagerFragmentAdapter.addFragment(new MyFabuTestFuwuFanganFragment(), "发布的测试服务");
        viewPager.setAdapter(viewPagerFragmentAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("发布的技术方案"));
        tabLayout.addTab(tabLayout.newTab().setText("发布的测试服务"));
        // Linking the tabs to the pager keeps the selected tab and the visible page in step in
        // both directions.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
