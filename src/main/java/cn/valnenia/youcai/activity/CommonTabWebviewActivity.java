/*
 * Builds a tabbed screen whose tabs depend on the "title" extra, which is also shown as the title
 * text. "代理服务" gives two web fragments, and "集采" gives four tabs with TabJicaixinxiFragment second
 * among three web fragments. Any other title leaves the adapter empty and the status bar colour
 * unchanged.
 */
package cn.valnenia.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.activity.TabJicaixinxiFragment;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.fragment.CommonWebViewFragment;

public class CommonTabWebviewActivity extends com.solbevel.youcai.base.BaseActivity {

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tab_webview);
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        setTitleText(title);

        CommonViewPagerFragmentAdapter fragmentAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        if ("代理服务".equals(title)) {

            setStatusAndNavBarColor(R.color.white);
            String[] proxy = new String[]{"代理采购", "代理销售"};
            for (String pro : proxy) {
                // Each tab's web fragment is created from its own tab name, which is also its tab
                // title.
                Fragment fragment = CommonWebViewFragment.create(pro, "0");
                fragmentAdapter.addFragment(fragment, pro);
            }

        } else if ("集采".equals(title)) {

            setStatusAndNavBarColor(R.color.white);
            Fragment fragment0 = CommonWebViewFragment.create("拼单团购", "0");
            fragmentAdapter.addFragment(fragment0, "拼单团购");
            Fragment fragment = new TabJicaixinxiFragment();
            fragmentAdapter.addFragment(fragment, "集采服务");
            Fragment fragment1 = CommonWebViewFragment.create("多多有材", "0");
            fragmentAdapter.addFragment(fragment1, "多多有材");
            Fragment fragment2 = CommonWebViewFragment.create("多多有料", "0");
            fragmentAdapter.addFragment(fragment2, "多多有料");

        }

        // The pager gets its adapter before the tab layout is linked, so the tab strip is built
        // from the pages already added.
        SlidingTabLayout mainTab = (SlidingTabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(fragmentAdapter);
        mainTab.setViewPager(viewPager);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {



    }
}
